/*
 * The key is the constant's own name, so renaming a constant changes which server variant it
 * matches.
 */
package app.sentry

import valsavik.gating.FeatureVariant

/**
 * The variants of the Sentry sample-rate gates; the key is the variant name the server sends.
 */
enum class SampleRate : FeatureVariant {
    OFF,
    ONE_TENTH_PERCENT,
    ONE_PERCENT,
    FIVE_PERCENT,
    TEN_PERCENT,
    FIFTY_PERCENT,
    ONE_HUNDRED_PERCENT;

    override val key: String
        get() = name
}
