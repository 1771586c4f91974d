/*
 * Dagger factory singleton whose get() builds a new AnrEnabledFeature on every call.
 */
package app.sentry

import dagger.internal.Factory

object AnrEnabledFeatureFactory : Factory<AnrEnabledFeature> {

    override fun get() = createFeature()

    @JvmStatic
    fun create(): AnrEnabledFeatureFactory = this

    @JvmStatic
    fun createFeature() =
        AnrEnabledFeature()
}
