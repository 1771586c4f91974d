/*
 * Exposes one feature flag whose isEnabled always returns true; @JvmField makes it a plain static
 * field for Java callers.
 */
package valsavik.session2

import valsavik.network.FeatureFlag

/**
 * The switches of the event backlog.
 */
object ExperimentStatus {
    /**
     * Whether events are tagged with the app session id. No gate turns it off, so it is on.
     */
    @JvmField
    val appSessionIdGate: FeatureFlag = object : FeatureFlag {
        override fun isEnabled(): Boolean = true
    }
}
