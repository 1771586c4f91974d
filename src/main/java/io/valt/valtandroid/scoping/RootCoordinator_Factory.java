/*
 * Builds RootCoordinator instances for a Dagger graph by holding one javax.inject Provider for
 * each constructor dependency and resolving them only when get() is called. The constructor and
 * create() just store the sixteen providers. get() pulls a value from each, in
 * constructor-parameter order, and hands them to newInstance(), which calls the RootCoordinator
 * constructor. newInstance() can also be called directly with ready-made values, skipping the
 * providers. Nothing is cached here, so each get() yields a distinct coordinator.
 */
package io.valt.valtandroid.scoping;

import valsavik.analytics.AnalyticsLogger;
import valsavik.analytics.AnalyticsReporter;
import valsavik.analytics.PredefinedEventLogger;
import valsavik.account.Dispatcher;
import valsavik.di.ResetAccountDataSource;
import app.di.AuthTokenRevoker;
import valsavik.di.ViewHost;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.keyset.SecurePreferences;

import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;
import io.valt.valtandroid.export.ExportCleanupObserver;
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo;
import io.valt.valtandroid.scoping.authenticated.AccountAuthenticatedDependencies;
import io.valt.valtandroid.scoping.loggedout.LoggedOutDependencies;

/**
 * Dagger's Factory is a Provider<RootCoordinator>, so the graph can use this object wherever a
 * provider is needed. Whether callers receive one shared coordinator or many depends on how the
 * graph scopes this binding, not on this class.
 */
public final class RootCoordinator_Factory implements Factory<RootCoordinator> {
  /**
   * Each provider field is set once in the constructor and read only in get(). The providers are
   * not called until then, so a dependency that cannot yet be built does not block creating this
   * factory.
   */
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<DeviceInfoDataSourceLocal> dataSourceProvider;

  private final Provider<LoggedOutFeatureGatesRepo> loggedOutFeatureGatesRepoProvider;

  /**
   * Despite its name, this provider yields a Dispatcher, which reaches the coordinator as its
   * fourth argument, named account.
   */
  private final Provider<Dispatcher> accountProvider;

  private final Provider<ExportCleanupObserver> exportCleanupObserverProvider;

  private final Provider<ResetAccountDataSource> resetAccountDataSourceRemoteProvider;

  private final Provider<AuthTokenRevoker> revokeTokenDataSourceRemoteProvider;

  private final Provider<LoggedOutDependencies.Factory> loggedOutFactoryProvider;

  private final Provider<AccountAuthenticatedDependencies.Factory> authenticatedFactoryProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  private final Provider<AnalyticsLogger> dropboxAnalyticsProvider;

  private final Provider<PredefinedEventLogger> udclLoggerProvider;

  private final Provider<AutoLockDataSourceLocal> autoLockDataSourceProvider;

  private final Provider<MigrateToV220UseCase> migrateToV220Provider;

  /**
   * This is the root coordinator's only SecurePreferences dependency, whereas the authenticated
   * coordinator below receives two providers of this type.
   */
  private final Provider<SecurePreferences> normalPreferencesProvider;

