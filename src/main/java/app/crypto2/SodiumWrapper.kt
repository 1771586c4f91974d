/*
 * Maps each Sodium2 call one-to-one onto libsodium's native functions in SodiumJava, passing the
 * arguments through unchanged. Callers get libsodium's status code back, 0 on success and -1 on
 * failure, and must check it themselves. The native code writes into the output buffers, so
 * callers must size them before each call. Randomness comes from a LazySodiumJava built on the
 * same SodiumJava binding.
 */
package app.crypto2

import com.goterl.lazysodium.LazySodiumJava
import com.goterl.lazysodium.SodiumJava

/**
 * Delegates to the native sodium bindings.
 */
class SodiumWrapper(val sodium: SodiumJava) : Sodium2 {

    /**
     * This wrapper shares the native binding, so random values come from the same libsodium
     * instance as the cipher calls.
     */
    private val random = LazySodiumJava(sodium)

    /**
     * randomBytesUniform returns a value from 0 up to but not including upperBound, with no modulo
     * bias; for example, 6 gives a value from 0 to 5.
     */
    override fun nextLong(upperBound: Int): Long = random.randomBytesUniform(upperBound)

    override fun encryptAead(
        c: ByteArray?,
        cLen: LongArray?,
        m: ByteArray?,
        mLen: Long,
        ad: ByteArray?,
        adLen: Long,
        nSec: ByteArray?,
        nPub: ByteArray?,
        k: ByteArray?
    ): Int {
        // For XChaCha20-Poly1305 IETF, c needs mLen + 16 bytes, nPub needs 24 bytes and k needs 32
        // bytes, and nSec is not used by this construction.
        return sodium.crypto_aead_xchacha20poly1305_ietf_encrypt(
            c,
            cLen,
            m,
            mLen,
            ad,
            adLen,
            nSec,
            nPub,
            k
        )
    }

    override fun decryptAead(
        m: ByteArray?,
        mLen: LongArray?,
        nSec: ByteArray?,
        cipherText: ByteArray?,
        cLen: Long,
        ad: ByteArray?,
        adLen: Long,
        nPub: ByteArray?,
        k: ByteArray?
    ): Int {
        // The tag is checked before any plaintext is released, and a failed check returns -1; m
        // needs cLen - 16 bytes.
        return sodium.crypto_aead_xchacha20poly1305_ietf_decrypt(
            m,
            mLen,
            nSec,
            cipherText,
            cLen,
            ad,
            adLen,
            nPub,
            k
        )
    }

    override fun genericHash(
        out: ByteArray?,
        outLen: Int,
        input: ByteArray?,
        inLen: Long,
        key: ByteArray?,
        keyLen: Int
    ): Int {
        // This is BLAKE2b; passing a null key with keyLen 0 gives an unkeyed hash.
        return sodium.crypto_generichash(
            out,
            outLen,
            input,
            inLen,
            key,
            keyLen
        )
    }

    override fun cryptoBoxKeyPair(publicKey: ByteArray?, secretKey: ByteArray?): Int {
        return sodium.crypto_box_keypair(publicKey, secretKey)
    }

    override fun cryptoBoxEasy(
        cipherText: ByteArray?,
        message: ByteArray?,
        messageLen: Long,
        nonce: ByteArray?,
        publicKey: ByteArray?,
        secretKey: ByteArray?
    ): Int {
        // This call derives the shared key and encrypts in one step, so the output is messageLen +
        // 16 bytes.
        return sodium.crypto_box_easy(
            cipherText,
            message,
            messageLen,
            nonce,
            publicKey,
            secretKey
        )
    }

    override fun cryptoBoxOpenEasy(
        message: ByteArray?,
        cipherText: ByteArray?,
        cipherTextLen: Long,
        nonce: ByteArray?,
        publicKey: ByteArray?,
        secretKey: ByteArray?
    ): Int {
        // A status of -1 means the tag did not verify for this nonce and key pair.
        return sodium.crypto_box_open_easy(
            message,
            cipherText,
            cipherTextLen,
            nonce,
            publicKey,
            secretKey
        )
    }

    override fun randomBytes(size: Int): ByteArray {
        return random.randomBytesBuf(size)
    }
}
