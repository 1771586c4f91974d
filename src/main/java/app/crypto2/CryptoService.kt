package app.crypto2

import valsavik.keyset.RawBytes
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.encryption.PublicKey

/**
 * Symmetric and public-key encryption contract. Encrypt and box results carry their nonce inside
 * the returned EncryptedBundle, so callers never manage nonces for those calls. Decrypt and
 * decryptBox take the same kind of bundle back, and a bundle only opens with the key or key pair
 * that produced it. Key material is passed as raw bytes or thin wrappers. No key or nonce value is
 * checked here, so sizes are left to the implementation.
 */
interface CryptoService {
    /**
     * Generates a new symmetric "master key" (secret key) for encryption/decryption.
     *
     * @return A new secret key.
     */
    fun generateMasterKey(): RawBytes

    /**
     * Generates a new cryptographic key pair for public-key operations (e.g., boxing).
     *
     * @return A new `KeyPair` containing the secret and public keys.
     */
    fun generateKeyPair(): KeyPair

    /**
     * Generates a new, random nonce.
     *
     * @return A byte array containing a random nonce.
     */
    fun generateNonce(): ByteArray

    /**
     * Encrypts data using a symmetric master key.
     *
     * @param masterKey The secret key to use for encryption.
     * @param data The data to encrypt.
     * @return An `EncryptedBundle` containing the encrypted data and the nonce used.
     */
    fun encrypt(masterKey: RawBytes, data: ByteArray): EncryptedBundle

    /**
     * Decrypts data using a symmetric master key.
     *
     * @param masterKey The secret key to use for decryption.
     * @param bundle The `EncryptedBundle` containing the data and nonce to decrypt.
     * @return The decrypted byte array.
     */
    fun decrypt(masterKey: RawBytes, bundle: EncryptedBundle): ByteArray

    /**
     * Encrypts a message for a recipient using authenticated public-key encryption.
     *
     * @param localSecretKey This party's secret key.
     * @param recipientPublicKey The public key of the intended recipient.
     * @param message The message to encrypt.
     * @return An `EncryptedBundle` containing the encrypted message and the nonce used.
     */
    fun encryptBox(
        localSecretKey: SecretKey,
        recipientPublicKey: PublicKey,
        message: ByteArray
    ): EncryptedBundle

    /**
     * Decrypts a message from a sender using authenticated public-key decryption.
     *
     * @param localSecretKey This party's secret key.
     * @param senderPublicKey The public key of the sender.
     * @param encryptedBundle The bundle containing the encrypted message.
     * @return The decrypted message as a byte array.
     */
    fun decryptBox(
        localSecretKey: SecretKey,
        senderPublicKey: ByteArray,
        encryptedBundle: EncryptedBundle
    ): ByteArray

    /**
     * Derives a 256-bit master key from a variable-length seed key.
     * 
     * This method takes a seed of any length and deterministically produces a
     * fixed 256-bit key suitable for symmetric encryption.
     *
     * @param seedKey The input seed key used to derive the master key.
     * @return A `RawBytes` containing the derived 256-bit master key.
     */
    fun deriveMasterKey(seedKey: ByteArray): RawBytes

    /**
     * Encodes a byte array to Base64 string.
     *
     * @param bytes The byte array to encode.
     * @return The Base64 encoded string.
     */
    fun encodeBase64(bytes: ByteArray): String
}
