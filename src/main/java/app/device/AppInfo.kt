package app.device

/**
 * App installer and signing information.
 */
interface AppInfo {
    /**
     * Null means the installer is unknown or the package lookup failed.
     */
    fun getInstallerPackageName(): String?
    fun getSignatureHashes(): List<String?>
}
