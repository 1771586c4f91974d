/*
 * Converts a feature variant into a value of the output type.
 */
package valsavik.variantgate

import valsavik.gating.FeatureVariant

interface VariantMapper<VariantT : FeatureVariant, OutT> {

    fun map(variant: VariantT): OutT
}
