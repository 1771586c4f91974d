/*
 * Holds the enrolled device's user key and keyset data for an account, and passes all other
 * account data through to the parent source. On construction it reads the keyset identifier and
 * user key from preferences and loads the keyset synchronously. It also starts a background job
 * that reloads the keyset each time the repo signals a change. onDestroy stops that job, tries to
 * purge the keyset, and deletes the stored keys.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled

import valsavik.keyset.KeysetData
import valsavik.keyset.MnemonicCodec
import valsavik.keyset.SecurePreferences
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.keyset.KeysetRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.UUID

internal class RealDeviceEnrolledDataSourceLocal(
    private val parentDataSource: EligibleAccountDataSourceLocal,
    mnemonic: MnemonicCodec,
    private val keysetRepo: KeysetRepo,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
    private val dispatcher: CoroutineDispatcher) : DeviceEnrolledDataSourceLocal, EligibleAccountDataSourceLocal by parentDataSource {

    override lateinit var keysetData: KeysetData
        private set

    /**
     * UUID.fromString throws if the stored identifier is not a valid UUID, and checkNotNull throws
     * if no user key is stored, so construction fails without both.
     */
    override val keysetIdentifier: UUID = UUID.fromString(normalPreferences.getDecryptedString("dbx_passwords_keyset_identifier"))

    override val userKey = checkNotNull(encryptedPreferences.getBytes("dbx_passwords_user_key"))
    private val mnemonicWords = checkNotNull(mnemonic.bytesToMnemonic(userKey))
    // Refetches the keyset data whenever the keyset changes, until onDestroy cancels the job
    @OptIn(DelicateCoroutinesApi::class)
    private val keysetJob = GlobalScope.launch(dispatcher) {
        keysetRepo.keysetChangedFlow.collect {
            keysetData = keysetRepo.fetch(userKey, keysetIdentifier)
        }
    }

    /**
     * Fetching here blocks the constructor until keysetData is set, so reading the lateinit
     * property afterwards cannot throw.
     */
    init {
        runBlocking {
            keysetData = keysetRepo.fetch(userKey, keysetIdentifier)
        }
    }

    override fun onDestroy() {
        keysetJob.cancel()
        runBlocking {
            // If the purge fails, the error is swallowed so the preference deletions below still
            // run.
            try {
                keysetRepo.purge(keysetIdentifier)
            } catch (t: Throwable) {
                // Keyset purge is best effort
            }
        }
        encryptedPreferences.deleteKey("dbx_passwords_user_key")
        normalPreferences.deleteKey("dbx_passwords_keyset_identifier")
        normalPreferences.deleteKey("dbx_passwords_source_device")
        normalPreferences.deleteKey("DBX_DEVICE_HID")
    }
}
