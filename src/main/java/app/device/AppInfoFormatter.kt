/*
 * Turns AppInfo values into display strings.
 */
package app.device

/**
 * Holds onto App info formatting
 */
class AppInfoFormatter {

    /**
     * A null installer package name becomes "unknown".
     */
    fun getInstallerOrDefault(appInfo: AppInfo): String =
        appInfo.getInstallerPackageName() ?: "unknown"

    fun formatSignatures(appInfo: AppInfo): String =
        appInfo.getSignatureHashes().toString()
}
