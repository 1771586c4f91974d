package app.di;

import valsavik.skeleton.AppInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AppInfo from ConfigModule. No other dependencies are involved.
 */
public final class ConfigFactory implements Factory<AppInfo> {
  public final ConfigModule module;

  public ConfigFactory(ConfigModule module) {
    this.module = module;
  }

  public static ConfigFactory create(ConfigModule module) {
    return new ConfigFactory(module);
  }

  /**
   * A new call to appInfo() is made on every get().
   */
  public static AppInfo provide(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.appInfo());
  }

  @Override
  public AppInfo get() {
    return provide(module);
  }
}
