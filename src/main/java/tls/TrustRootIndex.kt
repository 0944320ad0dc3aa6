package tls

import java.security.cert.X509Certificate

/**
 * A match must both name the certificate's issuer and verify its signature.
 */
interface TrustRootIndex {
  /**
   * Returns the trusted certificate that issued and signed [cert], or null if there is none.
   */
  fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate?
}
