package valsavik.folder

import android.util.Base64
import com.squareup.moshi.JsonDataException
import app.crypto2.Base64Codec
import app.crypto2.CryptoService
import com.squareup.moshi.Moshi
import valsavik.keyset.EncryptedPayload
import valsavik.keyset.FolderPayloadWrapper
import valsavik.keyset.KeysetData
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.RawBytes
import io.valt.valtandroid.encryption.EncryptedBundle
import java.util.UUID

/**
 * Encrypts and decrypts persisted folder payloads.
 */
class RealFolderEncrypter(    val androidBase64: Base64Codec,
    val moshi: Moshi,
    val cryptographyGenerator: CryptoService): FolderCryptoService {

    /**
     * Decrypt a folder wrapper from a ByteArray.
     *
     * @param folderIdentifier Identifier for the folder
     * @param keysetData Key data for the folder
     * @param encryptedFolderData The folder data
     * @return Decrypted representation of the folder
     */
    override suspend fun decryptFolder(folderIdentifier: UUID, keysetData: KeysetData, encryptedFolderData: ByteArray): FolderWrapperData {
        // Decode the base64 key data into bytes, with no line wrapping
        val folderKey = RawBytes(bytes = androidBase64.decode(getFolderKey(keysetData, folderIdentifier = folderIdentifier), Base64.NO_WRAP))

        // Deserialize the folder from JSON
        val adapter = moshi.adapter(EncryptedPayload::class.java)
        // The stored bytes are decoded with the platform default charset, matching the plain
        // toByteArray() used when encrypting; a null parse result fails here with
        // IllegalStateException.
        val folderWrapper = checkNotNull(adapter.fromJson(String(encryptedFolderData)))
        // The adapter can yield any EncryptedPayload subtype, so anything other than a folder
        // payload is rejected as malformed JSON instead of being decrypted.
        if (folderWrapper !is FolderPayloadWrapper) {
            throw JsonDataException("Invalid folder payload")
        }

        val bundle: EncryptedBundle = folderWrapper.encryptedBundle

        // Decrypt the bundle using the key material
        val decryptedFolderData = cryptographyGenerator.decrypt(folderKey, bundle)

        // Decode the JSON bytes
        val folderString = String(checkNotNull(decryptedFolderData))

        // Deserialize the decrypted JSON into the folder
        val wrappedBundle = checkNotNull(moshi.adapter(PersistedInventoryFolder::class.java).fromJson(folderString))

        // Key version and encrypted key map come from the unencrypted wrapper, so they are
        // returned unchanged and can be written back on the next encrypt.
        return FolderWrapperData(folderData = wrappedBundle, keyVersion = folderWrapper.keyVersion, encryptedKeysMap = folderWrapper.encryptedKey)
    }

    /**
     * Encrypt a folder wrapper into a ByteArray.
     *
     * @param keysetData Key data for the folder
     * @param folderWrapperData Structured folder data
     * @return Encrypted representation of the folder
     */
    override suspend fun encryptFolder(keysetData: KeysetData, folderWrapperData: FolderWrapperData): ByteArray {
        // Decode the base64 key data into bytes, with no line wrapping
        val folderKey = RawBytes(bytes = androidBase64.decode(getFolderKey(keysetData, folderIdentifier = folderWrapperData.folderData.identifier), Base64.NO_WRAP))

        // The folder's own identifier selects the key, so a folder must already have an entry in
        // the keyset's key map before it can be encrypted.
        val adapter = moshi.adapter(PersistedInventoryFolder::class.java)
        // Serialize the folder to a JSON string
        val json = adapter.toJson(folderWrapperData.folderData)!!.toByteArray()

        // Encrypt the bundle using the key material
        val encryptedBundle = checkNotNull(cryptographyGenerator.encrypt(folderKey, json))
        // Wrap the encrypted data in a folder payload
        val folderPayload = FolderPayloadWrapper(version = 1, identifier = folderWrapperData.folderData.identifier, encryptedBundle = encryptedBundle, keyVersion = folderWrapperData.keyVersion, encryptedKey = folderWrapperData.encryptedKeysMap)

        // Serialize the folder payload to JSON
        val folderPayloadString = moshi.adapter(EncryptedPayload::class.java).toJson(folderPayload)

        // The result is the JSON text of the wrapper, which decryptFolder reads back as a String,
        // so both sides must keep the same charset.
        return folderPayloadString!!.toByteArray()
    }

    /**
     * Get the base64-encoded key material for a folder.
     */
    fun getFolderKey(keysetData: KeysetData, folderIdentifier: UUID): String {
        // A folder with no key map entry, or an entry with a null secret, fails with
        // IllegalStateException instead of returning an empty key.
        return checkNotNull(keysetData.keyMap[folderIdentifier]?.base64SecretKey)
    }
}
