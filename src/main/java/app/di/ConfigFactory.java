/*
 * Supplies an AppInfoProvider from the ConfigModule's getAuthConfig and takes no other inputs.
 * get() forwards the held module to the static provide.
 */
package app.di;

import valsavik.skeleton.AppInfoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<AppInfoProvider> {
  public final ConfigModule module;

  public ConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigFactory create(ConfigModule module) {
    return new ConfigFactory(module);
  }

  /**
   * A new call to getAuthConfig() is made on every get().
   */
  public static AppInfoProvider provide(ConfigModule instance) {
    // If getAuthConfig returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getAuthConfig());
  }

  @Override
  public AppInfoProvider get() {
    return provide(module);
  }
}
