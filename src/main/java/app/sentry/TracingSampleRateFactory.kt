package app.sentry

import dagger.internal.Factory
import valsavik.featuregate2.Account2
import javax.inject.Provider

class TracingSampleRateFactory(
    private val interactorProvider: Provider<Account2>
) : Factory<TracingSampleRateSetting> {

    /**
     * Each call builds a new setting from the current interactor.
     */
    override fun get(): TracingSampleRateSetting =
        createSetting(interactorProvider.get())

    companion object {
        @JvmStatic
        fun create(interactorProvider: Provider<Account2>): TracingSampleRateFactory =
            TracingSampleRateFactory(interactorProvider)

        // Builds the setting directly, without going through a provider.
        fun createSetting(interactor: Account2): TracingSampleRateSetting =
            TracingSampleRateSetting(interactor)
    }
}
