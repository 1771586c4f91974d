/*
 * Turns a typed object into encrypted JSON file bytes and back. On write, Moshi serializes the
 * object, the UTF-8 bytes are encrypted with the master key, and the ciphertext is wrapped in a
 * versioned payload, which is also written as JSON. Decryption runs the same steps in reverse.
 */
package valsavik.encryptedstore

import com.squareup.moshi.Moshi
import app.crypto2.CryptoService
import valsavik.keyset.EncryptedPayload
import valsavik.keyset.FolderPayloadWrapper
import valsavik.keyset.KeysetPayloadWrapper
import valsavik.keyset.RawBytes
import valsavik.keyset.StoreType
import java.util.UUID
import kotlin.reflect.KClass

class CryptoFileStore(
    private val moshi: Moshi,
    private val cryptographyGenerator: CryptoService
) : EncryptedFileStore {

    override suspend fun <D : Any> decryptData(
        masterKey: RawBytes,
        fileData: ByteArray,
        dataClass: KClass<D>
    ): D {
        // The outer envelope is parsed from UTF-8 JSON. checkNotNull throws IllegalStateException
        // whenever Moshi or the crypto service yields null, here and in each later step.
        val payload =
            checkNotNull(
                moshi
                    .adapter(EncryptedPayload::class.java)
                    .fromJson(String(fileData, Charsets.UTF_8))
            )
        // Only the encrypted bundle is decrypted. Its plaintext bytes are then read as UTF-8 JSON
        // for the requested class.
        val decrypted =
            checkNotNull(
                cryptographyGenerator
                    .decrypt(masterKey, payload.encryptedBundle)
            )
                .toString(Charsets.UTF_8)
        return checkNotNull(
            moshi
                .adapter(dataClass.java)
                .fromJson(decrypted)
        )
    }

    override suspend fun <D : Any> encryptData(
        fileIdentifier: UUID,
        masterKey: RawBytes,
        dataToEncrypt: D,
        dataClass: KClass<D>,
        storeType: StoreType
    ): ByteArray {
        // The object is serialized with the adapter for the caller's class, so dataToEncrypt must
        // be something that adapter can write.
        val encryptableData = moshi.adapter(dataClass.java).toJson(dataToEncrypt)
        val encryptedData =
            checkNotNull(
                cryptographyGenerator
                    .encrypt(masterKey, encryptableData.toByteArray(Charsets.UTF_8))
            )

        // The outer payload format depends on the kind of store
        val wrapper: EncryptedPayload = when (storeType) {
            // Both wrappers write version 1 and the caller's identifier, so only the wrapper type
            // records the store kind.
            StoreType.KEYSET -> KeysetPayloadWrapper(
                version = 1,
                identifier = fileIdentifier,
                encryptedBundle = encryptedData
            )

            StoreType.PASSWORD -> FolderPayloadWrapper(
                version = 1,
                identifier = fileIdentifier,
                encryptedBundle = encryptedData
            )
        }

        // The wrapper is written through the EncryptedPayload adapter, which is the same adapter
        // type decryptData uses to read it back.
        return moshi.adapter(EncryptedPayload::class.java).toJson(wrapper).toByteArray(Charsets.UTF_8)
    }
}
