/*
 * Builds RealRecoveryCoordinator instances for dependency injection from five stored providers.
 * get() resolves the view host, recovery data source, notification resender, a
 * DeviceEnrolledDependencies.Factory and a SecurePreferences value, in that order. It passes them
 * through newInstance to the coordinator constructor. A new coordinator results from every call.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery;

import valsavik.keyset.SecurePreferences;
import valsavik.di.ViewHost;
import valsavik.notifications.NotificationResender;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledDependencies;

public final class RealRecoveryCoordinator_Factory implements Factory<RealRecoveryCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<RecoveryDataSourceLocal> dataSourceProvider;

  private final Provider<NotificationResender> resendNotificationProvider;

  /**
   * The provider yields the DeviceEnrolledDependencies.Factory object itself, so the coordinator
   * receives that factory rather than anything already built from it.
   */
  private final Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledFactoryProvider;

  /**
   * Supplies the SecurePreferences instance that becomes the coordinator's last constructor
   * argument.
   */
  private final Provider<SecurePreferences> normalPreferencesProvider;

  public RealRecoveryCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<RecoveryDataSourceLocal> dataSourceProvider,
      Provider<NotificationResender> resendNotificationProvider,
      Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledFactoryProvider,
      Provider<SecurePreferences> normalPreferencesProvider) {
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resendNotificationProvider = resendNotificationProvider;
    this.deviceEnrolledFactoryProvider = deviceEnrolledFactoryProvider;
    this.normalPreferencesProvider = normalPreferencesProvider;
  }

  @Override
  public RealRecoveryCoordinator get() {
    // If any provider throws, the ones after it in this argument list are never called and no
    // coordinator is created.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), resendNotificationProvider.get(), deviceEnrolledFactoryProvider.get(), normalPreferencesProvider.get());
  }

  public static RealRecoveryCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<RecoveryDataSourceLocal> dataSourceProvider,
      Provider<NotificationResender> resendNotificationProvider,
      Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledFactoryProvider,
      Provider<SecurePreferences> normalPreferencesProvider) {
    return new RealRecoveryCoordinator_Factory(viewHostProvider, dataSourceProvider, resendNotificationProvider, deviceEnrolledFactoryProvider, normalPreferencesProvider);
  }

  public static RealRecoveryCoordinator newInstance(ViewHost viewHost,
      RecoveryDataSourceLocal dataSource, NotificationResender resendNotificationUseCase,
      DeviceEnrolledDependencies.Factory deviceEnrolledFactory,
      SecurePreferences normalPreferences) {
    // Always constructs with new, so repeated calls never return the same coordinator.
    return new RealRecoveryCoordinator(viewHost, dataSource, resendNotificationUseCase, deviceEnrolledFactory, normalPreferences);
  }
}
