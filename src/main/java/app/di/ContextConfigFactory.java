/*
 * Dagger factory that produces EnvInfo by resolving the Android Context from its provider and
 * passing it to CoreModule.contextConfig. create() and the constructor only store the module and
 * provider, so nothing is built until get() runs.
 */
package app.di;

import android.content.Context;

import valsavik.deviceinfo.EnvInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextConfigFactory implements Factory<EnvInfo> {
  public final CoreModule module;

  public final Provider<Context> contextProvider;

  public ContextConfigFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvInfo get() {
    // The Context is resolved again on each call and handed straight to the module.
    return provideConfig(module, contextProvider.get());
  }

  public static ContextConfigFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new ContextConfigFactory(module, contextProvider);
  }

  /**
   * The module result is wrapped in Preconditions.checkNotNullFromProvides, so callers can rely on a non-null EnvInfo.
   */
  public static EnvInfo provideConfig(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.contextConfig(context));
  }
}
