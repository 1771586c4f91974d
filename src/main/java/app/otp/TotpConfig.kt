package app.otp

import java.util.concurrent.TimeUnit

/**
 * Basic configurations for generating TOPT codes.
 */
open class TotpConfig(
    val timeStep: Long /* Number of timeStepUnit units each code is valid for */,
    val timeStepUnit: TimeUnit,
    codeDigits: Int /* How many digits should be included in the code */,
    hmacAlgorithm: HmacAlgorithm
) : HotpConfig(codeDigits, hmacAlgorithm) {

    init {
        // Zero is allowed and makes every timestamp map to counter 0.
        if (timeStep < 0) throw IllegalArgumentException("Time step must have a positive value.")
    }
}
