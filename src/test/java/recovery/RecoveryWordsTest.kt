/*
 * Round-trips a user key through the recovery words. A 16-byte key encrypts a keyset through
 * KeysetEncrypter, and RealMnemonicCodec turns the same key into words. One word is spoiled and
 * then restored, and the decoded bytes must decrypt the keyset again. Sodium loads its bundled
 * native library so the crypto runs under Robolectric.
 */
package recovery

import android.app.Application
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.crypto.KeysetEncrypter
import valsavik.encryptedstore.CryptoFileStore
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.RealMnemonicCodec

/**
 * The 12 words shown on one device give back the user key on another, which opens the keyset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoveryWordsTest {
    @Test
    fun wordsWithOneMistypedAndThenMendedRebuildTheKeyset() = runBlocking {
        val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
        val codec = RealMnemonicCodec(RuntimeEnvironment.getApplication())
        val encrypter = KeysetEncrypter(CryptoFileStore(ServiceModule().getMoshi(), crypto), crypto)
        // Only the first 16 bytes are kept; 128 bits of entropy give the 12 words asserted below.
        val userKey = crypto.generateMasterKey().bytes.copyOf(16)
        val folderId = UUID.randomUUID()
        val folderKey = Base64.encodeToString(crypto.generateMasterKey().bytes, Base64.NO_WRAP)
        val stored = encrypter.encrypt(userKey, UUID.randomUUID(),
            KeysetData(mapOf(folderId to KeysetEntry(folderKey, Date())), folderId))

        val shown = codec.bytesToMnemonic(userKey)!!.toList()
        assertEquals(12, shown.size)

        val typed = shown.toTypedArray()
        // Swapping the last letter for # makes the word unknown, so decoding yields null rather
        // than wrong bytes.
        typed[4] = typed[4].dropLast(1) + "#"
        assertNull(codec.mnemonicToBytes(typed))

        // The padded, upper-cased word still decodes to the original key, so the codec tolerates
        // differences in case and surrounding spaces.
        typed[4] = " " + shown[4].uppercase() + " "
        val entropy = codec.mnemonicToBytes(typed)!!
        assertArrayEquals(userKey, entropy)

        // Decrypting with the decoded entropy recovers both the main folder id and that folder's
        // key, which proves the words alone rebuild the keyset.
        val keyset = encrypter.decrypt(entropy, stored)
        assertEquals(folderId, keyset.mainFolderIdentifier)
        assertEquals(folderKey, keyset.keyMap.getValue(folderId).base64SecretKey)
    }
}
