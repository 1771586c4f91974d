/*
 * Sets up a new device by creating a keyset and an empty main folder, then saving the keyset
 * identifier and user key to preferences. invoke generates a user key and a random main folder id,
 * builds and verifies the keyset, then writes the empty folder under that keyset and verifies it.
 * Any failed create or verify throws through check, and preferences are written only after both
 * steps succeed.
 */
package io.valt.valtandroid.recovery

import app.crypto2.CryptoService
import valsavik.logging.Logger
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderLocation
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.SecurePreferences
import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import io.valt.valtandroid.keyset.KeysetRepo
import java.util.UUID

internal class RealBootstrapNewDeviceUseCase(
    private val dataSource: EligibleAccountDataSourceLocal,
    private val keysetRepo: KeysetRepo,
    private val verifyKeysetFile: VerifyKeysetFileUseCase,
    private val verifyFolderFile: VerifyFolderFileUseCase,
    private val folderPersistor: FolderDataSource,
    private val cryptographyGenerator: CryptoService,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences
) : BootstrapNewDeviceUseCase {
    /**
     * Builds a keyset whose single entry maps the main folder id to a freshly generated master key
     * in Base64. It returns the keyset as read back by verifyKeysetFile, not the locally built
     * value.
     */
    private suspend fun bootstrapKeyset(
        userKey: ByteArray,
        keysetIdentifier: UUID,
        mainFolderIdentifier: UUID
    ): KeysetData {
        val keysetData = KeysetData(
            keyMap = mapOf(
                mainFolderIdentifier to KeysetEntry(
                    base64SecretKey = cryptographyGenerator
                        .encodeBase64(
                            cryptographyGenerator.generateMasterKey().bytes
                        )
                )
            ),
            mainFolderIdentifier = mainFolderIdentifier
        )
        // A keyset left over from an earlier attempt that this user key can open is purged first,
        // so createFromLocal starts from nothing.
        if (keysetRepo.isCreated(userKey, keysetIdentifier)) {
            Logger.info("Leftover keyset found, purging")
            keysetRepo.purge(keysetIdentifier)
        }
        check(
            keysetRepo.createFromLocal(
                authToken = dataSource.authToken,
                pathRoot = dataSource.passwordsPathRoot,
                userKey = userKey,
                keysetIdentifier = keysetIdentifier,
                keysetData = keysetData
            )
        ) { "Unable to create keyset" }
        // A null verification result throws IllegalStateException, so callers never get an
        // unverified keyset.
        return checkNotNull(verifyKeysetFile(userKey, keysetIdentifier.toString()))
    }

    /**
     * Writes an empty folder, using the verified keyset, under the passwords path root, and fails
     * unless it can be loaded back.
     */
    private suspend fun bootstrapMainFolder(keysetData: KeysetData, mainFolderIdentifier: UUID) {
        val folder = PersistedInventoryFolder(
            identifier = mainFolderIdentifier,
            items = mutableListOf()
        )
        // A leftover folder with the same id is deleted before the new one is written.
        if (folderPersistor.hasFolderKey(keysetData, mainFolderIdentifier)) {
            Logger.info("Leftover folder found, purging")
            folderPersistor.deleteFolder(mainFolderIdentifier)
        }
        val location = FolderLocation(
            folderIdentifier = mainFolderIdentifier,
            pathRoot = dataSource.passwordsPathRoot
        )
        check(folderPersistor.moveFolder(keysetData, location, folder)) { "Unable to create folder" }
        check(verifyFolderFile(keysetData, mainFolderIdentifier)) { "Unable to load main folder" }
    }

    override suspend operator fun invoke(keysetIdentifier: UUID) {
        Logger.info("Bootstrapping new device")
        val userKey = cryptographyGenerator.generateNonce()
        val mainFolderIdentifier = UUID.randomUUID()
        val keysetData = bootstrapKeyset(userKey, keysetIdentifier, mainFolderIdentifier)
        Logger.info("Successfully bootstrapped keyset")
        bootstrapMainFolder(keysetData, mainFolderIdentifier)
        Logger.info("Successfully bootstrapped main folder")
        // Reached only when both bootstrap steps return without throwing. The identifier goes to
        // normal preferences, while the user key goes only to the encrypted store.
        normalPreferences.putString(PREF_KEYSET_IDENTIFIER, keysetIdentifier.toString())
        encryptedPreferences.putBytes(PREF_USER_KEY, userKey)
    }

    companion object {
        private const val PREF_KEYSET_IDENTIFIER = "dbx_passwords_keyset_identifier"
        private const val PREF_USER_KEY = "dbx_passwords_user_key"
    }
}
