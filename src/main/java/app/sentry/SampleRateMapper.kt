/*
 * Turns a SampleRate variant into a fraction between 0 and 1, for example FIVE_PERCENT gives 0.05.
 */
package app.sentry

import valsavik.variantgate.VariantMapper

/**
 * Maps SampleRate enum values to their corresponding Double values.
 */
class SampleRateMapper : VariantMapper<SampleRate, Double?> {
    override fun map(variant: SampleRate): Double? {
        return when (variant) {
            SampleRate.ONE_HUNDRED_PERCENT -> 1.0
            SampleRate.FIFTY_PERCENT -> 0.5
            SampleRate.TEN_PERCENT -> 0.1
            SampleRate.FIVE_PERCENT -> 0.05
            SampleRate.ONE_PERCENT -> 0.01
            SampleRate.ONE_TENTH_PERCENT -> 0.001
            // OFF yields null rather than a number; the when has no else, so adding a SampleRate
            // constant requires a branch here.
            SampleRate.OFF -> null
        }
    }
}
