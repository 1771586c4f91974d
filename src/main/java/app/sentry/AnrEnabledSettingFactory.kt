/*
 * Dagger factory for AnrEnabledSetting; get() pulls an interactor from the provider on each call
 * and builds a fresh setting around it.
 */
package app.sentry

import dagger.internal.Factory
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import javax.inject.Provider

class AnrEnabledSettingFactory(
    private val interactorProvider: Provider<NoAuthFeatureGatingInteractor>
) : Factory<AnrEnabledSetting> {

    override fun get(): AnrEnabledSetting =
        createSetting(interactorProvider.get())

    companion object {
        @JvmStatic
        fun create(interactorProvider: Provider<NoAuthFeatureGatingInteractor>): AnrEnabledSettingFactory =
            AnrEnabledSettingFactory(interactorProvider)

        // Plain constructor call, usable where an interactor is already at hand and no provider is
        // involved.
        fun createSetting(interactor: NoAuthFeatureGatingInteractor): AnrEnabledSetting =
            AnrEnabledSetting(interactor)
    }
}
