/*
 * Contract for turning a typed object into encrypted file bytes and back. The KClass argument
 * tells the implementation which type to serialize or rebuild.
 */
package valsavik.encryptedstore

import valsavik.keyset.RawBytes
import valsavik.keyset.StoreType
import java.util.UUID
import kotlin.reflect.KClass

interface EncryptedFileStore {
    suspend fun <D : Any> decryptData(
        masterKey: RawBytes,
        fileData: ByteArray,
        dataClass: KClass<D>
    ): D

    suspend fun <D : Any> encryptData(
        fileIdentifier: UUID,
        masterKey: RawBytes,
        dataToEncrypt: D,
        dataClass: KClass<D>,
        storeType: StoreType
    ): ByteArray
}
