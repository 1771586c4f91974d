/*
 * Implements Dispatcher by pairing string keys in SecurePreferences, which hold the access token
 * and the current account id, with account rows read through PasswordDao. The stored account id is
 * the key used to look up the row. Every DAO call runs inside runBlocking on the injected
 * dispatcher, so each method that touches the database blocks its caller until that work ends.
 */
package valsavik.account

import timber.log.Timber
import valsavik.account2.AccountEntity
import valsavik.account2.PasswordDao
import valsavik.keyset.SecurePreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

class RealAccountProvider(
  private val accountDao: PasswordDao,
  normalPreferences: SecurePreferences,
  dispatcher: CoroutineDispatcher
  ) : Dispatcher {

  private val dispatcher = dispatcher
  private val normalPreferences = normalPreferences

  /**
   * Never returns null, despite the nullable interface type: a missing or blank id, a missing row
   * or a blank userId each ends in IllegalStateException.
   */
  override fun getCurrentAccount(): AccountEntity {
    val accountId = normalPreferences.getString("dbx_account_id_key", null)
    if (accountId.isNullOrBlank()) {
      throw IllegalStateException("Unable to find currentAccountId in shared prefs")
    }
    val account = fetchCachedAccount(accountId) ?: throw IllegalStateException("Unable to find current account in DB")
    if (account.userId.isBlank()) {
      throw IllegalStateException("Must have userId for authenticated account")
    }
    return account
  }

  /**
   * Deletes the token, account id, user id and cached profile keys first, then removes every
   * account row.
   */
  override fun purgeCurrentAccount() {
    Timber.i("Purging account details")
    normalPreferences.deleteKey("dbx_passwords_access_token")
    normalPreferences.deleteKey("dbx_account_id_key")
    normalPreferences.deleteKey("dbx_passwords_registered_devices")
    normalPreferences.deleteKey("dbx_user_id_key")
    normalPreferences.deleteKey("dbx_passwords_email_key")
    normalPreferences.deleteKey("dbx_passwords_name_key")
    normalPreferences.deleteKey("dbx_passwords_profile_photo_url_key")
    normalPreferences.deleteKey("dbx_passwords_paired_account_key")

    // runBlocking waits for deleteAll on the dispatcher, so the rows are gone by the time this
    // method returns.
    runBlocking(dispatcher) {
      accountDao.deleteAll()
    }
  }

  /**
   * Checks token, account id, cached row and userId in that order, logging and returning false at
   * the first that fails. It returns true only when all four pass and, unlike getCurrentAccount,
   * does not throw for these cases.
   */
  override fun hasValidAccount(): Boolean {
    val authToken = normalPreferences.getString("dbx_passwords_access_token", null)
    return if (authToken.isNullOrBlank()) {
      Timber.i("authToken not found")
      false
    }
    else {
      val accountId = normalPreferences.getString("dbx_account_id_key", null)
      if (accountId.isNullOrBlank()) {
        Timber.i("currentAccountId not found")
        false
      } else {
        val account = fetchCachedAccount(accountId)
        if (account == null) {
          Timber.i("fetchCachedAccount not found")
          false
        } else if (account.userId.isBlank()) {
          Timber.i("userId not found")
          false
        } else {
          true
        }
      }
    }
  }

  private fun fetchCachedAccount(accountId: String): AccountEntity? {
    return runBlocking(dispatcher) {
      accountDao.fetch(accountId)
    }
  }

  /**
   * checkNotNull turns a missing row into IllegalStateException instead of returning null.
   */
  override fun fetchAccount(accountId: String): AccountEntity {
    return runBlocking(dispatcher) {
      checkNotNull(accountDao.fetch(accountId))
    }
  }
}
