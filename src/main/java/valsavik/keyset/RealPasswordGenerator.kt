/*
 * Generates random passwords from letters, digits and symbols, and rates how strong a password is.
 * Generation draws each class separately in the requested counts and fills the rest of the length
 * with letters. It then shuffles the result so the classes are mixed. Rating takes the lower of a
 * length-based score and zxcvbn's score.
 */
package valsavik.keyset

import java.util.Collections
import kotlin.math.min

/**
 * randomBytesUniform(n) returns an index from 0 to n - 1, and it supplies every random choice in
 * this class.
 */
class RealPasswordGenerator(private val lazySodium: com.goterl.lazysodium.LazySodiumJava) : PasswordGenerator {
    /**
     * A single estimator instance is shared by all calls to analyzePassword.
     */
    private val strengthEstimator = com.nulabinc.zxcvbn.Zxcvbn()
    override fun generatePassword(
        length: Int,
        numberOfSymbols: Int,
        numberOfNumbers: Int
    ): String {
        // Length must be 4 to 64, and symbols plus numbers may not exceed it so the letter count
        // stays non-negative.
        check(4 <= length && length < 65) { "invalid length" }
        // A failed check throws IllegalStateException with its message before any random bytes are
        // drawn.
        check(numberOfSymbols in 0 until 65) { "invalid number of symbols" }
        check(numberOfNumbers in 0 until 65) { "invalid number of numbers" }
        check(numberOfNumbers + numberOfSymbols <= length) { "amount of symbols and numbers is too big" }

        val symbols = List(numberOfSymbols) {
            // Each symbol is drawn on its own from the 24-character pool, so a symbol can repeat.
            val index = lazySodium.randomBytesUniform(PasswordCharacters.symbols().size).toInt()
            PasswordCharacters.symbols()[index]
        }

        val numbers = List(numberOfNumbers) {
            val index = lazySodium.randomBytesUniform(PasswordCharacters.numbers().size).toInt()
            PasswordCharacters.numbers()[index]
        }

        // For example, a length of 12 with 2 symbols and 3 numbers leaves 7 letters.
        val numberOfLetters = length - numberOfNumbers - numberOfSymbols
        val letters = List(numberOfLetters) {
            val index = lazySodium.randomBytesUniform(PasswordCharacters.letters().size).toInt()
            PasswordCharacters.letters()[index]
        }

        // Shuffle so the symbols and numbers don't end up at fixed positions
        val combined = (letters + numbers + symbols).toMutableList()
        // Fisher-Yates shuffle: each position swaps with a random index from 0 to i inclusive,
        // giving every order equal chance.
        for (i in combined.indices.reversed()) {
            // At i = 0 the bound is 1, so the index is always 0 and the last swap changes nothing.
            val index = lazySodium.randomBytesUniform(i + 1).toInt()
            Collections.swap(combined, i, index)
        }

        return combined.joinToString("")
    }

    override fun analyzePassword(password: String): PasswordStrength {
        // Only the empty string is rated EMPTY, and it is rated before either score is computed.
        if (password.isEmpty()) {
            return PasswordStrength.EMPTY
        }

        // The length score uses the full length, even past the 100 characters that the estimator
        // sees.
        val lengthScore = lengthScore(password.length)

        // Only the first 100 characters are scored, and any estimator failure counts as score 0,
        // which maps to WEAK.
        val estimatorScore = kotlin.runCatching {
            return@runCatching strengthEstimator
                .measure(password.substring(0, min(100, password.length)))
                .score
        }.getOrDefault(0x0)

        // The lower of the two scores wins, so a 10-character password can rate at most MEDIUM.
        return when (min(lengthScore, estimatorScore)) {
            // Scores 0 and 1 both map to WEAK, so any password under 8 characters is WEAK however
            // random it is.
            0x0, 0x1 -> PasswordStrength.WEAK
            0x2 -> PasswordStrength.MEDIUM
            0x3 -> PasswordStrength.STRONG
            0x4 -> PasswordStrength.VERY_STRONG
            else -> error("zxcvbn is broken, this should never happen")
        }
    }

    /**
     * Length alone caps strength: under 8 characters scores 1, 8 to 11 scores 2, 12 to 15 scores
     * 3, 16 or more scores 4.
     */
    private fun lengthScore(length: Int): Int {
        // Thresholds are checked from the highest down and the first match wins, so a length of 12
        // gives 3.
        return when {
            length >= 16 -> 0x4
            length >= 12 -> 0x3
            length >= 8 -> 0x2
            else -> 0x1
        }
    }
}
