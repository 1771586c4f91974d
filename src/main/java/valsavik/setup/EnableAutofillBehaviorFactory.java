/*
 * Creates EnableAutofillBehavior objects for Dagger from a ViewHost, a SetupDataSourceLocal, an
 * AndroidFeaturesDataSourceLocal and an AppInfoDataSourceLocal. Unlike the auto-lock and
 * connect-computer factories, it takes no CoroutineDispatcher. The constructor or create() stores
 * the four providers. get() resolves each once and routes them through newInstance, which builds a
 * new behavior per call.
 */
package valsavik.setup;

import valsavik.di.ViewHost;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior;

public final class EnableAutofillBehaviorFactory implements Factory<EnableAutofillBehavior> {
  public final Provider<ViewHost> accountProvider;

  public final Provider<SetupDataSourceLocal> localProvider;

  public final Provider<AndroidFeaturesDataSourceLocal> featuresProvider;

  public final Provider<AppInfoDataSourceLocal> appInfoProvider;

  public EnableAutofillBehaviorFactory(Provider<ViewHost> accountProvider,
      Provider<SetupDataSourceLocal> localProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<AppInfoDataSourceLocal> appInfoProvider) {
    this.accountProvider = accountProvider;
    this.localProvider = localProvider;
    this.featuresProvider = featuresProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public EnableAutofillBehavior get() {
    // Arguments are read left to right, ViewHost first. An exception from any provider ends the
    // call before the behavior exists.
    return newInstance(accountProvider.get(), localProvider.get(), featuresProvider.get(), appInfoProvider.get());
  }

  public static EnableAutofillBehaviorFactory create(Provider<ViewHost> accountProvider,
      Provider<SetupDataSourceLocal> localProvider,
      Provider<AndroidFeaturesDataSourceLocal> featuresProvider,
      Provider<AppInfoDataSourceLocal> appInfoProvider) {
    return new EnableAutofillBehaviorFactory(accountProvider, localProvider, featuresProvider, appInfoProvider);
  }

  /**
   * Direct construction for callers that hold resolved values. The parameter order must match the
   * EnableAutofillBehavior constructor.
   */
  public static EnableAutofillBehavior newInstance(ViewHost account,
      SetupDataSourceLocal local, AndroidFeaturesDataSourceLocal features,
      AppInfoDataSourceLocal appInfo) {
    return new EnableAutofillBehavior(account, local, features, appInfo);
  }
}
