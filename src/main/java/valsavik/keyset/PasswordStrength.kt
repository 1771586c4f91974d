/*
 * Ordered from weakest to strongest, so comparing ordinals ranks strength.
 */
package valsavik.keyset

/**
 * How strong a password is judged, from none typed to very strong.
 */
enum class PasswordStrength {
    EMPTY,
    WEAK,
    MEDIUM,
    STRONG,
    VERY_STRONG,
}
