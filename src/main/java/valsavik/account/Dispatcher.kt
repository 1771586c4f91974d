package valsavik.account

import valsavik.account2.AccountEntity

/**
 * Provides access to the current account.
 */
interface Dispatcher {

  /**
   * Nullable here, though RealAccountProvider throws instead of returning null.
   */
  fun getCurrentAccount(): AccountEntity?

  /**
   * Removes any locally stored info about current account.
   */
  fun purgeCurrentAccount()

  /**
   * Returns whether an access token and a cached account with a user id exist.
   */
  fun hasValidAccount(): Boolean


  fun fetchAccount(accountId: String): AccountEntity?

}
