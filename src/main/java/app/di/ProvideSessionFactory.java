/*
 * Builds a ContextProvider of DeviceFieldsEvent by passing an EnvInfo, a Clock, a BatteryWatcher
 * and the Application to the AppModule's contextProvider. The module is held directly, while the
 * four inputs are held as Providers. get() resolves all four on every call and hands them to the
 * static provide in that order.
 */
package app.di;

import android.app.Application;
import app.analytics.ContextProvider;
import app.battery.BatteryWatcher;
import app.device.Clock;
import valsavik.deviceinfo.EnvInfo;
import valsavik.analytics3.DeviceFieldsEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSessionFactory implements Factory<ContextProvider<DeviceFieldsEvent>> {
  public final AppModule module;

  /**
   * accountProvider supplies the EnvInfo, configProvider the Clock and storageProvider the
   * BatteryWatcher, so match these fields by type, not by name, when editing the wiring.
   */
  public final Provider<EnvInfo> accountProvider;

  public final Provider<Clock> configProvider;

  public final Provider<BatteryWatcher> storageProvider;

  public final Provider<Application> applicationProvider;

  public ProvideSessionFactory(AppModule module,
      Provider<EnvInfo> accountProvider, Provider<Clock> configProvider,
      Provider<BatteryWatcher> storageProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideSessionFactory create(AppModule module,
      Provider<EnvInfo> accountProvider, Provider<Clock> configProvider,
      Provider<BatteryWatcher> storageProvider, Provider<Application> applicationProvider) {
    return new ProvideSessionFactory(module, accountProvider, configProvider, storageProvider, applicationProvider);
  }

  public static ContextProvider<DeviceFieldsEvent> provide(AppModule instance, EnvInfo account,
      Clock config, BatteryWatcher storage, Application application) {
    // If contextProvider returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.contextProvider(account, config, storage, application));
  }

  @Override
  public ContextProvider<DeviceFieldsEvent> get() {
    // Each get() asks all four Providers again, left to right, before calling into the module.
    return provide(module, accountProvider.get(), configProvider.get(), storageProvider.get(), applicationProvider.get());
  }
}
