package valsavik.coroutines

import valsavik.featureproviders.FeatureProvider
import valsavik.gating.FeatureGateBase

/**
 * Exposes the shared debugModeOption gate, captured once when the provider is constructed.
 */
class CoroutineDebugModeProvider : FeatureProvider {
    private val debugModeGate: FeatureGateBase<*> = debugModeOption

    override fun getDebugMode(): FeatureGateBase<*> {
        return debugModeGate
    }
}
