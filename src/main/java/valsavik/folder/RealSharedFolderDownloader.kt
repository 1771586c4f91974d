/*
 * Makes a shared folder usable on this device and returns a keyset that holds its key. If the key
 * is already registered or present in the keyset, the result rests only on a local check.
 * Otherwise bootstrapSharedFolder fetches the folder, getKeysetDataForShareFolderId unwraps this
 * device's key from the payload, and the folder is decrypted and stored at the fetched revision.
 * If the payload has no key for this device, a key request is sent at most once per pending share
 * and the call fails. Most failures come back as Result.Failure, but a malformed folder id or
 * payload throws.
 */
package valsavik.folder

import android.util.Base64
import app.crypto2.CryptoService
import valsavik.keyset.EncryptedPayload
import valsavik.keyset.FolderPayloadWrapper
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.logging.Logger
import com.squareup.moshi.Moshi
import valsavik.network2.Result
import valsavik.sharing.KeyRequestResult
import valsavik.sharing.KeyRequestStatus
import valsavik.sharing.SharedFolderInfo
import valsavik.sharing.SharedFolderKey
import valsavik.sharing.SharedFolderKeyRequest
import sharing.remote.SharingDataSource
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.db.pendingShares.PendingSharesRepo
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.models.EncryptedKey
import java.util.UUID

