/*
 * Builds RealRemoteDataSource objects for Dagger from a SetupDataSourceLocal, an
 * AppInfoDataSourceLocal and a RequestRunner. The providers are read only when get() runs, and the
 * values go through newInstance to the RealRemoteDataSource constructor.
 */
package valsavik.setup;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.network2.RequestRunner;

import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;

/**
 * Stores three providers and resolves them only in get(), giving a new RealRemoteDataSource on every
 * call.
 */
public final class RecoveryWordsFactory implements Factory<RealRemoteDataSource> {
  public final Provider<SetupDataSourceLocal> localProvider;

  public final Provider<AppInfoDataSourceLocal> appInfoProvider;

  /**
   * Holds the RequestRunner provider. This factory's only use of the RequestRunner is to pass it
   * as the last constructor argument.
   */
  public final Provider<RequestRunner> dependencyProvider;

  public RecoveryWordsFactory(Provider<SetupDataSourceLocal> localProvider,
      Provider<AppInfoDataSourceLocal> appInfoProvider,
      Provider<RequestRunner> dependencyProvider) {
    this.localProvider = localProvider;
    this.appInfoProvider = appInfoProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RealRemoteDataSource get() {
    // Providers are queried in argument order, SetupDataSourceLocal first. If any throws, no data
    // source is created and the later providers are not called.
    return newInstance(localProvider.get(), appInfoProvider.get(), dependencyProvider.get());
  }

  public static RecoveryWordsFactory create(Provider<SetupDataSourceLocal> localProvider,
      Provider<AppInfoDataSourceLocal> appInfoProvider,
      Provider<RequestRunner> dependencyProvider) {
    return new RecoveryWordsFactory(localProvider, appInfoProvider, dependencyProvider);
  }

  /**
   * Argument order must match the RealRemoteDataSource constructor; values are forwarded unchanged.
   */
  public static RealRemoteDataSource newInstance(SetupDataSourceLocal local,
      AppInfoDataSourceLocal appInfo, RequestRunner dependency) {
    return new RealRemoteDataSource(local, local, appInfo, dependency);
  }
}
