/*
 * Declares the low-level crypto operations the app needs: AEAD encryption and decryption, generic
 * hashing, box key pairs, box encryption and decryption, and random numbers and bytes. Each method
 * takes raw buffers and lengths in the order of the matching libsodium function, with output
 * buffers first. Each returns that function's status code, which in libsodium is 0 on success.
 */
package app.crypto2

/**
 * The libsodium calls the crypto service and the password generator make.
 */
interface Sodium2 {
    fun nextLong(upperBound: Int): Long

    fun encryptAead(
        c: ByteArray?,
        cLen: LongArray?,
        m: ByteArray?,
        mLen: Long,
        ad: ByteArray?,
        adLen: Long,
        nSec: ByteArray?,
        nPub: ByteArray?,
        k: ByteArray?
    ): Int

    fun decryptAead(
        m: ByteArray?,
        mLen: LongArray?,
        nSec: ByteArray?,
        cipherText: ByteArray?,
        cLen: Long,
        ad: ByteArray?,
        adLen: Long,
        nPub: ByteArray?,
        k: ByteArray?
    ): Int

    fun genericHash(out: ByteArray?, outLen: Int, input: ByteArray?, inLen: Long, key: ByteArray?, keyLen: Int): Int

    fun cryptoBoxKeyPair(publicKey: ByteArray?, secretKey: ByteArray?): Int

    fun cryptoBoxEasy(
        cipherText: ByteArray?,
        message: ByteArray?,
        messageLen: Long,
        nonce: ByteArray?,
        publicKey: ByteArray?,
        secretKey: ByteArray?
    ): Int

    fun cryptoBoxOpenEasy(
        message: ByteArray?,
        cipherText: ByteArray?,
        cipherTextLen: Long,
        nonce: ByteArray?,
        publicKey: ByteArray?,
        secretKey: ByteArray?
    ): Int

    /**
     * Returns the bytes itself rather than filling a buffer the caller passes in.
     */
    fun randomBytes(size: Int): ByteArray
}
