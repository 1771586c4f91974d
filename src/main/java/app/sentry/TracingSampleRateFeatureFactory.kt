/*
 * Dagger factory singleton whose get() builds a new TracingSampleRateFeature each time it is
 * called.
 */
package app.sentry

import dagger.internal.Factory

object TracingSampleRateFeatureFactory : Factory<TracingSampleRateFeature> {

    override fun get() = createFeature()

    @JvmStatic
    fun create(): TracingSampleRateFeatureFactory = this

    @JvmStatic
    fun createFeature() =
        TracingSampleRateFeature()
}
