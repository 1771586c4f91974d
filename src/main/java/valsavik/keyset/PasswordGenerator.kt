/*
 * Generates passwords with given symbol and digit counts and rates a password's strength.
 */
package valsavik.keyset

interface PasswordGenerator {
    fun generatePassword(length: Int, numberOfSymbols: Int, numberOfNumbers: Int): String
    fun analyzePassword(password: String): PasswordStrength
}
