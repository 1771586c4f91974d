/*
 * A Dagger factory for UserExperimentInteractor. It stores four providers and calls none of them
 * until get(), which pulls one value from each.
 */
package valsavik.gates;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.ExposureLogger;
import valsavik.featuregate2.UserExperimentInteractor;
import valsavik.featuregate2.VariantComparator;
import valsavik.featuregate3.FeatureGateRepository;

/**
 * Each get() builds a new UserExperimentInteractor from what the providers return at that moment.
 */
public final class AuthFeatureGateFetcherFactory implements Factory<UserExperimentInteractor> {
    /**
     * These fields are public and final, and the constructor sets them once.
     */
    public final Provider<String> userIdProvider;
    public final Provider<FeatureGateRepository> repositoryProvider;
    public final Provider<ExposureLogger> loggerProvider;
    public final Provider<VariantComparator> comparatorProvider;

    /**
     * The constructor only stores the providers, so a failing provider fails at get(), not here.
     */
    public AuthFeatureGateFetcherFactory(Provider<String> userIdProvider, Provider<FeatureGateRepository> repositoryProvider, Provider<ExposureLogger> loggerProvider, Provider<VariantComparator> comparatorProvider) {
        this.userIdProvider = userIdProvider;
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.comparatorProvider = comparatorProvider;
    }

    @Override
    public UserExperimentInteractor get() {
        // Arguments follow the constructor's order: user id, repository, exposure logger,
        // comparator. Nothing is cached, so two get() calls return two separate instances.
        return new UserExperimentInteractor(userIdProvider.get(), repositoryProvider.get(), loggerProvider.get(), comparatorProvider.get());
    }

    /**
     * The same as calling the constructor.
     */
    public static AuthFeatureGateFetcherFactory create(Provider<String> userIdProvider, Provider<FeatureGateRepository> repositoryProvider, Provider<ExposureLogger> loggerProvider, Provider<VariantComparator> comparatorProvider) {
        return new AuthFeatureGateFetcherFactory(userIdProvider, repositoryProvider, loggerProvider, comparatorProvider);
    }
}
