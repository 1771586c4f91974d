/*
 * Dagger factory singleton whose get() builds a new ProfilingSampleRateFeature each time it is
 * called.
 */
package app.sentry

import dagger.internal.Factory

object ProfilingSampleRateFeatureFactory : Factory<ProfilingSampleRateFeature> {

    override fun get() = createFeature()

    @JvmStatic
    fun create(): ProfilingSampleRateFeatureFactory = this

    @JvmStatic
    fun createFeature() =
        ProfilingSampleRateFeature()
}
