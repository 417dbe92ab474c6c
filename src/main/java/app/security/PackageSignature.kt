/*
 * Computes a fingerprint of the app's signing certificates from the package manager, hashing each
 * certificate on its own and joining the encoded results.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object PackageSignature {
    /**
     * Returns the Base64 SHA-1 digests of the app's signing certificates joined by ":",
     * or an empty string when they cannot be read.
     */
    @JvmStatic
    fun getSignatureHash(ctx: Context): String {
        try {
            val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES)
            val signatures = packageInfo.signatures
            val builder = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sign in signatures) {
                md.update(sign.toByteArray())
                // digest() also resets md, so each certificate is hashed alone. Base64.DEFAULT
                // ends each encoded value with a newline, so two certificates give: digest,
                // newline, colon, digest, newline.
                builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                builder.append(":")
            }
            // Removes only the colon left after the last digest. With no signatures the builder
            // stays empty and nothing is cut.
            if (builder.isNotEmpty()) builder.setLength(builder.length - 1)
            return builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }
}
