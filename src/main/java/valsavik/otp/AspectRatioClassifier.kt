package valsavik.otp

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal object AspectRatioClassifier {

    /**
     * Returns 0 for nearer 4:3, 1 for nearer 16:9; exact ties go to 4:3. Example: 1920x1080 gives
     * 1.78, so 1. A zero side divides by zero, giving Infinity or NaN.
     */
    fun classify(width: Int, height: Int): Int {
        // By convention, the longer side should be the numerator.
        // This ensures that we never end up with a ratio < 1.
        val ratio = max(width, height).toDouble() / min(width, height)
        // Distance to the 4:3 ratio
        val differenceToFourThree = abs(ratio - 1.3333333333333333)
        // Distance to the 16:9 ratio
        val differenceToSixteenNine = abs(ratio - 1.7777777777777777)

        // If the ratio is at least as close to 4:3 as to 16:9, classify it as 4:3 (0), else as 16:9 (1).
        return if (differenceToFourThree <= differenceToSixteenNine) {
            0
        } else {
            1
        }
    }
}
