/*
 * Copies account details from preference keys into the stored account row on the io dispatcher,
 * then deletes those keys. Nothing changes when no account id is stored or when no row exists for
 * that id.
 */
package io.valt.valtandroid.scoping.authenticated

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import valsavik.account2.PasswordDao
import valsavik.authenticated.applyDisplayNamePref
import valsavik.authenticated.applyPairedPref
import valsavik.authenticated.applyProfileUrlPref
import valsavik.keyset.SecurePreferences

class RealMigrateToAccountEntityUseCase(
    private val accountDao: PasswordDao,
    private val normalPreferences: SecurePreferences,
    private val ioDispatcher: CoroutineDispatcher,
) : MigrateToAccountEntityUseCase {
    override suspend fun invoke() = withContext(ioDispatcher) {
        val accountId = normalPreferences.getString("dbx_account_id_key", null) ?: return@withContext
        var account = accountDao.fetch(accountId) ?: return@withContext
        normalPreferences.getString("dbx_passwords_name_key", null)?.let { account = applyDisplayNamePref(account, it) }
        // The paired flag is always applied and defaults to false when its key is absent; the name
        // and photo URL are applied only when they are present.
        account = applyPairedPref(account, normalPreferences.getBoolean("dbx_passwords_paired_account_key", false))
        normalPreferences.getString("dbx_passwords_profile_photo_url_key", null)?.let { account = applyProfileUrlPref(account, it) }
        accountDao.insert(mutableListOf(account))
        // Keys are deleted only after the row is written, so a failing insert leaves them in
        // place; the account id key is never deleted.
        normalPreferences.deleteKey("dbx_passwords_name_key")
        normalPreferences.deleteKey("dbx_passwords_paired_account_key")
        normalPreferences.deleteKey("dbx_passwords_profile_photo_url_key")
    }
}
