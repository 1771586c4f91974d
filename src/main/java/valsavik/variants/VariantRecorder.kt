package valsavik.variants

/**
 * Told the variant of a feature the user is in.
 */
interface VariantRecorder {
    fun recordVariant(name: String, variant: String, populationId: String)
}
