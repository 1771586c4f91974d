/*
 * Reads installer and signing-certificate data for the running app's own package from
 * PackageManager. getSignatureHashes fetches the signatures, hashSignature digests each one, and
 * formatFingerprint turns the digest into text.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import valsavik.logging.Logger as AppLog
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * AppInfo from the PackageManager
 */
class PackageAppInfo(private val context: Context) : AppInfo {

    /** Returns the installer package name, or null if unknown. */
    override fun getInstallerPackageName(): String? =
        try {
            val packageManager = context.packageManager
            // Android 11 (API 30) and later use getInstallSourceInfo; older releases fall back to
            // the deprecated call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION") packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package yields null, which AppInfoFormatter shows as "unknown".
            null
        }

    /** Returns SHA-256 hashes of the app’s signing certificates, or an empty list on failure. */
    override fun getSignatureHashes(): List<String?> = try {
        @Suppress("DEPRECATION") val sigs = context.packageManager.getPackageInfo(
            context.packageName, PackageManager.GET_SIGNATURES
        ).signatures
        // Null signatures give an empty list; otherwise there is one entry per certificate, and an
        // entry is null where hashing failed.
        sigs?.map { it.toByteArray() }?.map { hashSignature(it) } ?: emptyList()
    } catch (e: PackageManager.NameNotFoundException) {
        AppLog.log("No package found: $e")
        emptyList()
    } catch (e: NoSuchAlgorithmException) {
        AppLog.log("No such algorithm found: $e")
        emptyList()
    }

    /**
     * Returns null instead of throwing when SHA-256 is unavailable, so one failure does not empty
     * the whole list.
     */
    fun hashSignature(signature: ByteArray): String? =
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(signature)
            formatFingerprint(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            null
        }

    /**
     * Each byte becomes two lowercase hex digits, joined by colons: bytes 0x0A and 0xFF give
     * "0a:ff", and a 32-byte SHA-256 digest gives 95 characters.
     */
    fun formatFingerprint(bytes: ByteArray): String =
        bytes.joinToString(":") { "%02x".format(it) }
}
