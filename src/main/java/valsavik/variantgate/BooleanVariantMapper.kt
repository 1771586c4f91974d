/*
 * Maps an on/off flag variant to its boolean, with ON giving true.
 */
package valsavik.variantgate

import valsavik.gating.FlagValue

class BooleanVariantMapper : VariantMapper<FlagValue, Boolean> {

    override fun map(variant: FlagValue): Boolean = when (variant) {
        FlagValue.ON -> true
        FlagValue.OFF -> false
    }
}
