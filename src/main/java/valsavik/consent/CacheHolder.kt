package valsavik.consent

import valsavik.variantgate.FeatureProvider

/**
 * Each instance calls defaultFeatureGate() once, at construction, for its gate.
 */
class CacheHolder : FeatureProvider {
    override val gate = ViewItemPresenter.defaultFeatureGate()
}
