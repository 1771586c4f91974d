/*
 * Holds counts of weak, reused, healthy and total passwords for reporting.
 */
package valsavik.analytics

data class PasswordStrengthStats(
    val numWeakPasswords: Long,
    val numReusedPasswords: Long,
    val numHealthyPasswords: Long,
    val numTotalPasswords: Long
)