  /**
   * The factory never uses this dispatcher itself; it is only forwarded as the last constructor
   * argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RootCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<DeviceInfoDataSourceLocal> dataSourceProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutFeatureGatesRepoProvider,
      Provider<Dispatcher> accountProvider,
      Provider<ExportCleanupObserver> exportCleanupObserverProvider,
      Provider<ResetAccountDataSource> resetAccountDataSourceRemoteProvider,
      Provider<AuthTokenRevoker> revokeTokenDataSourceRemoteProvider,
      Provider<LoggedOutDependencies.Factory> loggedOutFactoryProvider,
      Provider<AccountAuthenticatedDependencies.Factory> authenticatedFactoryProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AnalyticsLogger> dropboxAnalyticsProvider,
      Provider<PredefinedEventLogger> udclLoggerProvider,
      Provider<AutoLockDataSourceLocal> autoLockDataSourceProvider,
      Provider<MigrateToV220UseCase> migrateToV220Provider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The providers are stored without being called or null-checked, so a null provider surfaces
    // only later, as a NullPointerException inside get().
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.loggedOutFeatureGatesRepoProvider = loggedOutFeatureGatesRepoProvider;
    this.accountProvider = accountProvider;
    this.exportCleanupObserverProvider = exportCleanupObserverProvider;
    this.resetAccountDataSourceRemoteProvider = resetAccountDataSourceRemoteProvider;
    this.revokeTokenDataSourceRemoteProvider = revokeTokenDataSourceRemoteProvider;
    this.loggedOutFactoryProvider = loggedOutFactoryProvider;
    this.authenticatedFactoryProvider = authenticatedFactoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dropboxAnalyticsProvider = dropboxAnalyticsProvider;
    this.udclLoggerProvider = udclLoggerProvider;
    this.autoLockDataSourceProvider = autoLockDataSourceProvider;
    this.migrateToV220Provider = migrateToV220Provider;
    this.normalPreferencesProvider = normalPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RootCoordinator get() {
    // Java evaluates arguments left to right, so the providers are queried in the listed order.
    // If, say, the fifth provider throws, the first four have already run, the exception
    // propagates, and no RootCoordinator is built. Values the providers return, null included, are
    // passed on unchecked.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), loggedOutFeatureGatesRepoProvider.get(), accountProvider.get(), exportCleanupObserverProvider.get(), resetAccountDataSourceRemoteProvider.get(), revokeTokenDataSourceRemoteProvider.get(), loggedOutFactoryProvider.get(), authenticatedFactoryProvider.get(), analyticsReporterProvider.get(), dropboxAnalyticsProvider.get(), udclLoggerProvider.get(), autoLockDataSourceProvider.get(), migrateToV220Provider.get(), normalPreferencesProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * This static method is equivalent to the constructor and takes the same sixteen providers in
   * the same order.
   */
  public static RootCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<DeviceInfoDataSourceLocal> dataSourceProvider,
      Provider<LoggedOutFeatureGatesRepo> loggedOutFeatureGatesRepoProvider,
      Provider<Dispatcher> accountProvider,
      Provider<ExportCleanupObserver> exportCleanupObserverProvider,
      Provider<ResetAccountDataSource> resetAccountDataSourceRemoteProvider,
      Provider<AuthTokenRevoker> revokeTokenDataSourceRemoteProvider,
      Provider<LoggedOutDependencies.Factory> loggedOutFactoryProvider,
      Provider<AccountAuthenticatedDependencies.Factory> authenticatedFactoryProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AnalyticsLogger> dropboxAnalyticsProvider,
      Provider<PredefinedEventLogger> udclLoggerProvider,
      Provider<AutoLockDataSourceLocal> autoLockDataSourceProvider,
      Provider<MigrateToV220UseCase> migrateToV220Provider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RootCoordinator_Factory(viewHostProvider, dataSourceProvider, loggedOutFeatureGatesRepoProvider, accountProvider, exportCleanupObserverProvider, resetAccountDataSourceRemoteProvider, revokeTokenDataSourceRemoteProvider, loggedOutFactoryProvider, authenticatedFactoryProvider, analyticsReporterProvider, dropboxAnalyticsProvider, udclLoggerProvider, autoLockDataSourceProvider, migrateToV220Provider, normalPreferencesProvider, ioDispatcherProvider);
  }

  /**
   * Builds a coordinator from already-resolved values. The arguments map one to one, in order,
   * onto the RootCoordinator constructor, and every call creates a new object.
   */
  public static RootCoordinator newInstance(ViewHost viewHost,
      DeviceInfoDataSourceLocal dataSource, LoggedOutFeatureGatesRepo loggedOutFeatureGatesRepo,
      Dispatcher account, ExportCleanupObserver exportCleanupObserver,
      ResetAccountDataSource resetAccountDataSourceRemote,
      AuthTokenRevoker revokeTokenDataSourceRemote,
      LoggedOutDependencies.Factory loggedOutFactory,
      AccountAuthenticatedDependencies.Factory authenticatedFactory,
      AnalyticsReporter analyticsReporter, AnalyticsLogger dropboxAnalytics,
      PredefinedEventLogger udclLogger, AutoLockDataSourceLocal autoLockDataSource,
      MigrateToV220UseCase migrateToV220UseCase, SecurePreferences normalPreferences,
      CoroutineDispatcher ioDispatcher) {
    return new RootCoordinator(viewHost, dataSource, loggedOutFeatureGatesRepo, account, exportCleanupObserver, resetAccountDataSourceRemote, revokeTokenDataSourceRemote, loggedOutFactory, authenticatedFactory, analyticsReporter, dropboxAnalytics, udclLogger, autoLockDataSource, migrateToV220UseCase, normalPreferences, ioDispatcher);
  }
}
