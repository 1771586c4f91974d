/*
 * Builds a DefaultExperimentClient from a FeatureSource and a DefaultExperimentInteractor, both
 * taken from providers. The constructor and create only store the two providers. Each get() then
 * asks both providers again, so any scoping or reuse of the parts comes from the providers and not
 * from this factory.
 */
package valsavik.gates;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.DefaultExperimentClient;
import valsavik.featuregate2.DefaultExperimentInteractor;
import valsavik.featuregate3.FeatureSource;

/**
 * Each get() builds a new DefaultExperimentClient from what the providers return at that moment.
 */
public final class NoAuthFeatureGateImplFactory implements Factory<DefaultExperimentClient> {
    public final Provider<FeatureSource> sourceProvider;
    public final Provider<DefaultExperimentInteractor> interactorProvider;

    public NoAuthFeatureGateImplFactory(Provider<FeatureSource> sourceProvider, Provider<DefaultExperimentInteractor> interactorProvider) {
        this.sourceProvider = sourceProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public DefaultExperimentClient get() {
        // The source is fetched before the interactor, in the order the client's constructor takes
        // them.
        return new DefaultExperimentClient(sourceProvider.get(), interactorProvider.get());
    }

    public static NoAuthFeatureGateImplFactory create(Provider<FeatureSource> sourceProvider, Provider<DefaultExperimentInteractor> interactorProvider) {
        return new NoAuthFeatureGateImplFactory(sourceProvider, interactorProvider);
    }
}
