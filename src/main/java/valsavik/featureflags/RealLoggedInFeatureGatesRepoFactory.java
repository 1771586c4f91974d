package valsavik.featureflags;

import valsavik.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.session.Session;

import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal;
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo;
import io.valt.valtandroid.features.RealLoggedInFeatureGatesRepo;

/**
 * Keeps four providers and resolves them only inside get(), so each call can see different
 * instances if a provider is unscoped.
 */
public final class RealLoggedInFeatureGatesRepoFactory implements Factory<RealLoggedInFeatureGatesRepo> {
  public final Provider<Session> sessionProvider;

  public final Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider;

  public final Provider<AndroidFeaturesDataSourceLocal> featuresProvider;

  public final Provider<ApiService> connectivityProvider;

  public RealLoggedInFeatureGatesRepoFactory(Provider<Session> sessionProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<ApiService> connectivityProvider) {
    this.sessionProvider = sessionProvider;
    this.loggedOutRepoProvider = loggedOutRepoProvider;
    this.featuresProvider = featuresProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public RealLoggedInFeatureGatesRepo get() {
    // Providers are queried in parameter order, session first, once each per get(); a failing
    // provider stops the build before later ones run.
    return newInstance(sessionProvider.get(), loggedOutRepoProvider.get(), featuresProvider.get(), connectivityProvider.get());
  }

  public static RealLoggedInFeatureGatesRepoFactory create(Provider<Session> sessionProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutRepoProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<ApiService> connectivityProvider) {
    return new RealLoggedInFeatureGatesRepoFactory(sessionProvider, loggedOutRepoProvider, featuresProvider, connectivityProvider);
  }

  /**
   * Positional arguments must keep the constructor's order: session, logged-out repo, features,
   * connectivity.
   */
  public static RealLoggedInFeatureGatesRepo newInstance(Session session,
      LoggedOutFeatureGatesRepo loggedOutRepo, AndroidFeaturesDataSourceLocal features,
      ApiService connectivity) {
    return new RealLoggedInFeatureGatesRepo(session, loggedOutRepo, features, connectivity);
  }
}
