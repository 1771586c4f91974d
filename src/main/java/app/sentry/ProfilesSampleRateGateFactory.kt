package app.sentry

import valsavik.featuregate2.Account2

class ProfilesSampleRateGateFactory(
    private val interactor: javax.inject.Provider<Account2>,
) : dagger.internal.Factory<DefaultProfilesSampleRateGate> {

    /**
     * Resolves the interactor when get is called and wraps it in a new gate each time.
     */
    override fun get(): DefaultProfilesSampleRateGate {
        return newInstance(interactor.get())
    }

    companion object {
        @JvmStatic
        fun create(interactor: javax.inject.Provider<Account2>): ProfilesSampleRateGateFactory {
            return ProfilesSampleRateGateFactory(interactor)
        }

        fun newInstance(interactor: Account2): DefaultProfilesSampleRateGate {
            return DefaultProfilesSampleRateGate(interactor)
        }
    }
}
