package valsavik.keyset

/**
 * The hash a one-time password is computed with.
 */
enum class OtpAlgorithm {
    SHA1,
    SHA256,
    SHA512,
}

val defaultAlgorithm = OtpAlgorithm.SHA1
