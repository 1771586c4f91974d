/*
 * Refreshes the signed-in account's stored data. It runs the entity migration, then fetches the
 * user's account with the given token. On success it stores the account and user ids in
 * preferences, saves the full account and sets the user id as the crash reporter's identifier. All
 * accounts are then refreshed with the same token, whether or not the fetch succeeded.
 */
package io.valt.valtandroid.scoping.authenticated

import android.content.Context
import valsavik.authenticated.AccountPersistor
import valsavik.crashreporting.CrashReporterManager
import valsavik.keyset.SecurePreferences
import valsavik.network2.RequestRunner
import valsavik.network2.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class RealRefreshAccountUseCase(
    private val context: Context,
    private val migrateToAccountEntity: MigrateToAccountEntityUseCase,
    private val accountPersistor: AccountPersistor,
    private val normalPreferences: SecurePreferences,
    private val networkClient: RequestRunner,
    private val ioDispatcher: CoroutineDispatcher,
    private val crashService: CrashReporterManager
) : RefreshAccountUseCase {

    override suspend fun invoke(authToken: String) {
        migrateToAccountEntity()

        val response = networkClient.executeUserRequest(authToken) { Result.Success(it.account) }

        // On failure no ids are written and the crash identifier stays unchanged, but the refresh
        // of all accounts below still runs.
        if (response is Result.Success) {
            val account = response.value
            normalPreferences.putString("dbx_account_id_key", account.accountId)
            normalPreferences.putString("dbx_user_id_key", account.userId.toString())
            accountPersistor.saveFullAccount(account)
            crashService.setUserIdentifier(account.userId.toString())
        }

        accountPersistor.refreshAllAccounts(authToken)
    }
}
