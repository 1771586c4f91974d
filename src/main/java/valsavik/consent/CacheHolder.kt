package valsavik.consent

import valsavik.ccpa.ccpaPreferencesGate
import valsavik.variantgate.FeatureProvider

/**
 * Every instance returns the shared CCPA preferences gate.
 */
class CacheHolder : FeatureProvider {
    override val gate = ccpaPreferencesGate
}
