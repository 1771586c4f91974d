/*
 * Dagger factory for TracingSampleRateSetting; get() pulls an interactor from the provider and
 * builds a new setting each call.
 */
package app.sentry

import dagger.internal.Factory
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import javax.inject.Provider

class TracingSampleRateFactory(
    private val interactorProvider: Provider<NoAuthFeatureGatingInteractor>
) : Factory<TracingSampleRateSetting> {

    override fun get(): TracingSampleRateSetting =
        createSetting(interactorProvider.get())

    companion object {
        @JvmStatic
        fun create(interactorProvider: Provider<NoAuthFeatureGatingInteractor>): TracingSampleRateFactory =
            TracingSampleRateFactory(interactorProvider)

        // Plain constructor call for when an interactor is already at hand without a provider.
        fun createSetting(interactor: NoAuthFeatureGatingInteractor): TracingSampleRateSetting =
            TracingSampleRateSetting(interactor)
    }
}
