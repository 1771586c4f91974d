/*
 * Implements the authenticated session store by reading secure preferences and a Dispatcher, and
 * forwards the device-info members to the given source.
 */
package io.valt.valtandroid.data.authenticated

import valsavik.account2.AccountEntity
import valsavik.keyset.SecurePreferences
import valsavik.account.Dispatcher
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

class RealAuthenticatedDataSourceLocal(
    deviceInfoDataSource: DeviceInfoDataSourceLocal,
    private val accountProvider: Dispatcher,
    private val normalPreferences: SecurePreferences,
) : AuthenticatedDataSourceLocal, DeviceInfoDataSourceLocal by deviceInfoDataSource {
    /**
     * The token and account id are read once, at construction. A missing value throws there, so
     * create this only after both are stored.
     */
    override val authToken: String = normalPreferences.getDecryptedString("dbx_passwords_access_token")!!
    override val accountId: String = normalPreferences.getDecryptedString("dbx_account_id_key")!!
    /**
     * Read on each access, so later preference writes show up; returns 0 when unset.
     */
    override val otherDevices: Int
        get() = normalPreferences.getInt("dbx_passwords_registered_devices", 0)

    override val currentAccount: AccountEntity
        get() = accountProvider.getCurrentAccount() ?: error("Required value was null.")

    override fun fetchAccount(accountId: String): AccountEntity = accountProvider.fetchAccount(accountId) ?: let {
        error("Required value was null.")
    }

    /**
     * Clears the Dispatcher's current account before calling resetAppVersionState.
     */
    override fun onDestroy() {
        accountProvider.purgeCurrentAccount()
        resetAppVersionState()
    }
}
