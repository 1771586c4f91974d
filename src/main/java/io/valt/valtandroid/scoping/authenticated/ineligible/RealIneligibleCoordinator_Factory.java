/*
 * Builds RealIneligibleCoordinator instances for dependency injection from five providers. These
 * include the same eligibility data source and join-waitlist and different-account behavior types
 * that the downgraded-account factory uses, but no export behavior. Providers are only stored at
 * construction. Each get() resolves them in constructor order and hands them through newInstance
 * to the coordinator constructor, so every call yields a new coordinator.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible;

import valsavik.di.ViewHost;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.data.authenticated.ineligible.IneligibleAccountDataSourceLocal;

public final class RealIneligibleCoordinator_Factory implements Factory<RealIneligibleCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<IneligibleAccountDataSourceLocal> dataSourceProvider;

  /**
   * Resolved separately from dataSourceProvider, so the coordinator gets both an
   * ineligible-account source and an eligibility source.
   */
  private final Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider;

  private final Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider;

  private final Provider<DifferentAccountBehavior> differentAccountBehaviorProvider;

  public RealIneligibleCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<IneligibleAccountDataSourceLocal> dataSourceProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider,
      Provider<DifferentAccountBehavior> differentAccountBehaviorProvider) {
    // Assignment does not call any provider, and a null provider is stored without complaint until
    // get() uses it.
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.eligibilityDataSourceLocalProvider = eligibilityDataSourceLocalProvider;
    this.joinWaitlistBehaviorProvider = joinWaitlistBehaviorProvider;
    this.differentAccountBehaviorProvider = differentAccountBehaviorProvider;
  }

  @Override
  public RealIneligibleCoordinator get() {
    // The five values are fetched left to right. A provider that throws, for example
    // joinWaitlistBehaviorProvider, leaves differentAccountBehaviorProvider uncalled and builds
    // nothing.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), eligibilityDataSourceLocalProvider.get(), joinWaitlistBehaviorProvider.get(), differentAccountBehaviorProvider.get());
  }

  public static RealIneligibleCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<IneligibleAccountDataSourceLocal> dataSourceProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<JoinWaitlistBehavior> joinWaitlistBehaviorProvider,
      Provider<DifferentAccountBehavior> differentAccountBehaviorProvider) {
    // Behaves exactly like the constructor with the same argument order.
    return new RealIneligibleCoordinator_Factory(viewHostProvider, dataSourceProvider, eligibilityDataSourceLocalProvider, joinWaitlistBehaviorProvider, differentAccountBehaviorProvider);
  }

  public static RealIneligibleCoordinator newInstance(ViewHost viewHost,
      IneligibleAccountDataSourceLocal dataSource, EligibilityDataSourceLocal eligibilityDataSource,
      JoinWaitlistBehavior joinWaitlistBehaviorBehavior,
      DifferentAccountBehavior differentAccountBehavior) {
    // Parameters are forwarded unchanged and in order, and new runs on each call.
    return new RealIneligibleCoordinator(viewHost, dataSource, eligibilityDataSource, joinWaitlistBehaviorBehavior, differentAccountBehavior);
  }
}
