package tls

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.Platform

/**
 * Implementations are platform-specific; fromTrustManager lets the running Platform choose one for
 * a given trust manager.
 */
abstract class CertificateChainCleaner {
  /**
   * Returns a cleaned copy of [chain].
   */
  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

  companion object {
    /**
     * Returns the certificate chain cleaner that the current platform builds for [trustManager].
     */
    fun fromTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
      val platformCleaner = Platform.get().buildCertificateChainCleaner(trustManager)
      return object : CertificateChainCleaner() {
        override fun clean(chain: List<Certificate>, hostname: String) = platformCleaner.clean(chain, hostname)
      }
    }
  }
}
