/*
 * Builds RealSetupCoordinator instances for Dagger from eight injected dependencies. These are the
 * view host, a setup local data source, a BaseInventoryDependencies.Factory, four setup behaviors
 * (autofill, auto-lock, computer connection and recovery words) and an AnalyticsReporter. The
 * constructor, or the static create method, stores one provider per dependency. get() resolves all
 * eight and forwards them through newInstance to the coordinator constructor. The only state is
 * the final provider fields, so each get() yields a fresh coordinator.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup;

import valsavik.analytics.AnalyticsReporter;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.di.ViewHost;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.BaseInventoryDependencies;
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior;
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior;
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior;
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior;

/**
 * As a Dagger Factory, and therefore a Provider, this object can be handed to anything that needs
 * a Provider<RealSetupCoordinator>.
 */
public final class RealSetupCoordinator_Factory implements Factory<RealSetupCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<SetupDataSourceLocal> dataSourceProvider;

  private final Provider<BaseInventoryDependencies.Factory> baseInventoryFactoryProvider;

  /**
   * The four behavior providers are separate fields, resolved in this order in get(). Adding a
   * behavior means a new field, a new constructor and create parameter, a new newInstance
   * parameter and a new get() argument.
   */
  private final Provider<EnableAutofillBehavior> enableAutofillBehaviorProvider;

  private final Provider<EnableAutoLockBehavior> enableAutoLockBehaviorProvider;

  private final Provider<ConnectComputerBehavior> connectComputerBehaviorProvider;

  private final Provider<ShowRecoveryWordsBehavior> showRecoveryWordsBehaviorProvider;

  /**
   * Resolved last in get(), so it becomes the final argument to the coordinator constructor.
   */
  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  /**
   * Only assigns fields; no provider is called or checked for null until get().
   */
  public RealSetupCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<SetupDataSourceLocal> dataSourceProvider,
      Provider<BaseInventoryDependencies.Factory> baseInventoryFactoryProvider,
      Provider<EnableAutofillBehavior> enableAutofillBehaviorProvider,
      Provider<EnableAutoLockBehavior> enableAutoLockBehaviorProvider,
      Provider<ConnectComputerBehavior> connectComputerBehaviorProvider,
      Provider<ShowRecoveryWordsBehavior> showRecoveryWordsBehaviorProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.baseInventoryFactoryProvider = baseInventoryFactoryProvider;
    this.enableAutofillBehaviorProvider = enableAutofillBehaviorProvider;
    this.enableAutoLockBehaviorProvider = enableAutoLockBehaviorProvider;
    this.connectComputerBehaviorProvider = connectComputerBehaviorProvider;
    this.showRecoveryWordsBehaviorProvider = showRecoveryWordsBehaviorProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * Same as calling the constructor with the same eight providers in the same order.
   */
  public static RealSetupCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<SetupDataSourceLocal> dataSourceProvider,
      Provider<BaseInventoryDependencies.Factory> baseInventoryFactoryProvider,
      Provider<EnableAutofillBehavior> enableAutofillBehaviorProvider,
      Provider<EnableAutoLockBehavior> enableAutoLockBehaviorProvider,
      Provider<ConnectComputerBehavior> connectComputerBehaviorProvider,
      Provider<ShowRecoveryWordsBehavior> showRecoveryWordsBehaviorProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new RealSetupCoordinator_Factory(viewHostProvider, dataSourceProvider, baseInventoryFactoryProvider, enableAutofillBehaviorProvider, enableAutoLockBehaviorProvider, connectComputerBehaviorProvider, showRecoveryWordsBehaviorProvider, analyticsReporterProvider);
  }

  /**
   * Builds a coordinator from values that are already resolved. The positional argument order must
   * match the RealSetupCoordinator constructor.
   */
  public static RealSetupCoordinator newInstance(ViewHost viewHost, SetupDataSourceLocal dataSource,
      BaseInventoryDependencies.Factory baseInventoryFactory,
      EnableAutofillBehavior enableAutofillBehavior,
      EnableAutoLockBehavior enableAutoLockBehavior,
      ConnectComputerBehavior connectComputerBehavior,
      ShowRecoveryWordsBehavior showRecoveryWordsBehavior, AnalyticsReporter analyticsReporter) {
    return new RealSetupCoordinator(viewHost, dataSource, baseInventoryFactory, enableAutofillBehavior, enableAutoLockBehavior, connectComputerBehavior, showRecoveryWordsBehavior, analyticsReporter);
  }

  @Override
  public RealSetupCoordinator get() {
    // Each call asks every provider for a value, so a provider that creates new objects supplies
    // new ones to each coordinator.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), baseInventoryFactoryProvider.get(), enableAutofillBehaviorProvider.get(), enableAutoLockBehaviorProvider.get(), connectComputerBehaviorProvider.get(), showRecoveryWordsBehaviorProvider.get(), analyticsReporterProvider.get());
  }
}
