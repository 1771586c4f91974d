/*
 * Builds RealFeatureGatesDataSourceLocal objects for the Dagger graph from an
 * AppInfoDataSourceLocal and a SecurePreferences. The two providers are held unresolved. get()
 * asks each for a value and hands both to newInstance, which calls the constructor, so every get()
 * yields a new object.
 */
package valsavik.featureflags;

import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.features.RealFeatureGatesDataSourceLocal;

public final class RealFeatureGatesDataSourceLocalFactory implements Factory<RealFeatureGatesDataSourceLocal> {
  public final Provider<AppInfoDataSourceLocal> appInfoProvider;

  public final Provider<SecurePreferences> dependencyProvider;

  public RealFeatureGatesDataSourceLocalFactory(Provider<AppInfoDataSourceLocal> appInfoProvider,
      Provider<SecurePreferences> dependencyProvider) {
    this.appInfoProvider = appInfoProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public RealFeatureGatesDataSourceLocal get() {
    // Java evaluates arguments left to right, so appInfoProvider is queried before
    // dependencyProvider, and if the first throws, the second is never asked.
    return newInstance(appInfoProvider.get(), dependencyProvider.get());
  }

  public static RealFeatureGatesDataSourceLocalFactory create(
      Provider<AppInfoDataSourceLocal> appInfoProvider,
      Provider<SecurePreferences> dependencyProvider) {
    return new RealFeatureGatesDataSourceLocalFactory(appInfoProvider, dependencyProvider);
  }

  public static RealFeatureGatesDataSourceLocal newInstance(AppInfoDataSourceLocal appInfo,
      SecurePreferences dependency) {
    return new RealFeatureGatesDataSourceLocal(appInfo, dependency);
  }
}
