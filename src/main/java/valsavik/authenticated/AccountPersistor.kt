/*
 * Keeps stored account rows in step with incoming data and with the server, through a PasswordDao.
 * insertAccounts merges each incoming V2PlatformParams with the row already stored for it and
 * writes them all in one insert. It then asks the server again only for rows that still have no
 * profile image URL. refreshAllAccounts does the same for every stored row, on a GlobalScope
 * coroutine running on the injected dispatcher. A server refresh keeps the stored userId and
 * paired flag; a failed request is only logged and leaves the row as it was.
 */
package valsavik.authenticated

import valsavik.account2.AccountEntity
import valsavik.account2.PasswordDao
import valsavik.logging.Logger
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.team.AccountInfo
import valsavik.team.FullAccount
import valsavik.userinfo.UserEmail
import valsavik.userinfo.V2PlatformParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AccountPersistor(
  private val accountDao: PasswordDao,
  private val networkClient: RequestRunner,
  private val dispatcher: CoroutineDispatcher
) {

  suspend fun deleteAccount(accountToDelete: String) {
    accountDao.delete(accountToDelete)
  }

  suspend fun saveFullAccount(fullAccount: FullAccount) {
    // Writes a single row; isVerified is not passed, so it takes whatever default AccountEntity
    // declares.
    accountDao.insert(
      listOf(
        AccountEntity(
          accountId = fullAccount.accountId,
          userId = fullAccount.userId.toString(),
          email = fullAccount.email,
          givenName = fullAccount.name.lastName,
          displayName = fullAccount.name.displayName,
          profileImageUrl = fullAccount.profileUrl,
          paired = fullAccount.paired
        )
      )
    )
  }

  /**
   * Inserts accounts into the PasswordDao with updated information.
   * For any account profileUrl that is still null, use RequestRunner to fetch profileUrl.
   *
   * @param authToken The authentication token for API requests.
   * @param newUserInfos The list of user information to insert into the Dao.
   */
  suspend fun insertAccounts(
    authToken: String,
    newUserInfos: List<V2PlatformParams>
  ) {

    // All stored rows are read before anything is written, so merges see the rows as they stood
    // before this call; a missing row gives null, and mergeUserInfo falls back to defaults.
    val accountsWithDetails = newUserInfos.map { userInfo ->
      val account = accountDao.fetch(userInfo.accountId)
      mergeUserInfo(userInfo, account)
    }

    // Inserting before the refresh means the merged rows are stored even if every server request
    // fails; each successful refresh later overwrites its row with a second insert.
    accountDao.insert(accountsWithDetails)

    // For any account with a profileURL that is still null,
    // refresh the account from the server using RequestRunner.
    accountsWithDetails
      .filter { it.profileImageUrl == null }
      .forEach { account -> refreshFromServer(account, authToken) }
  }

  suspend fun saveUserInfos(userInfos: List<UserEmail>) {
    accountDao.insert(
      userInfos.map {
        // The email value fills accountId, userId and email alike, so rows from this path are
        // keyed by the address.
        AccountEntity(
          accountId = it.emailValue,
          userId = it.emailValue,
          email = it.emailValue
        )
      }
    )
  }

  /**
   * Returns the Job so a caller can join or cancel it; launched in GlobalScope, it is not
   * cancelled along with any caller's scope.
   */
  fun refreshAllAccounts(
    authToken: String
  ): Job = GlobalScope.launch(dispatcher) {
    accountDao.getAll()
      .forEach { refreshFromServer(it, authToken = authToken) }
  }

  /**
   * Looks the account up by its stored email; success replaces the row through toAccount, failure
   * writes nothing.
   */
  private suspend fun refreshFromServer(
    account: AccountEntity,
    authToken: String
  ) {
    val response = networkClient.executeUserRequest(
      authToken = authToken,
      block = { Result.Success(it.getAccountInfo(account.email)) }
    )
    when (response) {
      is Result.Success -> accountDao.insert(listOf(response.value.toAccount(account = account)))
      is Result.Failure -> Logger.error(response.reason)
    }
  }

  /**
   * For example, with no stored row the result has null givenName and profileImageUrl, an empty
   * userId, and false for both paired and isVerified.
   */
  private fun mergeUserInfo(
    userInfo: V2PlatformParams,
    persistedAccount: AccountEntity?
  ): AccountEntity {
    return AccountEntity(
      accountId = userInfo.getAccountId(),
      email = userInfo.getEmail(),
      displayName = userInfo.getDisplayName(),
      givenName = persistedAccount?.givenName,
      profileImageUrl = persistedAccount?.profileImageUrl,
      userId = persistedAccount?.userId ?: "",
      paired = persistedAccount?.paired ?: false,
      isVerified = persistedAccount?.isVerified ?: false
    )
  }

  /**
   * Server data replaces every field except userId and paired, which are copied from the stored
   * account; isVerified comes from getFlag().
   */
  private fun AccountInfo.toAccount(
    account: AccountEntity
  ) =
    AccountEntity(
      accountId = getAccountId(),
      email = getEmail(),
      displayName = name.displayName,
      givenName = name.lastName,
      profileImageUrl = profileUrl,
      userId = account.userId,
      paired = account.paired,
      isVerified = getFlag()
    )
}
