/*
 * Exposes the shared performance-tracker gate from PerfTrackerRegistry as a FeatureProvider; every
 * instance returns the same gate object.
 */
package valsavik.perftracker

import valsavik.variantgate.FeatureProvider
import valsavik.gating.FeatureGateBase

class PerfTrackerProvider : FeatureProvider {
    private val tracker: FeatureGateBase<*> = PerfTrackerRegistry.perfTracker

    override val gate: FeatureGateBase<*>
        get() = tracker
}
