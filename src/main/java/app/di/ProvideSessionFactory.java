package app.di;

import android.app.Application;
import app.analytics.ContextProvider;
import app.battery.BatteryWatcher;
import app.device.Clock;
import valsavik.env.EnvInfo;
import valsavik.analytics3.DeviceFieldsEvent;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Builds the device-fields context provider from four injected sources plus the module. Nothing is
 * cached, so each get() produces a new result.
 */
public final class ProvideSessionFactory implements e<ContextProvider<DeviceFieldsEvent>> {
  public final AppModule module;

  public final i<EnvInfo> accountProvider;

  public final i<Clock> configProvider;

  public final i<BatteryWatcher> storageProvider;

  public final i<Application> applicationProvider;

  public ProvideSessionFactory(AppModule module,
      i<EnvInfo> accountProvider, i<Clock> configProvider,
      i<BatteryWatcher> storageProvider, i<Application> applicationProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideSessionFactory create(AppModule module,
      i<EnvInfo> accountProvider, i<Clock> configProvider,
      i<BatteryWatcher> storageProvider, i<Application> applicationProvider) {
    return new ProvideSessionFactory(module, accountProvider, configProvider, storageProvider, applicationProvider);
  }

  /**
   * The argument order must match AppModule.contextProvider: EnvInfo, Clock, BatteryWatcher,
   * Application. Swapping the two same-shaped calls would not compile, because each type is
   * distinct.
   */
  public static ContextProvider<DeviceFieldsEvent> provide(AppModule instance, EnvInfo account,
      Clock config, BatteryWatcher storage, Application application) {
    return h.c(instance.contextProvider(account, config, storage, application));
  }

  @Override
  public ContextProvider<DeviceFieldsEvent> get() {
    // Each provider is read on every call, so the values come from whatever the providers yield at
    // that moment.
    return provide(module, accountProvider.get(), configProvider.get(), storageProvider.get(), applicationProvider.get());
  }
}
