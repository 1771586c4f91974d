/*
 * key returns the constant's own name, so it gives "ON" or "OFF".
 */
package valsavik.gating

/**
 * The variants of an on/off gate; the key is the variant name the server sends.
 */
enum class FlagValue : FeatureVariant {
    ON,
    OFF;

    override val key: String
        get() = name
}
