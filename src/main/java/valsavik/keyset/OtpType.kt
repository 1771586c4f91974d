/*
 * TOTP derives codes from the time, and HOTP derives them from a counter.
 */
package valsavik.keyset

/**
 * Whether a one-time password follows the clock or a counter.
 */
enum class OtpType {
    TimeBasedOneTimePassword,
    HmacBasedOneTimePassword,
}