class RealSharedFolderDownloader(
    private val dataSource: DeviceEnrolledDataSourceLocal,
    private val syncRemoteStore: FolderApi,
    private val folderPersistor: FolderDataSource,
    private val folderEncrypter: FolderCryptoService,
    private val persistedFolderAccessor: FolderKeyRepository,
    private val folderSyncEngine: FolderCheckSource,
    private val moshi: Moshi,
    private val cryptographyGenerator: CryptoService,
    private val pendingSharesRepo: PendingSharesRepo,
    private val sharingDataSourceRemote: SharingDataSource
) : SharedFolderDownloader {

    override suspend fun downloadRemoteSharedFolder(sharedInfo: SharedFolderInfo): Result<KeysetData> {
        val keysetData = dataSource.keysetData
        // UUID.fromString throws on a malformed id, so a bad folderId escapes as an exception
        // rather than a Result.Failure.
        val folderId = UUID.fromString(sharedInfo.folderId)
        val folderLocation = FolderLocation(
            folderId,
            sharedInfo.sharedFolderId
        )

        // A registered key takes precedence over the keyMap check below, so only folderSyncEngine
        // decides this case.
        val keyRegistered = persistedFolderAccessor.isKeyRegistered(keysetData, folderId)
        if (keyRegistered) {
            val folderSyncResult = folderSyncEngine.isFolderLocal(folderLocation)
            return if (folderSyncResult) {
                Result.Success(keysetData)
            } else {
                Result.Failure(Exception("failed to update from remote"))
            }
        }

        // Reached only when the key is in the keyset but not registered; success then depends on
        // the folder already being stored at this location.
        val keyExists = keysetData.keyMap.containsKey(folderId)
        if (keyExists) {
            val folderWasCreated = folderPersistor.isFolderAt(keysetData, folderLocation)
            return if (folderWasCreated) {
                Result.Success(keysetData)
            } else {
                Result.Failure(Exception("failed to create from remote"))
            }
        }
        return bootstrapSharedFolder(sharedInfo)
    }

    private suspend fun bootstrapSharedFolder(sharedInfo: SharedFolderInfo): Result<KeysetData> {
        val folderId = UUID.fromString(sharedInfo.folderId)
        val response = syncRemoteStore.fetchFolder(folderId, sharedInfo.sharedFolderId)
        when (response) {
            is FolderContentResult.Failure -> {
                return Result.Failure(response.throwable)
            }
            else -> {
                // The Failure branch returns above, so any other subtype reaching here is assumed
                // to be Success; a different subtype would throw ClassCastException.
                response as FolderContentResult.Success
                val folderContent = response.folderBytes
                // This keyset is a copy with the new folder key added; it is used for decryption
                // and returned, but nothing here writes it back to dataSource.
                val keysetData = getKeysetDataForShareFolderId(sharedInfo, folderContent)
                    ?: return Result.Failure(Exception("encrypted key is null"))
                val folder = try {
                    folderEncrypter.decryptFolder(folderId, keysetData, folderContent).also {
                        Logger.log("successfully decrypted shared folder $folderId")
                    }
                } catch (t: Throwable) {
                    Logger.logError(t, "downloadSharedRemoteFolderUpdate downloaded folder could not be decrypted")
                    return Result.Failure(t)
                }
                // The folder is stored only after decryption succeeds, tagged with the revision
                // from the same fetch.
                folderPersistor.updateFolderRevision(keysetData, folder, response.rev)
                return Result.Success(keysetData)
            }
        }
    }

    /**
     * Returns this device's wrapped key, or null when the payload has no key map or no entry for
     * this device. Invalid JSON, a null parse or a payload of another type throws, and nothing
     * upstream catches it.
     */
    private fun parseEncryptedKey(encryptedFolderBytes: ByteArray): EncryptedKey? {
        val encryptedKeyPayload = moshi
            .adapter(EncryptedPayload::class.java)
            .fromJson(encryptedFolderBytes.toString(Charsets.UTF_8))
            ?: error(
                "Required value was null."
            )

        if (encryptedKeyPayload is FolderPayloadWrapper) {
            return if (encryptedKeyPayload.encryptedKey != null) {
                // Keys are indexed by device hid, so a folder shared before this device was added
                // yields null here.
                encryptedKeyPayload.encryptedKey[dataSource.deviceHid]
            } else {
                Logger.log("EncryptedKey missing from payload")
                null
            }
        } else {
            throw IllegalStateException("Invalid folder payload")
        }
    }

    private suspend fun getKeysetDataForShareFolderId(
        sharedInfo: SharedFolderInfo,
        encryptedFolderBytes: ByteArray
    ): KeysetData? {
        val encryptedKey = parseEncryptedKey(encryptedFolderBytes)

        if (encryptedKey != null) {
            val encryptedBundle = EncryptedBundle(
                encryptedKey.base64EncryptedData,
                encryptedKey.base64Nonce
            )
            // The sharer's public key and this device's secret key together open the box that
            // holds the raw folder key.
            val senderPublicKey = Base64.decode(encryptedKey.base64SharerPublicKey, Base64.NO_WRAP)
            val decryptedResult = cryptographyGenerator.decryptBox(
                dataSource.deviceSecretKey,
                senderPublicKey,
                encryptedBundle
            )

            // The map is copied so the stored keyset is never mutated; the new entry replaces any
            // earlier one for this folder id.
            val keyMap = dataSource.keysetData.keyMap.toMutableMap()
            val initKeyEntry = KeysetEntry(
                base64SecretKey = cryptographyGenerator.encodeBase64(decryptedResult)
            )

            keyMap[UUID.fromString(sharedInfo.folderId)] = initKeyEntry

            val updatedKeysetData = dataSource.keysetData.copy(
                keyMap = keyMap
            )
            return updatedKeysetData
        } else {
            Logger.log("Encrypted key for deviceHid missing from payload")

            val pendingShareRequest = pendingSharesRepo.fetch(sharedInfo.sharedFolderId)

            // A key that has already been requested is not requested again
            if (pendingShareRequest != null && pendingShareRequest.pendingShareEntity.status == KeyRequestStatus.KeyRequestTag.REQUESTED) {
                return null
            }
            val token = dataSource.authToken
            // The request covers only this one shared folder.
            val result = sharingDataSourceRemote.requestSharingKeys(
                token,
                listOf(SharedFolderKey(sharedInfo.sharedFolderId, 1L))
            )
            // Only a successful request is recorded; after a failure nothing is stored, so the
            // next call sends the request again.
            if (result is Result.Success) {
                val keyRequestResult = (result.value as KeyRequestResult).keyRequestResult
                pendingSharesRepo.insert(keyRequestResult)
            }
            // Null makes bootstrapSharedFolder fail with "encrypted key is null" whether or not a
            // request was sent.
            return null
        }
    }
}
