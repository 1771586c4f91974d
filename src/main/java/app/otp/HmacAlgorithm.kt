package app.otp

/**
 * Enumeration for supported HMAC algorithms.
 */
enum class HmacAlgorithm(val macAlgorithmName: String, /* Default output length */ private val hashBytes: Int) {
    /**
     * Output lengths are 20, 32 and 64 bytes.
     */
    SHA1("HmacSHA1", 20),
    SHA256("HmacSHA256", 32),
    SHA512("HmacSHA512", 64)
}
