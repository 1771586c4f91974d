/*
 * Declares one shared gate object, typed to FlagValue, under the queue-processor flag name;
 * AnalyticsQueueProvider returns it as its gate.
 */
package valsavik.udcl3

import valsavik.gating.FlagValue
import valsavik.gating.NoAuthFeatureGate

class AnalyticsQueueKeys {
    companion object {
        val queueProcessorKey: NoAuthFeatureGate<FlagValue> = NoAuthFeatureGate(
            "mobile_android_analytics_queue_processor",
            FlagValue::class.java
        )
    }
}
