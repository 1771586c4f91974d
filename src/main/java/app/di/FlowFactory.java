/*
 * Dagger factory for a ContextProvider of ApplicationFieldsEvent, built by AppModule.flow from
 * build information and EnvInfo. The constructor and create() store the module and two providers.
 * get() resolves BuildInfo first and EnvInfo second, then delegates to provideFlow.
 */
package app.di;

import app.analytics.ContextProvider;
import valsavik.buildinfo.BuildInfo;
import valsavik.deviceinfo.EnvInfo;
import valsavik.analytics3.ApplicationFieldsEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FlowFactory implements Factory<ContextProvider<ApplicationFieldsEvent>> {
  public final AppModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<EnvInfo> configProvider;

  public FlowFactory(AppModule module, Provider<BuildInfo> buildInfoProvider,
      Provider<EnvInfo> configProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ContextProvider<ApplicationFieldsEvent> get() {
    // Both dependencies are requested from their providers on every call; whether those are shared
    // instances depends on how the providers are scoped, not on this class.
    return provideFlow(module, buildInfoProvider.get(), configProvider.get());
  }

  public static FlowFactory create(AppModule module, Provider<BuildInfo> buildInfoProvider,
      Provider<EnvInfo> configProvider) {
    return new FlowFactory(module, buildInfoProvider, configProvider);
  }

  /**
   * The returned ContextProvider is passed through Preconditions.checkNotNullFromProvides, as the
   * other module bindings are.
   */
  public static ContextProvider<ApplicationFieldsEvent> provideFlow(AppModule instance,
      BuildInfo buildInfo, EnvInfo config) {
    return Preconditions.checkNotNullFromProvides(instance.flow(buildInfo, config));
  }
}
