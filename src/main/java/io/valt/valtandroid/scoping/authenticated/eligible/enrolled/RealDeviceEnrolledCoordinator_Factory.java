/*
 * Builds RealDeviceEnrolledCoordinator instances for Dagger from four injected dependencies: the
 * view host, a device-enrolled local data source, a SetupDependencies.Factory and a notifications
 * local data source. Construction only stores their providers. Each get() resolves all four and
 * passes them through newInstance to the coordinator constructor, creating a new coordinator every
 * time.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled;

import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.di.ViewHost;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal;
import io.valt.valtandroid.notifications.NotificationsDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies;

public final class RealDeviceEnrolledCoordinator_Factory implements Factory<RealDeviceEnrolledCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<DeviceEnrolledDataSourceLocal> dataSourceProvider;

  private final Provider<SetupDependencies.Factory> setupDependenciesFactoryProvider;

  private final Provider<NotificationsDataSourceLocal> notificationsDataSourceProvider;

  /**
   * Stores the providers without calling or null-checking them; resolution waits until get().
   */
  public RealDeviceEnrolledCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<DeviceEnrolledDataSourceLocal> dataSourceProvider,
      Provider<SetupDependencies.Factory> setupDependenciesFactoryProvider,
      Provider<NotificationsDataSourceLocal> notificationsDataSourceProvider) {
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.setupDependenciesFactoryProvider = setupDependenciesFactoryProvider;
    this.notificationsDataSourceProvider = notificationsDataSourceProvider;
  }

  public static RealDeviceEnrolledCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<DeviceEnrolledDataSourceLocal> dataSourceProvider,
      Provider<SetupDependencies.Factory> setupDependenciesFactoryProvider,
      Provider<NotificationsDataSourceLocal> notificationsDataSourceProvider) {
    return new RealDeviceEnrolledCoordinator_Factory(viewHostProvider, dataSourceProvider, setupDependenciesFactoryProvider, notificationsDataSourceProvider);
  }

  /**
   * Direct construction path that uses no providers. The parameter order mirrors the coordinator
   * constructor and must change along with it.
   */
  public static RealDeviceEnrolledCoordinator newInstance(ViewHost viewHost,
      DeviceEnrolledDataSourceLocal dataSource, SetupDependencies.Factory setupDependenciesFactory,
      NotificationsDataSourceLocal notificationsDataSource) {
    return new RealDeviceEnrolledCoordinator(viewHost, dataSource, setupDependenciesFactory, notificationsDataSource);
  }

  @Override
  public RealDeviceEnrolledCoordinator get() {
    // Resolves the providers in field order, then builds. No instance is cached, so any reuse of a
    // coordinator has to come from outside this class.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), setupDependenciesFactoryProvider.get(), notificationsDataSourceProvider.get());
  }
}
