/*
 * Settings screen state implementing PersistentState. Every field has a default, so
 * SettingsUiState() builds a complete state with empty text, zero counts, false flags, a default
 * QuotaInfo and unavailable sharing.
 */
package io.valt.valtandroid.settings

import valsavik.viewstate.PersistentState
import io.valt.valtandroid.quota.QuotaInfo

data class SettingsUiState(
    val accountName: String = "",
    val accountEmail: String = "",
    val accountImageUrl: String = "",
    val passwordCount: Int = 0,
    val showDebug: Boolean = false,
    val versionInfo: String = "",
    val showPairedAccountDisclaimer: Boolean = false,
    val quotaInfo: QuotaInfo = QuotaInfo.default(),
    val deviceCount: Int = 0,
    val showAccountsInfo: Boolean = false,
    val showDeviceInfo: Boolean = false,
    val sharingDetails: SharingStatus = SharingStatus(),
    val showCCPAPreferences: Boolean = false
) : PersistentState {

    /**
     * This hand-written toString lists every field but labels the object SettingsPersistentState
     * rather than the class name.
     */
    override fun toString(): String =
        "SettingsPersistentState(accountName=$accountName, accountEmail=$accountEmail, " +
            "accountImageUrl=$accountImageUrl, passwordCount=$passwordCount, showDebug=$showDebug, " +
            "versionInfo=$versionInfo, showPairedAccountDisclaimer=$showPairedAccountDisclaimer, " +
            "quotaInfo=$quotaInfo, deviceCount=$deviceCount, showAccountsInfo=$showAccountsInfo, " +
            "showDeviceInfo=$showDeviceInfo, sharingDetails=$sharingDetails, " +
            "showCCPAPreferences=$showCCPAPreferences)"

    data class SharingStatus(val isAvailable: Boolean = false) {
        /**
         * Fixed at construction to the value of isAvailable. Because it is declared in the body,
         * it is left out of equals, hashCode and copy, which use only isAvailable.
         */
        val isSharingAvailable: Boolean = isAvailable

        override fun toString(): String = "SharingDetails(isAvailable=$isAvailable)"
    }
}
