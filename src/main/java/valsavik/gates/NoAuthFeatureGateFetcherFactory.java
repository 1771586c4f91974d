/*
 * A Dagger factory for DefaultExperimentInteractor that, unlike the user-id factory, takes no user
 * id; its three providers are read only in get().
 */
package valsavik.gates;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.DefaultExperimentInteractor;
import valsavik.featuregate2.ExposureLogger;
import valsavik.featuregate2.VariantComparator;
import valsavik.featuregate3.FeatureGateRepository;

/**
 * Each get() builds a new DefaultExperimentInteractor from what the providers return at that
 * moment.
 */
public final class NoAuthFeatureGateFetcherFactory implements Factory<DefaultExperimentInteractor> {
    public final Provider<FeatureGateRepository> repositoryProvider;
    public final Provider<ExposureLogger> loggerProvider;
    public final Provider<VariantComparator> comparatorProvider;

    /**
     * The constructor only stores the providers; none of them is called until get().
     */
    public NoAuthFeatureGateFetcherFactory(Provider<FeatureGateRepository> repositoryProvider, Provider<ExposureLogger> loggerProvider, Provider<VariantComparator> comparatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.loggerProvider = loggerProvider;
        this.comparatorProvider = comparatorProvider;
    }

    @Override
    public DefaultExperimentInteractor get() {
        // Arguments are repository, exposure logger, then comparator. No instance is cached, so
        // each get() returns a new one.
        return new DefaultExperimentInteractor(repositoryProvider.get(), loggerProvider.get(), comparatorProvider.get());
    }

    /**
     * The same as calling the constructor.
     */
    public static NoAuthFeatureGateFetcherFactory create(Provider<FeatureGateRepository> repositoryProvider, Provider<ExposureLogger> loggerProvider, Provider<VariantComparator> comparatorProvider) {
        return new NoAuthFeatureGateFetcherFactory(repositoryProvider, loggerProvider, comparatorProvider);
    }
}
