/*
 * Wraps the encrypted file store for the keyset. Both directions derive a master key from the
 * given key on every call, so decrypting needs the same key that encrypted the data.
 */
package valsavik.crypto

import app.crypto2.CryptoService
import valsavik.encryptedstore.EncryptedFileStore
import valsavik.keyset.KeysetData
import valsavik.keyset.StoreType
import java.util.UUID

/**
 * Encrypts the keyset as a KEYSET payload under the master key derived from the user key.
 */
class KeysetEncrypter(
    private val fileStore: EncryptedFileStore,
    private val cryptoService: CryptoService,
) {
    /**
     * The keyset id becomes the file identifier, and KEYSET marks the payload's store type.
     */
    suspend fun encrypt(encryptionKey: ByteArray, keysetIdentifier: UUID, keysetData: KeysetData): ByteArray =
        fileStore.encryptData(
            fileIdentifier = keysetIdentifier,
            masterKey = cryptoService.deriveMasterKey(encryptionKey),
            dataToEncrypt = keysetData,
            dataClass = KeysetData::class,
            storeType = StoreType.KEYSET,
        )

    /**
     * Only the bytes and the key are passed here; no id or store type is given to the store.
     */
    suspend fun decrypt(encryptionKey: ByteArray, encryptedData: ByteArray): KeysetData =
        fileStore.decryptData(
            masterKey = cryptoService.deriveMasterKey(encryptionKey),
            fileData = encryptedData,
            dataClass = KeysetData::class,
        )
}
