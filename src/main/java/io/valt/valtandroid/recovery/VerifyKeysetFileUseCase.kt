/*
 * Confirms that a usable keyset exists on the device by checking, in order, a cached user key, a
 * cached keyset identifier, persisted keyset files and fetched data that carries a main folder
 * identifier. It returns the KeysetData only when every step passes and returns null at the first
 * failure. The default arguments are read from the two preference stores on each call that omits
 * them.
 */
package io.valt.valtandroid.recovery

import valsavik.keyset.KeysetData
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import io.valt.valtandroid.keyset.KeysetRepo
import java.util.UUID

class VerifyKeysetFileUseCase(
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
    private val keysetRepo: KeysetRepo
) {
    // region Public Interface
    suspend operator fun invoke(
        userKey: ByteArray? = encryptedPreferences.getEncryptedBytes("dbx_passwords_user_key"),
        keysetIdentifier: String? = normalPreferences.getString(
            "dbx_passwords_keyset_identifier",
            null
        )
    ): KeysetData? {
        Logger.info("Verifying that device has valid keyset file")

        // Try to retrieve the cached userKey
        if (userKey == null || userKey.isEmpty()) {
            Logger.info("Unable to find cached userKey")
            return null
        } else {
            Logger.info("Found userKey")
        }

        // Try to retrieve cached keyset identifier
        if (keysetIdentifier == null || keysetIdentifier.isEmpty()) {
            Logger.info("Unable to find cached keyset identifier")
            return null
        } else {
            Logger.info("Found keyset identifier")
        }

        // Check if keyset files have been persisted
        if (keysetRepo.isCreated(userKey = userKey, keysetIdentifier = UUID.fromString(keysetIdentifier))) {
            Logger.info("Found persisted keyset files")
        } else {
            Logger.info("Keyset files have not been persisted")
            return null
        }

        // Fetch KeysetData
        val keysetData = keysetRepo.fetch(userKey = userKey, keysetIdentifier = UUID.fromString(keysetIdentifier))
        // A null fetch result and a null mainFolderIdentifier both end in null, so any KeysetData
        // returned here always has a main folder identifier.
        if (keysetData?.mainFolderIdentifier == null) {
            Logger.error("Local Keyset file does not have a valid mainFolderIdentifier")
            return null
        } else {
            Logger.info("Confirmed: Device has valid keyset file")
            return keysetData
        }
    }
    // endregion
}
