/*
 * Dagger factory that constructs RealBaseInventoryDataSourceLocal directly from five dependencies:
 * the setup data source, a FolderKeyRepository, a FolderDataSource, the ProtectDataBehavior and a
 * CoroutineDispatcher. Providers stay unresolved until get(), which resolves all five in field
 * order and passes them to newInstance. Each call therefore produces a new instance built from
 * freshly requested dependencies.
 */
package app.inventory.factory;

import valsavik.folder.FolderDataSource;
import valsavik.folder.FolderKeyRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealBaseInventoryDataSourceLocal;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for creating instances of {@link RealBaseInventoryDataSourceLocal}.
 */
public final class RealBaseInventoryDataSourceLocalFactory implements Factory<RealBaseInventoryDataSourceLocal> {
  /**
   * Supplies the SetupDataSourceLocal, the first constructor argument.
   */
  public final Provider<SetupDataSourceLocal> setupDataSource;

  /**
   * Supplies the FolderKeyRepository, given as the second constructor argument.
   */
  public final Provider<FolderKeyRepository> inventoryStore;

  /**
   * Supplies the FolderDataSource, given third.
   */
  public final Provider<FolderDataSource> ownerResolver;

  /**
   * Supplies the ProtectDataBehavior, given fourth.
   */
  public final Provider<ProtectDataBehavior> protectBehavior;

  public final Provider<CoroutineDispatcher> logger;

  /**
   * Providers are held unresolved; the field names do not match their types (logger holds an
   * CoroutineDispatcher, inventoryStore a FolderKeyRepository).
   */
  public RealBaseInventoryDataSourceLocalFactory(Provider<SetupDataSourceLocal> setupDataSource,
      Provider<FolderKeyRepository> inventoryStore, Provider<FolderDataSource> ownerResolver,
      Provider<ProtectDataBehavior> protectBehavior, Provider<CoroutineDispatcher> logger) {
    this.setupDataSource = setupDataSource;
    this.inventoryStore = inventoryStore;
    this.ownerResolver = ownerResolver;
    this.protectBehavior = protectBehavior;
    this.logger = logger;
  }

  @Override
  public RealBaseInventoryDataSourceLocal get() {
    // Providers are resolved left to right before construction, so a failure in an earlier one
    // means the later ones are never requested.
    return newInstance(setupDataSource.get(), inventoryStore.get(), ownerResolver.get(), protectBehavior.get(), logger.get());
  }

  public static RealBaseInventoryDataSourceLocalFactory create(
      Provider<SetupDataSourceLocal> setupDataSource,
      Provider<FolderKeyRepository> inventoryStore,
      Provider<FolderDataSource> ownerResolver,
      Provider<ProtectDataBehavior> protectBehavior, Provider<CoroutineDispatcher> logger) {
    return new RealBaseInventoryDataSourceLocalFactory(setupDataSource, inventoryStore, ownerResolver, protectBehavior, logger);
  }

  /**
   * Static path that builds the data source from already resolved dependencies; get() uses it, and
   * callers outside Dagger can too.
   */
  public static RealBaseInventoryDataSourceLocal newInstance(
      SetupDataSourceLocal setupDataSource, FolderKeyRepository inventoryStore,
      FolderDataSource ownerResolver, ProtectDataBehavior protectBehavior, CoroutineDispatcher logger) {
    return new RealBaseInventoryDataSourceLocal(setupDataSource, inventoryStore, ownerResolver, protectBehavior, logger);
  }
}
