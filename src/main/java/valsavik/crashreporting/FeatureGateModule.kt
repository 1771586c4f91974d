/*
 * Builds the gate repository from injected feature providers, marking a gate as no-auth when its
 * gate object is a NoAuthFeatureGate.
 */
package valsavik.crashreporting

import valsavik.variantgate.FeatureProvider
import valsavik.gating.NoAuthFeatureGate

class FeatureGateModule {
    fun createFeatureGateRepository(featureGates: Set<FeatureProvider>): FeatureGateRepository =
        FeatureGateRepositoryImpl(featureGates.map {
            FeatureGateData(
                it.gate.featureName, it.gate is NoAuthFeatureGate<*>
            )
        })
}
