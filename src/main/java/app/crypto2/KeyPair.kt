package app.crypto2

import io.valt.valtandroid.encryption.PublicKey

/**
 * Key-pair for public key cryptography
 */
class KeyPair(val secretKey: SecretKey, val publicKey: PublicKey)
