package valsavik.analyticsgate;

import valsavik.featuregate2.NoAuthFeatureGatingInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an SsaFeatureGate from an NoAuthFeatureGatingInteractor obtained through the injected provider.
 */
public final class DataSourceFactory implements Factory<SsaFeatureGate> {
    public final Provider<NoAuthFeatureGatingInteractor> accountProvider;

    public DataSourceFactory(Provider<NoAuthFeatureGatingInteractor> accountProvider) {
        this.accountProvider = accountProvider;
    }

    public static DataSourceFactory create(Provider<NoAuthFeatureGatingInteractor> accountProvider) {
        return new DataSourceFactory(accountProvider);
    }

    /**
     * Static path for callers that already hold an NoAuthFeatureGatingInteractor and need no provider lookup.
     */
    public static SsaFeatureGate newInstance(NoAuthFeatureGatingInteractor interactor) {
        return new SsaFeatureGate(interactor);
    }

    @Override
    public SsaFeatureGate get() {
        // The account is fetched from the provider on each get, never stored by this factory.
        return newInstance(this.accountProvider.get());
    }
}
