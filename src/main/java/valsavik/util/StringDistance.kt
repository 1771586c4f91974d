package valsavik.util

import java.nio.charset.Charset
import kotlin.math.min

/**
 * Edit distance between character sequences.
 */
object StringDistance {

    private val US_ASCII = Charset.forName("US-ASCII")
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Compute the levenshtein distance for a pair of [CharSequence]s
     *
     * @throws IllegalArgumentException If either sequence is null
     */
    @JvmStatic
    public fun levenshteinDistance(s: CharSequence?, t: CharSequence?): Int {
        s ?: throw IllegalArgumentException("Strings must not be null")
        t ?: throw IllegalArgumentException("Strings must not be null")

        // base cases: one is empty
        if (s.isEmpty()) return t.length
        if (t.isEmpty()) return s.length

        // at least one is not empty
        var s0 = s
        var t0 = t
        var m = s0.length
        var n = t0.length
        // Swapping makes s0 the shorter sequence, so the row allocated below is sized by the
        // shorter length.
        if (m > n) {
            // swap the CharSequence if s is bigger than t
            val tmp0 = s0
            s0 = t0
            t0 = tmp0
            val tmp1 = m
            m = n
            n = tmp1
        }

        // Arguments are passed as (n, m): the length of longer lands in parameter m and the length
        // of shorter in parameter n.
        return computeDistance(s0, t0, n, m)
    }

    /**
     * Computes the distance with a single row of [n] + 1 entries, one per prefix of [shorter],
     * going once over the [m] characters of [longer].
     */
    public fun computeDistance(shorter: CharSequence, longer: CharSequence, m: Int, n: Int): Int {
        // distance counts of the current row
        val d = IntArray(n + 1)
        var i: Int // iterates through shorter
        var j: Int // iterates through longer
        var t_j: Char // jth character of longer
        var cost: Int // cost
        // initialize the row
        for (k in 0 .. n) {
            // Row zero: turning an empty prefix of longer into the first k characters of shorter
            // takes k insertions.
            d[k] = k
        }
        // loop to calculate levenshtein distance row by row

        j = 1
        while (j <= m) {
            // distance of the previous row at the previous column
            var diagonal = d[0]
            t_j = longer[j - 1]
            // Column zero: j deletions turn the first j characters of longer into an empty string.
            d[0] = j
            // iterate through all columns
            i = 1
            while (i <= n) {
                val above = d[i]
                cost = if (shorter[i - 1] == t_j) 0 else 1
                // Minimum of insertion, deletion and substitution; for "kitten" and "sitting" the
                // final result is 3.
                d[i] = min(min(d[i - 1] + 1, d[i] + 1), diagonal + cost)
                diagonal = above
                i++
            }
            j++
        }
        return d[n]
    }

}
