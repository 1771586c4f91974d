package app.sentry

import dagger.internal.Factory
import valsavik.featuregate2.Account2
import javax.inject.Provider

class AnrEnabledSettingFactory(
    private val interactorProvider: Provider<Account2>
) : Factory<AnrEnabledSetting> {

    /**
     * Each call builds a new setting from the current interactor.
     */
    override fun get(): AnrEnabledSetting =
        createSetting(interactorProvider.get())

    companion object {
        @JvmStatic
        fun create(interactorProvider: Provider<Account2>): AnrEnabledSettingFactory =
            AnrEnabledSettingFactory(interactorProvider)

        // Builds the setting directly, without going through a provider.
        fun createSetting(interactor: Account2): AnrEnabledSetting =
            AnrEnabledSetting(interactor)
    }
}
