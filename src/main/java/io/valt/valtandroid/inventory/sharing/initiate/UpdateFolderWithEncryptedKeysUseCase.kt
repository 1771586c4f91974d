/*
 * Shares a folder key with a recipient's devices by encrypting it once per device and writing the
 * results into the folder's wrapper. invoke takes the raw key as passed in, or reads it from the
 * local keyset. toEncryptedKeys then box-encrypts that key from this device's secret key to each
 * device's public key. The new entries are merged over the folder's stored encryptedKeysMap and
 * handed to the FolderCheckSource with the folder location, and its boolean answer decides between
 * Success and Failure.
 */
package io.valt.valtandroid.inventory.sharing.initiate

import android.util.Base64
import timber.log.Timber
import app.crypto2.Base64Codec
import app.crypto2.CryptoService
import valsavik.folder.FolderCheckSource
import valsavik.folder.FolderLocation
import valsavik.folder.FolderWrapperData
import valsavik.keyset.KeysetData
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.RawBytes
import valsavik.network2.Result as Response
import merge.checkBlock as reportError
import valsavik.folder.FolderKeyRepository
import valsavik.sharing.DeviceKeyRecord

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.models.EncryptedKey

import java.util.UUID

class UpdateFolderWithEncryptedKeysUseCase(
    private val dataSource: InventoryDataSourceLocal,
    private val folderSyncEngine: FolderCheckSource,
    private val cryptographyGenerator: CryptoService,
    private val androidBase64: Base64Codec,
    private val persistedFolderAccessor: FolderKeyRepository,
) {

    /**
     * Throws IllegalStateException when the keyset has no entry for folderIdentifier or that entry
     * has no base64SecretKey.
     */
    private fun secretKeyFor(
        keysetData: KeysetData,
        folderIdentifier: UUID,
    ) = checkNotNull(keysetData.keyMap[folderIdentifier]?.base64SecretKey)

    private fun toEncryptedKey(
        deviceKeyRecord: DeviceKeyRecord,
        folderKeyData: RawBytes,
    ): EncryptedKey {
        val theirPublicKey = PublicKey(
            androidBase64.decode(deviceKeyRecord.publicKey, flags = Base64.NO_WRAP),
        )

        val encryptedKeyBundle = cryptographyGenerator.encryptBox(
            dataSource.deviceSecretKey,
            theirPublicKey,
            folderKeyData.bytes,
        )

        // This device's own public key travels with the ciphertext and nonce, since opening a box
        // needs the sender's public key as well as the recipient's secret key.
        return EncryptedKey(
            encryptedKeyBundle.base64EncryptedData,
            encryptedKeyBundle.base64Nonce,
            androidBase64.encode(dataSource.devicePublicKey.keyData, flags = Base64.NO_WRAP),
        )
    }

    /**
     * The result is keyed by deviceHid; if two records share a hid, toMap keeps the later one.
     */
    private fun toEncryptedKeys(keysForRecipient: List<DeviceKeyRecord>, folderKeyData: RawBytes) =
        keysForRecipient.map { it.deviceHid to toEncryptedKey(it, folderKeyData) }.toMap()

    suspend operator fun invoke(
        keysForRecipient: List<DeviceKeyRecord>,
        folderKeyData: RawBytes?,
        sharedFolderPathRoot: String,
        newFolderData: PersistedInventoryFolder,
        folderIdentifier: UUID,
    ): Response<Unit> {
        Timber.i("User shared to is an existing user")
        // A null folderKeyData means the caller has no raw key, so it is read from the stored
        // keyset and Base64-decoded; this throws if the keyset lacks the folder.
        val key = folderKeyData
            ?: run {
                RawBytes(
                    androidBase64.decode(
                     secretKeyFor(dataSource.keysetData, folderIdentifier),
                     flags = Base64.NO_WRAP,
                   )
                )
            }

        val sharedFolderLocationData = FolderLocation(
            newFolderData.identifier,
            sharedFolderPathRoot,
        )

        // The devices that already hold the key keep it: the new keys are added to the folder's map.
        val existingKeys = persistedFolderAccessor.fetchFolderWrapper(dataSource.keysetData, folderIdentifier).encryptedKeysMap
        // Map plus lets right-hand entries win, so a device already present in existingKeys gets
        // its freshly encrypted key instead; keyVersion is set to 1 on every call.
        val wrapperData = FolderWrapperData(
            folderData = newFolderData,
            keyVersion = 1,
            encryptedKeysMap = existingKeys.orEmpty() + toEncryptedKeys(keysForRecipient, key),
        )

        val updateWithEncryptedKeysSuccess = folderSyncEngine.isFolderInside(
            sharedFolderLocationData,
            wrapperData,
        )
        Timber.i("Update folder with encrypted keys called")
        // A false answer from isFolderInside is logged, passed to reportError with the exception
        // message and returned as Failure rather than thrown.
        if (!updateWithEncryptedKeysSuccess) {
            val exception = RuntimeException("Update folder with encrypted keys failed")
            Timber.w(exception)
            reportError { checkNotNull(exception.message) }
            return Response.Failure(exception)
        }
        return Response.Success(Unit)
    }
}
