/*
 * Dagger factory that builds ProtectDataBehavior by calling its constructor directly rather than
 * going through a module, with a single AutoLockDataSourceLocal dependency.
 */
package app.inventory.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior;

/**
 * Factory for creating {@link ProtectDataBehavior} instances from an {@link AutoLockDataSourceLocal}.
 */
public final class AutoLockDataSourceFactory implements Factory<ProtectDataBehavior> {
  public final Provider<AutoLockDataSourceLocal> autoLockDataSource;

  public AutoLockDataSourceFactory(Provider<AutoLockDataSourceLocal> autoLockDataSource) {
    this.autoLockDataSource = autoLockDataSource;
  }

  @Override
  public ProtectDataBehavior get() {
    // Each call resolves the data source and builds a new ProtectDataBehavior, since newInstance
    // always uses new.
    return newInstance(autoLockDataSource.get());
  }

  public static AutoLockDataSourceFactory create(
      Provider<AutoLockDataSourceLocal> autoLockDataSource) {
    return new AutoLockDataSourceFactory(autoLockDataSource);
  }

  /**
   * Static entry point that works without a factory instance, for example when the data source is
   * already at hand.
   */
  public static ProtectDataBehavior newInstance(AutoLockDataSourceLocal autoLockDataSource) {
    return new ProtectDataBehavior(autoLockDataSource);
  }
}
