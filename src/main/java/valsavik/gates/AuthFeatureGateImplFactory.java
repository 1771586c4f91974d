/*
 * A Dagger factory for UserExperimentClient; its three providers are stored and read only inside
 * get().
 */
package valsavik.gates;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.UserExperimentClient;
import valsavik.featuregate2.UserExperimentInteractor;
import valsavik.featuregate3.FeatureSource;

/**
 * Each get() builds a new UserExperimentClient from what the providers return at that moment.
 */
public final class AuthFeatureGateImplFactory implements Factory<UserExperimentClient> {
    public final Provider<String> userIdProvider;
    public final Provider<FeatureSource> sourceProvider;
    public final Provider<UserExperimentInteractor> interactorProvider;

    /**
     * Nothing is called here, so a provider that fails does so at get().
     */
    public AuthFeatureGateImplFactory(Provider<String> userIdProvider, Provider<FeatureSource> sourceProvider, Provider<UserExperimentInteractor> interactorProvider) {
        this.userIdProvider = userIdProvider;
        this.sourceProvider = sourceProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public UserExperimentClient get() {
        // Each get() also asks interactorProvider, so an interactor provider that does not cache
        // gives each client its own interactor.
        return new UserExperimentClient(userIdProvider.get(), sourceProvider.get(), interactorProvider.get());
    }

    /**
     * The same as calling the constructor.
     */
    public static AuthFeatureGateImplFactory create(Provider<String> userIdProvider, Provider<FeatureSource> sourceProvider, Provider<UserExperimentInteractor> interactorProvider) {
        return new AuthFeatureGateImplFactory(userIdProvider, sourceProvider, interactorProvider);
    }
}
