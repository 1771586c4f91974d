/*
 * Supplies RealLoggedInFeatureGatesRepo instances to Dagger from four dependencies: a
 * FeatureGateLookup, a LoggedOutFeatureGatesRepo, an AndroidFeaturesDataSourceLocal and a
 * CoroutineDispatcher. The constructor and create() only store the providers, and nothing is
 * resolved until get(), which pulls one value from each and passes them to newInstance. Each get()
 * constructs a new repository, though whether the dependencies themselves are shared depends on
 * the providers.
 */
package valsavik.featureflags;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.featuregate2.FeatureGateLookup;

import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal;
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo;
import io.valt.valtandroid.features.RealLoggedInFeatureGatesRepo;

public final class RealLoggedInFeatureGatesRepoFactory implements Factory<RealLoggedInFeatureGatesRepo> {
  public final Provider<FeatureGateLookup> sessionProvider;

  public final Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider;

  public final Provider<AndroidFeaturesDataSourceLocal> featuresProvider;

  public final Provider<CoroutineDispatcher> connectivityProvider;

  /**
   * No null check is made here, so a null provider only shows up as a NullPointerException when
   * get() runs.
   */
  public RealLoggedInFeatureGatesRepoFactory(Provider<FeatureGateLookup> sessionProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<CoroutineDispatcher> connectivityProvider) {
    this.sessionProvider = sessionProvider;
    this.loggedOutRepoProvider = loggedOutRepoProvider;
    this.featuresProvider = featuresProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public RealLoggedInFeatureGatesRepo get() {
    return newInstance(sessionProvider.get(), loggedOutRepoProvider.get(), featuresProvider.get(), connectivityProvider.get());
  }

  public static RealLoggedInFeatureGatesRepoFactory create(Provider<FeatureGateLookup> sessionProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<CoroutineDispatcher> connectivityProvider) {
    return new RealLoggedInFeatureGatesRepoFactory(sessionProvider, loggedOutRepoProvider, featuresProvider, connectivityProvider);
  }

  /**
   * Lets callers that already hold resolved values build the repository without providers. The
   * parameter order mirrors the constructor.
   */
  public static RealLoggedInFeatureGatesRepo newInstance(FeatureGateLookup session,
      LoggedOutFeatureGatesRepo loggedOutRepo, AndroidFeaturesDataSourceLocal features,
      CoroutineDispatcher connectivity) {
    return new RealLoggedInFeatureGatesRepo(session, loggedOutRepo, features, connectivity);
  }
}
