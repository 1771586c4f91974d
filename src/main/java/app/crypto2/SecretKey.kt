package app.crypto2

/**
 * A secret key for encryption and decryption operations
 */
class SecretKey(val keyData: ByteArray)
