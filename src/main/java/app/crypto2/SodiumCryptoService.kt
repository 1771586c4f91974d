/*
 * Implements CryptoService on top of the Sodium2 interface held in lazySodium, which SodiumWrapper
 * maps onto libsodium. Symmetric encryption uses XChaCha20-Poly1305 with a fresh 24-byte nonce and
 * a 32-byte key. Public-key encryption uses crypto_box with a 24-byte nonce. Both kinds of
 * encryption return an EncryptedBundle that pairs the ciphertext with its nonce, and the matching
 * decrypt methods read both back from it. Key derivation hashes a seed down to 32 bytes. When a
 * checked native call reports failure, the method throws IllegalStateException instead of
 * returning its output buffer.
 */
package app.crypto2

import android.util.Base64
import valsavik.keyset.RawBytes
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.encryption.PublicKey

class SodiumCryptoService(val lazySodium: Sodium2) : CryptoService {
    /**
     * The 32 random bytes match the key size that the XChaCha20-Poly1305 calls in encrypt and
     * decrypt require.
     */
    override fun generateMasterKey(): RawBytes = RawBytes(lazySodium.randomBytes(32))

    override fun generateKeyPair(): KeyPair {
        // 32 bytes is the crypto_box size of each key; the native call writes both keys into the
        // keyData arrays passed to it.
        val secretKey = SecretKey(ByteArray(32))
        val publicKey = PublicKey(ByteArray(32))
        if (lazySodium.cryptoBoxKeyPair(publicKey.keyData, secretKey.keyData) != 0) {
            throw IllegalStateException("Did not get successful result from keypair")
        }
        return KeyPair(secretKey, publicKey)
    }

    override fun generateNonce(): ByteArray = lazySodium.randomBytes(16)

    override fun encryptBox(
        localSecretKey: SecretKey,
        recipientPublicKey: PublicKey,
        message: ByteArray
    ): EncryptedBundle {
        // crypto_box_easy adds a 16-byte authentication tag, so a 10-byte message needs a 26-byte
        // output buffer.
        val cipher = ByteArray(message.size + 16)
        // Each call draws a new random 24-byte nonce, and the bundle carries it so the receiver
        // can open the box with the same value.
        val nonce = lazySodium.randomBytes(24)
        if (lazySodium.cryptoBoxEasy(
                cipher,
                message,
                message.size.toLong(),
                nonce,
                recipientPublicKey.keyData,
                localSecretKey.keyData
            ) != 0
        ) {
            throw IllegalStateException("Did not get successful result from boxing")
        }
        return EncryptedBundle(cipher, nonce)
    }

    override fun decryptBox(
        localSecretKey: SecretKey,
        senderPublicKey: ByteArray,
        encryptedBundle: EncryptedBundle
    ): ByteArray {
        val encrypted = encryptedBundle.decodeEncryptedData()
        // Opening needs the same nonce and the other party's public key, so a 26-byte ciphertext
        // yields a 10-byte message; a ciphertext shorter than 16 bytes makes this allocation
        // throw.
        val decrypted = ByteArray(encrypted.size - 16)
        if (lazySodium.cryptoBoxOpenEasy(
                decrypted,
                encrypted,
                encrypted.size.toLong(),
                encryptedBundle.decodeNonce(),
                senderPublicKey,
                localSecretKey.keyData
            ) != 0
        ) {
            // A nonzero status means the tag did not verify, for example because of a wrong key, a
            // wrong nonce or altered data.
            throw IllegalStateException("Did not get successful result from opening box")
        }
        return decrypted
    }

    override fun encrypt(masterKey: RawBytes, data: ByteArray): EncryptedBundle {
        val nonce = lazySodium.randomBytes(24)
        // The cLen out-parameter: libsodium writes the cipher size (data.size + 16) into it.
        val cLen = LongArray(1)

        // Create result byte array for the encrypted data
        val cipher = ByteArray(data.size + 16)

        // No associated data and no secret nonce are passed, so only the key and the public nonce
        // are mixed in; the tag is appended, so 10 bytes of data give a 26-byte cipher.
        val encryptResult = lazySodium.encryptAead(
            c = cipher,
            cLen = cLen,
            m = data,
            mLen = data.size.toLong(),
            ad = null,
            adLen = 0,
            nSec = null,
            nPub = nonce,
            k = masterKey.bytes
        )
        if (encryptResult < 0) {
            throw IllegalStateException("Did not get successful result from encrypt")
        }
        return EncryptedBundle(cipher, nonce)
    }

    override fun decrypt(masterKey: RawBytes, bundle: EncryptedBundle): ByteArray {

        // The bundle must hold the nonce that encrypt used, and its ciphertext still carries the
        // 16-byte tag at the end.
        val encrypted = bundle.decodeEncryptedData()
        val nonce = bundle.decodeNonce()

        // Create result byte array with appropriate size
        val decrypted = ByteArray(encrypted.size - 16)
        // The mLen out-parameter: libsodium writes the plaintext size (encrypted.size - 16) into it.
        val mLen = LongArray(1)

        val decryptResult = lazySodium.decryptAead(
            m = decrypted,
            mLen = mLen,
            nSec = null,
            cipherText = encrypted,
            cLen = encrypted.size.toLong(),
            ad = null,
            adLen = 0,
            nPub = nonce,
            k = masterKey.bytes
        )
        // libsodium returns -1 when the tag fails, so a tampered ciphertext, a wrong key or a
        // wrong nonce ends here instead of returning bytes.
        if (decryptResult < 0) {
            throw IllegalStateException("Did not get successful result from decrypt")
        }
        return decrypted
    }

    override fun deriveMasterKey(seedKey: ByteArray): RawBytes {
        // Generating a 256-bit (32-byte) master key using the variable length seedKey
        val keylen = 32
        val result = ByteArray(keylen)

        // This is unkeyed BLAKE2b with a 32-byte output, so the same seed always gives the same
        // key, and a seed of any length is accepted.
        val genericHashResult = lazySodium.genericHash(
            out = result,
            outLen = keylen,
            input = seedKey,
            inLen = seedKey.size.toLong(),
            key = null,
            keyLen = 0
        )

        if (genericHashResult != 0) {
            throw IllegalStateException("Did not successfully get a result of '0' for generichash result")
        }

        return RawBytes(result)
    }

    /**
     * Encodes a byte array to Base64 string.
     *
     * @param bytes The byte array to encode.
     * @return The Base64 encoded string.
     */
    override fun encodeBase64(bytes: ByteArray): String {
        // NO_WRAP keeps the output on a single line with no line terminators.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
