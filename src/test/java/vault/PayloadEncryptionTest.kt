/*
 * Round-trips a keyset under a user key, and a folder under its keyset entry, through the real
 * sodium service and the app's Moshi. On the way it checks the plain JSON type marker of each
 * envelope.
 */
package vault

import android.app.Application
import android.util.Base64
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.crypto.KeysetEncrypter
import valsavik.encryptedstore.CryptoFileStore
import valsavik.folder.FolderWrapperData
import valsavik.folder.RealFolderEncrypter
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import java.util.Date
import java.util.UUID

/**
 * The keyset and folder payloads: JSON envelope, libsodium inside, and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayloadEncryptionTest {
    private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
    private val moshi = ServiceModule().getMoshi()
    private val folderId = UUID.randomUUID()
    /**
     * A fresh master key in Base64 without line breaks, the same string that must come back after
     * decryption.
     */
    private val folderKey = Base64.encodeToString(crypto.generateMasterKey().bytes, Base64.NO_WRAP)
    private val keyset = KeysetData(mapOf(folderId to KeysetEntry(folderKey, Date(1_700_000_000_000L))), folderId)

    @Test
    fun theKeysetComesBackUnderTheSameUserKey() = runBlocking {
        val encrypter = KeysetEncrypter(CryptoFileStore(moshi, crypto), crypto)
        // Any fixed 16 bytes will do, since encrypt and decrypt only need the same key.
        val userKey = ByteArray(16) { 7 }
        val keysetId = UUID.randomUUID()

        val bytes = encrypter.encrypt(encryptionKey = userKey, keysetIdentifier = keysetId, keysetData = keyset)
        val json = String(bytes)
        // The JSON itself is the failure message. The envelope must name its type and carry the
        // keyset id in plain text.
        assertTrue(json, json.contains("\"type\":\"KEYSET\"") && json.contains(keysetId.toString()))

        val back = encrypter.decrypt(userKey, bytes)
        assertEquals(folderId, back.mainFolderIdentifier)
        // The decrypted keyset must give back both the main folder id and the exact key string.
        assertEquals(folderKey, back.keyMap.getValue(folderId).base64SecretKey)
    }

    @Test
    fun aFolderComesBackUnderItsKey() = runBlocking {
        val encrypter = RealFolderEncrypter(AndroidBase64Codec(), moshi, crypto)
        // Every field is set because the equality check compares the whole data class after the
        // round trip.
        val item = PersistedInventoryItem(UUID.randomUUID(), "Mail", "hunter2", username = "me", createdAtSeconds = Date(1_000_000L), timestampSeconds = Date(2_000_000L))
        val folder = PersistedInventoryFolder(folderId, items = listOf(item))

        val bytes = encrypter.encryptFolder(keyset, FolderWrapperData(folder, null, null))
        // Folder payloads use the same envelope, tagged PASSWORD.
        assertTrue(String(bytes).contains("\"type\":\"PASSWORD\""))

        val back = encrypter.decryptFolder(folderId, keyset, bytes).folderData
        assertEquals(listOf(item), back.items)
    }
}
