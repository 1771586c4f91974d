/*
 * Builds RealBaseInventoryCoordinator instances for Dagger from five dependencies: a
 * base-inventory local data source, the view host, an eligibility local data source, and
 * InventoryDependencies and DowngradedAccountDependencies factories. Providers are stored at
 * construction and all of them are resolved on every get(). get() then calls newInstance, which
 * calls the coordinator constructor. Nothing else is kept between calls.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory;

import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.di.ViewHost;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies;
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded.DowngradedAccountDependencies;

public final class RealBaseInventoryCoordinator_Factory implements Factory<RealBaseInventoryCoordinator> {
  /**
   * Unlike the other coordinator factories here, the data source comes first and the view host
   * second, matching this coordinator's constructor order.
   */
  private final Provider<BaseInventoryDataSourceLocal> dataSourceProvider;

  private final Provider<ViewHost> viewHostProvider;

  private final Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider;

  private final Provider<InventoryDependencies.Factory> inventoryFactoryProvider;

  private final Provider<DowngradedAccountDependencies.Factory> downgradedAccountFactoryProvider;

  /**
   * Stores the providers only; a null provider would fail later, inside get().
   */
  public RealBaseInventoryCoordinator_Factory(
      Provider<BaseInventoryDataSourceLocal> dataSourceProvider,
      Provider<ViewHost> viewHostProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<InventoryDependencies.Factory> inventoryFactoryProvider,
      Provider<DowngradedAccountDependencies.Factory> downgradedAccountFactoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewHostProvider = viewHostProvider;
    this.eligibilityDataSourceLocalProvider = eligibilityDataSourceLocalProvider;
    this.inventoryFactoryProvider = inventoryFactoryProvider;
    this.downgradedAccountFactoryProvider = downgradedAccountFactoryProvider;
  }

  public static RealBaseInventoryCoordinator_Factory create(
      Provider<BaseInventoryDataSourceLocal> dataSourceProvider,
      Provider<ViewHost> viewHostProvider,
      Provider<EligibilityDataSourceLocal> eligibilityDataSourceLocalProvider,
      Provider<InventoryDependencies.Factory> inventoryFactoryProvider,
      Provider<DowngradedAccountDependencies.Factory> downgradedAccountFactoryProvider) {
    return new RealBaseInventoryCoordinator_Factory(dataSourceProvider, viewHostProvider, eligibilityDataSourceLocalProvider, inventoryFactoryProvider, downgradedAccountFactoryProvider);
  }

  /**
   * Direct construction from resolved values. Because the arguments are positional, keep the
   * data-source-then-view-host order in step with the RealBaseInventoryCoordinator constructor.
   */
  public static RealBaseInventoryCoordinator newInstance(BaseInventoryDataSourceLocal dataSource,
      ViewHost viewHost, EligibilityDataSourceLocal eligibilityDataSourceLocal,
      InventoryDependencies.Factory inventoryFactory,
      DowngradedAccountDependencies.Factory downgradedAccountFactory) {
    return new RealBaseInventoryCoordinator(dataSource, viewHost, eligibilityDataSourceLocal, inventoryFactory, downgradedAccountFactory);
  }

  @Override
  public RealBaseInventoryCoordinator get() {
    // Resolves the five providers in field order and returns a new coordinator per call, with no
    // caching in this class.
    return newInstance(dataSourceProvider.get(), viewHostProvider.get(), eligibilityDataSourceLocalProvider.get(), inventoryFactoryProvider.get(), downgradedAccountFactoryProvider.get());
  }
}
