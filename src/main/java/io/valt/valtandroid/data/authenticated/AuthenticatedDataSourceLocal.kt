package io.valt.valtandroid.data.authenticated

import valsavik.account.AccountDetails
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

/**
 * Every implementation also exposes device info, so callers need only this one type.
 */
interface AuthenticatedDataSourceLocal : DeviceInfoDataSourceLocal {
    val authToken: String
    val accountId: String
    val otherDevices: Int
    val currentAccount: AccountDetails
    fun fetchAccount(accountId: String): AccountDetails?
}
