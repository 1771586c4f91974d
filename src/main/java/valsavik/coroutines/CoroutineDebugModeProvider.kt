/*
 * Exposes the shared debugModeOption gate through FeatureProvider, so every instance returns the
 * same gate object.
 */
package valsavik.coroutines

import valsavik.variantgate.FeatureProvider
import valsavik.gating.FeatureGateBase

class CoroutineDebugModeProvider : FeatureProvider {
    private val debugModeGate: FeatureGateBase<*> = debugModeOption

    override val gate: FeatureGateBase<*>
        get() = debugModeGate
}
