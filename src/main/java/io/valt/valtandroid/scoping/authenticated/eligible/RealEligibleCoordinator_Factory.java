/*
 * Builds RealEligibleCoordinator instances for Dagger from ten injected dependencies. The
 * constructor, or the static create method, stores one javax.inject.Provider per dependency. Each
 * get() call then asks every provider for a value and hands the ten values to newInstance, which
 * calls the coordinator constructor. Only the final provider fields persist between calls, so
 * repeated get() calls return separate coordinators. Whether those coordinators share dependencies
 * depends on how each provider is bound.
 */
package io.valt.valtandroid.scoping.authenticated.eligible;

import valsavik.authenticated.AccountPersistor;
import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.eligibility.VerifyEmailDataSourceRemote;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.di.ViewHost;

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal;
import io.valt.valtandroid.notifications.MonitorEnrollmentNotificationsBehavior;
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.DeviceEnrolledDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies;

/**
 * Implements Dagger's Factory, which is itself a Provider, so this object can be used anywhere a
 * Provider<RealEligibleCoordinator> is expected.
 */
public final class RealEligibleCoordinator_Factory implements Factory<RealEligibleCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<EligibleAccountDataSourceLocal> dataSourceProvider;

  private final Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider;

  private final Provider<MonitorEnrollmentNotificationsBehavior> monitorEnrollmentNotificationsProvider;

  /**
   * EnrollDeviceUseCase has no import because it resolves from this same package.
   */
  private final Provider<EnrollDeviceUseCase> enrollDeviceProvider;

  private final Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledDependencyFactoryProvider;

  private final Provider<RecoveryDependencies.Factory> recoveryDependencyFactoryProvider;

  private final Provider<VerifyEmailDataSourceRemote> verifyEmailDataSourceRemoteProvider;

  private final Provider<AccountPersistor> accountPersistorProvider;

  /**
   * Supplies the kotlinx CoroutineDispatcher passed to the coordinator as defaultDispatcher; which
   * dispatcher that is depends on the binding, not on this class.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Only stores the providers. None is called or checked for null here, so a null provider
   * surfaces later as a NullPointerException inside get().
   */
  public RealEligibleCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<EligibleAccountDataSourceLocal> dataSourceProvider,
      Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider,
      Provider<MonitorEnrollmentNotificationsBehavior> monitorEnrollmentNotificationsProvider,
      Provider<EnrollDeviceUseCase> enrollDeviceProvider,
      Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledDependencyFactoryProvider,
      Provider<RecoveryDependencies.Factory> recoveryDependencyFactoryProvider,
      Provider<VerifyEmailDataSourceRemote> verifyEmailDataSourceRemoteProvider,
      Provider<AccountPersistor> accountPersistorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.verifyEnrolledDeviceProvider = verifyEnrolledDeviceProvider;
    this.monitorEnrollmentNotificationsProvider = monitorEnrollmentNotificationsProvider;
    this.enrollDeviceProvider = enrollDeviceProvider;
    this.deviceEnrolledDependencyFactoryProvider = deviceEnrolledDependencyFactoryProvider;
    this.recoveryDependencyFactoryProvider = recoveryDependencyFactoryProvider;
    this.verifyEmailDataSourceRemoteProvider = verifyEmailDataSourceRemoteProvider;
    this.accountPersistorProvider = accountPersistorProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same ten providers in the same order.
   */
  public static RealEligibleCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<EligibleAccountDataSourceLocal> dataSourceProvider,
      Provider<VerifyEnrolledDeviceUseCase> verifyEnrolledDeviceProvider,
      Provider<MonitorEnrollmentNotificationsBehavior> monitorEnrollmentNotificationsProvider,
      Provider<EnrollDeviceUseCase> enrollDeviceProvider,
      Provider<DeviceEnrolledDependencies.Factory> deviceEnrolledDependencyFactoryProvider,
      Provider<RecoveryDependencies.Factory> recoveryDependencyFactoryProvider,
      Provider<VerifyEmailDataSourceRemote> verifyEmailDataSourceRemoteProvider,
      Provider<AccountPersistor> accountPersistorProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RealEligibleCoordinator_Factory(viewHostProvider, dataSourceProvider, verifyEnrolledDeviceProvider, monitorEnrollmentNotificationsProvider, enrollDeviceProvider, deviceEnrolledDependencyFactoryProvider, recoveryDependencyFactoryProvider, verifyEmailDataSourceRemoteProvider, accountPersistorProvider, defaultDispatcherProvider);
  }

  /**
   * Builds a coordinator from ready values without any provider, for callers that already hold the
   * dependencies. Arguments are passed positionally, so this parameter order must stay in step
   * with the RealEligibleCoordinator constructor whenever either one changes.
   */
  public static RealEligibleCoordinator newInstance(ViewHost viewHost,
      EligibleAccountDataSourceLocal dataSource, VerifyEnrolledDeviceUseCase verifyEnrolledDevice,
      MonitorEnrollmentNotificationsBehavior monitorEnrollmentNotifications,
      EnrollDeviceUseCase enrollDevice,
      DeviceEnrolledDependencies.Factory deviceEnrolledDependencyFactory,
      RecoveryDependencies.Factory recoveryDependencyFactory,
      VerifyEmailDataSourceRemote verifyEmailDataSourceRemote, AccountPersistor accountPersistor,
      CoroutineDispatcher defaultDispatcher) {
    return new RealEligibleCoordinator(viewHost, dataSource, verifyEnrolledDevice, monitorEnrollmentNotifications, enrollDevice, deviceEnrolledDependencyFactory, recoveryDependencyFactory, verifyEmailDataSourceRemote, accountPersistor, defaultDispatcher);
  }

  @Override
  public RealEligibleCoordinator get() {
    // Calls get() on each provider left to right in declaration order, so any providers with side
    // effects run in that order. Every call yields a new coordinator because nothing is cached
    // here.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), verifyEnrolledDeviceProvider.get(), monitorEnrollmentNotificationsProvider.get(), enrollDeviceProvider.get(), deviceEnrolledDependencyFactoryProvider.get(), recoveryDependencyFactoryProvider.get(), verifyEmailDataSourceRemoteProvider.get(), accountPersistorProvider.get(), defaultDispatcherProvider.get());
  }
}
