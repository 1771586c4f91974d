/*
 * Builds RealDowngradedAccountCoordinator instances for dependency injection from six providers.
 * It pairs a downgraded-account data source with the same eligibility data source and
 * join-waitlist and different-account behavior types that the ineligible factory also takes, and
 * adds an export behavior. Construction only stores the providers. Each get() resolves all six in
 * constructor order and passes them through newInstance to the coordinator constructor, producing
 * a fresh coordinator on every call.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded;

import valsavik.di.ViewHost;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.DowngradedAccountDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.export.ExportInventoryBehavior;
import io.valt.valtandroid.scoping.authenticated.ineligible.DifferentAccountBehavior;
import io.valt.valtandroid.scoping.authenticated.ineligible.JoinWaitlistBehavior;

public final class RealDowngradedAccountCoordinator_Factory implements Factory<RealDowngradedAccountCoordinator> {
  /**
   * All six fields are final and written only by the constructor, so a factory instance never
   * changes which providers it uses.
   */
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<DowngradedAccountDataSourceLocal> dataSourceProvider;

  private final Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider;

  private final Provider<ExportInventoryBehavior> exportInventoryBehaviorProvider;

  private final Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider;

  private final Provider<DifferentAccountBehavior> differentAccountBehaviorProvider;

  public RealDowngradedAccountCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<DowngradedAccountDataSourceLocal> dataSourceProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<ExportInventoryBehavior> exportInventoryBehaviorProvider,
      Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider,
      Provider<DifferentAccountBehavior> differentAccountBehaviorProvider) {
    // Providers are stored as given without being called, so dependencies that are not ready yet
    // can still be wired into this factory.
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.eligibilityDataSourceLocalProvider = eligibilityDataSourceLocalProvider;
    this.exportInventoryBehaviorProvider = exportInventoryBehaviorProvider;
    this.joinWaitlistBehaviorProvider = joinWaitlistBehaviorProvider;
    this.differentAccountBehaviorProvider = differentAccountBehaviorProvider;
  }

  @Override
  public RealDowngradedAccountCoordinator get() {
    // Arguments are evaluated left to right. For example, if exportInventoryBehaviorProvider
    // throws, the view host and both data-source providers have already been called, the two
    // behavior providers after it have not, and the exception propagates without a coordinator.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), eligibilityDataSourceLocalProvider.get(), exportInventoryBehaviorProvider.get(), joinWaitlistBehaviorProvider.get(), differentAccountBehaviorProvider.get());
  }

  public static RealDowngradedAccountCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<DowngradedAccountDataSourceLocal> dataSourceProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<ExportInventoryBehavior> exportInventoryBehaviorProvider,
      Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider,
      Provider<DifferentAccountBehavior> differentAccountBehaviorProvider) {
    // Only forwards to the constructor with the arguments in the same order, so the two are
    // interchangeable.
    return new RealDowngradedAccountCoordinator_Factory(viewHostProvider, dataSourceProvider, eligibilityDataSourceLocalProvider, exportInventoryBehaviorProvider, joinWaitlistBehaviorProvider, differentAccountBehaviorProvider);
  }

  public static RealDowngradedAccountCoordinator newInstance(ViewHost viewHost,
      DowngradedAccountDataSourceLocal dataSource, EligibilityDataSourceLocal eligibilityDataSource,
      ExportInventoryBehavior exportInventoryBehavior,
      JoinWaitlistBehavior joinWaitlistBehaviorBehavior,
      DifferentAccountBehavior differentAccountBehavior) {
    // Arguments reach the constructor unchanged and in the order received, and each call builds a
    // new coordinator with no caching.
    return new RealDowngradedAccountCoordinator(viewHost, dataSource, eligibilityDataSource, exportInventoryBehavior, joinWaitlistBehaviorBehavior, differentAccountBehavior);
  }
}
