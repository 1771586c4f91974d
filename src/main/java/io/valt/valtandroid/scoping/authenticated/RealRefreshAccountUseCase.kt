package io.valt.valtandroid.scoping.authenticated

import android.app.Application
import android.content.Context
import valsavik.account.PasswordDao
import valsavik.adjust.Cryptor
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
    private val accountDao: PasswordDao,
    private val accountPersistor: AccountPersistor,
    private val adjustManager: Cryptor,
    private val normalPreferences: SecurePreferences,
    private val networkClient: RequestRunner,
    private val ioDispatcher: CoroutineDispatcher,
    private val crashService: CrashReporterManager
) : RefreshAccountUseCase {

    /**
     * Returns false without calling setup when no account id is stored yet or the stored account
     * has no adjust token, so the caller can retry later.
     */
    private suspend fun setupAdjust(): Boolean = withContext(ioDispatcher) {
        val accountId = normalPreferences.getString("dbx_account_id_key", null) ?: return@withContext false
        val adjustToken = accountDao.fetch(accountId)?.adjustToken ?: return@withContext false
        adjustManager.setup(context.applicationContext as Application, adjustToken)
        true
    }

    override suspend fun invoke(authToken: String) {
        migrateToAccountEntity()

        // Runs after migration so the account is fetched against the migrated entity store.
        val response = networkClient.executeUserRequest(authToken) { Result.Success(it.account) }
        // Tried before the response is handled, using whatever account id was stored by an earlier
        // run.
        val adjustEnabled = setupAdjust()

        if (response is Result.Success) {
            val account = response.value
            // Stores the id that setupAdjust reads, which is why the retry below can succeed on a
            // first sign-in.
            normalPreferences.putString("dbx_account_id_key", account.accountId)
            normalPreferences.putString("dbx_user_id_key", account.userId.toString())
            accountPersistor.saveFullAccount(account)
            crashService.setUserIdentifier(account.userId.toString())
        }

        // Retry now that the account id may have been stored.
        if (!adjustEnabled) {
            setupAdjust()
        }

        // Runs on both success and failure of the user request.
        accountPersistor.refreshAllAccounts(authToken)
    }
}
