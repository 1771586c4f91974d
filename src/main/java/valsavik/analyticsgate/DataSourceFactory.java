package valsavik.analyticsgate;

import valsavik.featuregate2.Account2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an SsaFeatureGate from an Account2 obtained through the injected provider.
 */
public final class DataSourceFactory implements Factory<SsaFeatureGate> {
    public final Provider<Account2> accountProvider;

    public DataSourceFactory(Provider<Account2> accountProvider) {
        this.accountProvider = accountProvider;
    }

    public static DataSourceFactory create(Provider<Account2> accountProvider) {
        return new DataSourceFactory(accountProvider);
    }

    /**
     * Static path for callers that already hold an Account2 and need no provider lookup.
     */
    public static SsaFeatureGate newInstance(Account2 account2) {
        return new SsaFeatureGate(account2);
    }

    @Override
    public SsaFeatureGate get() {
        // The account is fetched from the provider on each get, never stored by this factory.
        return newInstance(this.accountProvider.get());
    }
}
