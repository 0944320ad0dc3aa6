package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

/**
 * This class is a helper that provides the applications signature.
 */
object AppSignatureHelper {
    /**
     * Get all the signatures for this application
     * @param ctx, the context needed to retrieve the application package name
     * @return the Base64 encoded SHA-1 hashes of all the signatures separated by ':'
     */
    @JvmStatic
    fun getAppSignature(ctx: Context): String {
        try {
            // Get all signatures for the application
            val packageName = ctx.packageName
            val packageManager = ctx.packageManager
            val signatures: Array<Signature> = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            ).signatures ?: emptyArray()
            val builder = StringBuilder()

            // For each signature append its hash
            signatures.forEach {
                val hash = it.toCharsString()
                builder.append(hash)
                builder.append(":")
            }
            // Drops the trailing ':'; two signatures give "h1:h2", and none gives an empty string.
            val hasData = builder.isNotEmpty()
            if (hasData) {
                val endIndex = builder.length
                builder.setLength(endIndex - 1)
            }
            return builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            // an empty signature is returned below
        } catch (e: PackageManager.NameNotFoundException) {
            // an empty signature is returned below
        }
        // Also reached when SHA1 is unavailable or the package is not found.
        return ""
    }
}

@Throws(NoSuchAlgorithmException::class)
private fun Signature.toCharsString(): String {
    var messageDigest = MessageDigest.getInstance("SHA1")
    messageDigest.update(toByteArray())

    // A 20-byte SHA-1 digest encodes to 28 characters, and Base64.DEFAULT appends a line break, so
    // each hash ends with '\n'.
    return Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT)
}
