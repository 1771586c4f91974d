/*
 * Feature provider whose gate is always the shared queue-processor key from AnalyticsQueueKeys,
 * read once at construction.
 */
package valsavik.udcl3

import valsavik.gating.FeatureGateBase
import valsavik.variantgate.FeatureProvider

class AnalyticsQueueProvider : FeatureProvider {
    private val queueProcessorHandle: FeatureGateBase<*> = AnalyticsQueueKeys.queueProcessorKey

    override val gate: FeatureGateBase<*>
        get() = queueProcessorHandle
}
