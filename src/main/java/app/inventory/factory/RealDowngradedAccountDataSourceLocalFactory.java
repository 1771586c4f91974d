/*
 * Dagger factory that wraps a BaseInventoryDataSourceLocal in a new
 * RealDowngradedAccountDataSourceLocal by calling its constructor. The single provider is stored
 * at construction and resolved on each get().
 */
package app.inventory.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealDowngradedAccountDataSourceLocal;

public final class RealDowngradedAccountDataSourceLocalFactory implements Factory<RealDowngradedAccountDataSourceLocal> {
  /**
   * Typed by BaseInventoryDataSourceLocal, so whatever is bound to that type is what gets wrapped.
   */
  public final Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource;

  public RealDowngradedAccountDataSourceLocalFactory(
      Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource) {
    this.baseInventoryDataSource = baseInventoryDataSource;
  }

  @Override
  public RealDowngradedAccountDataSourceLocal get() {
    // Each call builds a separate wrapper, even when the provider returns a shared base instance.
    return newInstance(baseInventoryDataSource.get());
  }

  public static RealDowngradedAccountDataSourceLocalFactory create(
      Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource) {
    return new RealDowngradedAccountDataSourceLocalFactory(baseInventoryDataSource);
  }

  public static RealDowngradedAccountDataSourceLocal newInstance(
      BaseInventoryDataSourceLocal baseInventoryDataSource) {
    return new RealDowngradedAccountDataSourceLocal(baseInventoryDataSource);
  }
}
