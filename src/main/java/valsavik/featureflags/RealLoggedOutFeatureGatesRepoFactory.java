/*
 * Produces RealLoggedOutFeatureGatesRepo instances for Dagger from a FeatureGatesDataSourceLocal,
 * a NoAuthFeatureGatingInteractor, an AndroidFeaturesDataSourceLocal and a CoroutineDispatcher.
 * create() and the constructor are equivalent ways to build the factory. get() funnels the four
 * resolved values through newInstance, which is the only place the repository is constructed. Each
 * call therefore builds a new repository object.
 */
package valsavik.featureflags;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.NoAuthFeatureGatingInteractor;

import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal;
import io.valt.valtandroid.features.FeatureGatesDataSourceLocal;
import io.valt.valtandroid.features.RealLoggedOutFeatureGatesRepo;

/**
 * Keeps four providers and resolves them only inside get(); note the NoAuthFeatureGatingInteractor provider is stored
 * under the name sessionProvider.
 */
public final class RealLoggedOutFeatureGatesRepoFactory implements Factory<RealLoggedOutFeatureGatesRepo> {
  public final Provider<FeatureGatesDataSourceLocal> localProvider;

  public final Provider<NoAuthFeatureGatingInteractor> sessionProvider;

  public final Provider<AndroidFeaturesDataSourceLocal> featuresProvider;

  public final Provider<CoroutineDispatcher> connectivityProvider;

  public RealLoggedOutFeatureGatesRepoFactory(Provider<FeatureGatesDataSourceLocal> localProvider,
      Provider<NoAuthFeatureGatingInteractor> sessionProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<CoroutineDispatcher> connectivityProvider) {
    this.localProvider = localProvider;
    this.sessionProvider = sessionProvider;
    this.featuresProvider = featuresProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public RealLoggedOutFeatureGatesRepo get() {
    // Providers are asked in argument order, local first and dispatcher last. An exception from
    // any one stops the rest, and no repository is built.
    return newInstance(localProvider.get(), sessionProvider.get(), featuresProvider.get(), connectivityProvider.get());
  }

  public static RealLoggedOutFeatureGatesRepoFactory create(
      Provider<FeatureGatesDataSourceLocal> localProvider, Provider<NoAuthFeatureGatingInteractor> sessionProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<CoroutineDispatcher> connectivityProvider) {
    return new RealLoggedOutFeatureGatesRepoFactory(localProvider, sessionProvider, featuresProvider, connectivityProvider);
  }

  /**
   * Static entry for callers that already hold the four values. They go to the constructor in the
   * order they arrive, with no checks.
   */
  public static RealLoggedOutFeatureGatesRepo newInstance(FeatureGatesDataSourceLocal local,
      NoAuthFeatureGatingInteractor session, AndroidFeaturesDataSourceLocal features, CoroutineDispatcher connectivity) {
    return new RealLoggedOutFeatureGatesRepo(local, session, features, connectivity);
  }
}
