/*
 * Dagger factory that builds a NoAuthFeatureGateHolder through ServicesModule.repository from nine
 * dependencies: the Android Context, local device info, an HttpRequestor, network configuration,
 * EnvInfo, a String, a Clock, an ExposureLogger and a crash reporter manager. The constructor and
 * create() only store the module and providers. get() resolves every provider in field order and
 * passes the results unchanged, in the same order, to provideRepository.
 */
package app.di;

import android.content.Context;

import valsavik.featuregate2.ExposureLogger;
import valsavik.crashreporting.CrashReporterManager;
import app.device.Clock;
import valsavik.deviceinfo.EnvInfo;
import valsavik.featuregate.NoAuthFeatureGateHolder;
import com.dropbox.core.http.HttpRequestor;
import valsavik.network2.DropboxNetworkConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class RepositoryFactory implements Factory<NoAuthFeatureGateHolder> {
  public final ServicesModule module;

  public final Provider<Context> contextProvider;

  /**
   * Supplies the local device info data source, the second argument after the Context.
   */
  public final Provider<DeviceInfoDataSourceLocal> deviceInfoProvider;

  /**
   * Supplies the HttpRequestor that reaches the module as its key argument.
   */
  public final Provider<HttpRequestor> keyProvider;

  /**
   * Supplies the DropboxNetworkConfig, passed fourth.
   */
  public final Provider<DropboxNetworkConfig> networkConfigProvider;

  public final Provider<EnvInfo> configProvider;

  /**
   * Supplies the String that reaches the module as its name argument.
   */
  public final Provider<String> nameProvider;

  /**
   * Supplies the Clock that reaches the module as its session argument.
   */
  public final Provider<Clock> sessionProvider;

  /**
   * Supplies the ExposureLogger passed as the client argument.
   */
  public final Provider<ExposureLogger> clientProvider;

  public final Provider<CrashReporterManager> crashReporterManagerProvider;

  public RepositoryFactory(ServicesModule module, Provider<Context> contextProvider,
      Provider<DeviceInfoDataSourceLocal> deviceInfoProvider, Provider<HttpRequestor> keyProvider,
      Provider<DropboxNetworkConfig> networkConfigProvider, Provider<EnvInfo> configProvider,
      Provider<String> nameProvider, Provider<Clock> sessionProvider,
      Provider<ExposureLogger> clientProvider, Provider<CrashReporterManager> crashReporterManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.keyProvider = keyProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.configProvider = configProvider;
    this.nameProvider = nameProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.crashReporterManagerProvider = crashReporterManagerProvider;
  }

  @Override
  public NoAuthFeatureGateHolder get() {
    // All nine dependencies are resolved left to right before the module is called, so a failure
    // in any provider stops the build before ServicesModule.repository runs.
    return provideRepository(module, contextProvider.get(), deviceInfoProvider.get(), keyProvider.get(), networkConfigProvider.get(), configProvider.get(), nameProvider.get(), sessionProvider.get(), clientProvider.get(), crashReporterManagerProvider.get());
  }

  public static RepositoryFactory create(ServicesModule module,
      Provider<Context> contextProvider, Provider<DeviceInfoDataSourceLocal> deviceInfoProvider,
      Provider<HttpRequestor> keyProvider, Provider<DropboxNetworkConfig> networkConfigProvider,
      Provider<EnvInfo> configProvider, Provider<String> nameProvider,
      Provider<Clock> sessionProvider, Provider<ExposureLogger> clientProvider,
      Provider<CrashReporterManager> crashReporterManagerProvider) {
    return new RepositoryFactory(module, contextProvider, deviceInfoProvider, keyProvider, networkConfigProvider, configProvider, nameProvider, sessionProvider, clientProvider, crashReporterManagerProvider);
  }

  /**
   * Builds the feature gate holder through the module's repository method; the result is passed
   * through Preconditions.checkNotNullFromProvides.
   */
  public static NoAuthFeatureGateHolder provideRepository(ServicesModule instance, Context context,
      DeviceInfoDataSourceLocal deviceInfo, HttpRequestor key, DropboxNetworkConfig networkConfig, EnvInfo config,
      String name, Clock session, ExposureLogger client, CrashReporterManager crashReporterManager) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException rather than
    // return it.
    return Preconditions.checkNotNullFromProvides(instance.repository(context, deviceInfo, key, networkConfig, config, name, session, client, crashReporterManager));
  }
}
