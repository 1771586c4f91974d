/*
 * Builds DefaultProfilesSampleRateGate instances for dependency injection. create wraps a provider
 * of the gating interactor, and each get call resolves that provider and passes the result to
 * newInstance.
 */
package app.sentry

import valsavik.featuregate2.NoAuthFeatureGatingInteractor

class ProfilesSampleRateGateFactory(
    private val interactor: javax.inject.Provider<NoAuthFeatureGatingInteractor>,
) : dagger.internal.Factory<DefaultProfilesSampleRateGate> {

    override fun get(): DefaultProfilesSampleRateGate {
        // A new gate is built on every call; this factory keeps no instance.
        return newInstance(interactor.get())
    }

    companion object {
        @JvmStatic
        fun create(interactor: javax.inject.Provider<NoAuthFeatureGatingInteractor>): ProfilesSampleRateGateFactory {
            return ProfilesSampleRateGateFactory(interactor)
        }

        fun newInstance(interactor: NoAuthFeatureGatingInteractor): DefaultProfilesSampleRateGate {
            return DefaultProfilesSampleRateGate(interactor)
        }
    }
}
