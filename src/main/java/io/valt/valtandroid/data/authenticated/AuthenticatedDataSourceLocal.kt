/*
 * Declares the locally stored session state of a signed-in account, along with device info and
 * lookup of accounts by id.
 */
package io.valt.valtandroid.data.authenticated

import valsavik.account2.AccountEntity
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

interface AuthenticatedDataSourceLocal : DeviceInfoDataSourceLocal {
    val authToken: String
    val accountId: String
    val otherDevices: Int
    val currentAccount: AccountEntity
    fun fetchAccount(accountId: String): AccountEntity?
}
