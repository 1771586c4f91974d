package valsavik.gating

/**
 *  The state of a feature gate: a known variant, an unknown variant, or nothing received.
 */
sealed class FeatureState<V> where V: Enum<V>, V: FeatureVariant {
    /** The server's variant is not known to the client. */
    class UnknownVariant<V>(private val unknownVariantName: String) : FeatureState<V>() where V: Enum<V>, V: FeatureVariant {
        /**
         * Keeps the raw server name so logs show which variant was not recognised.
         */
        override fun toString(): String = "UnknownVariant[$unknownVariantName]"
    }

    /**
     *  A known variant was received.
     */
    class Received<V>(val variant: V) : FeatureState<V>() where V: Enum<V>, V: FeatureVariant {
        /**
         * Prints the variant's key rather than the enum constant name, which can differ.
         */
        override fun toString(): String = variant.key
    }

    /** No variant was received. */
    class NotReceived<V> : FeatureState<V>() where V: Enum<V>, V: FeatureVariant {
        /**
         * No variant is stored, so every NotReceived prints the same text.
         */
        override fun toString(): String = "NotReceived"
    }
}
