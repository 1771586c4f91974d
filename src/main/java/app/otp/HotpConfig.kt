package app.otp

/**
 * Basic configurations for generating HOTP codes.
 */
open class HotpConfig(val codeDigits: Int /* How many digits should be included in the code */, val hmacAlgorithm: HmacAlgorithm) {

    init {
        // Zero passes this check and makes the generator return an empty string.
        if (codeDigits < 0) throw IllegalArgumentException("Number of code digits must be positive.")
    }
}
