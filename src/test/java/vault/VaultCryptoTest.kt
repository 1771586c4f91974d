/*
 * Runs SodiumCryptoService on the bundled libsodium and RealMnemonicCodec on the Robolectric
 * application. The tests check an encryption round trip, refusal of a wrong key, repeatable key
 * derivation, word round trips with their checks, and time-based codes against fixed values. Each
 * test is independent, and they share only the crypto field.
 */
package vault

import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import io.valt.valtandroid.models.Otp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import valsavik.keyset.RealMnemonicCodec
import valsavik.keyset.OtpAlgorithm
import valsavik.keyset.OtpType
import valsavik.otp.OtpCalculator
import java.util.Date

/**
 * The vault's crypto with the real libsodium, the recovery words and the one-time passwords.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultCryptoTest {
    private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))

    @Test
    fun encryptThenDecryptGivesTheDataBack() {
        val key = crypto.generateMasterKey()
        val data = "{\"items\":[]}".toByteArray()

        val bundle = crypto.encrypt(key, data)

        // The ciphertext is 16 bytes longer than the plaintext, so these 12 bytes of JSON come
        // back as 28.
        assertEquals(data.size + 16, bundle.decodeEncryptedData().size)
        assertArrayEquals(data, crypto.decrypt(key, bundle))
    }

    @Test(expected = IllegalStateException::class)
    fun decryptWithAWrongKeyFails() {
        val bundle = crypto.encrypt(crypto.generateMasterKey(), "secret".toByteArray())

        // A fresh key differs from the encrypting one, and the test passes only if decrypt throws
        // IllegalStateException or a subclass of it.
        crypto.decrypt(crypto.generateMasterKey(), bundle)
    }

    @Test
    fun theMasterKeyDerivesTheSameFromTheSameSeed() {
        val seed = ByteArray(16) { it.toByte() }

        assertArrayEquals(crypto.deriveMasterKey(seed).bytes, crypto.deriveMasterKey(seed).bytes)
        assertEquals(32, crypto.deriveMasterKey(seed).bytes.size)
    }

    @Test
    fun sixteenBytesGoToTwelveWordsAndBack() {
        val codec = RealMnemonicCodec(RuntimeEnvironment.getApplication())
        val zeros = ByteArray(16)
        // Sixteen bytes are 128 bits, and 4 checksum bits make 132, which is twelve 11-bit word
        // indexes.
        assertEquals(List(11) { "abandon" } + "about", codec.bytesToMnemonic(zeros)!!.toList())

        // Takes the first 16 of the 32 random key bytes as entropy for a round trip.
        val entropy = crypto.generateMasterKey().bytes.copyOf(16)
        val words = codec.bytesToMnemonic(entropy)!!

        assertEquals(12, words.size)
        assertArrayEquals(entropy, codec.mnemonicToBytes(words.toTypedArray()))
    }

    @Test
    fun aWrongWordIsRefused() {
        val codec = RealMnemonicCodec(RuntimeEnvironment.getApplication())
        val words = codec.bytesToMnemonic(ByteArray(16))!!.toMutableList()

        words[3] = "notaword"
        // An unknown word gives null rather than an exception.
        assertNull(codec.mnemonicToBytes(words.toTypedArray()))
        // Twelve valid words whose checksum does not match.
        assertNull(codec.mnemonicToBytes(Array(12) { "abandon" }))
    }

    @Test
    fun totpMatchesTheRfc6238Vector() {
        // RFC 6238 appendix B: the ASCII secret "12345678901234567890", SHA1, 8 digits, T = 59 s.
        val otp = Otp(
            type = OtpType.TimeBasedOneTimePassword,
            secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ",
            algorithm = OtpAlgorithm.SHA1,
            digits = 8,
            period = 30,
        )

        // Date takes milliseconds. 59 s over a 30 s period is counter 1, and 1_111_111_109 s is
        // counter 37_037_036, remainder 29.
        assertEquals("94287082", OtpCalculator.TimeBased(otp).generate(Date(59_000L)))
        // The expected value keeps its leading zero, so generate must return all eight digits as
        // text.
        assertEquals("07081804", OtpCalculator.TimeBased(otp).generate(Date(1_111_111_109_000L)))
    }
}
