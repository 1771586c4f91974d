/*
 * Dagger factory that constructs RealInventoryDataSourceLocal directly from eleven dependencies: a
 * BaseInventoryDataSourceLocal, a KeysetRepo, folder and sharing repositories and DAOs, the
 * ProtectDataBehavior, an EmailVerificationStatusSource, SecurePreferences and a
 * CoroutineDispatcher. The constructor and create() only keep the providers. get() resolves each
 * one in field order and passes the results by position to newInstance, which calls the
 * constructor, so each get() returns a new instance.
 */
package app.inventory.factory;

import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.folder.FolderDataSource;
import valsavik.folder.FolderKeyRepository;
import valsavik.keyset.SecurePreferences;
import valsavik.sharing3.PendingSharesDao;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.sharedfolders.SharedFolderRepository;
import valsavik.sharedfolders.SharingAccessDao;
import sharing.remote.EmailVerificationStatusSource;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealInventoryDataSourceLocal;
import io.valt.valtandroid.keyset.KeysetRepo;

/**
 * Factory for creating instances of {@link RealInventoryDataSourceLocal}.
 */
public final class RealInventoryDataSourceLocalFactory implements Factory<RealInventoryDataSourceLocal> {
  /**
   * Supplies the base inventory data source, the first constructor argument.
   */
  public final Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource;

  /**
   * Supplies the KeysetRepo, passed second.
   */
  public final Provider<KeysetRepo> keysetRepo;

  /**
   * Supplies the FolderKeyRepository, the third constructor argument.
   */
  public final Provider<FolderKeyRepository> inventoryStore;

  /**
   * Supplies the FolderDataSource, passed fourth.
   */
  public final Provider<FolderDataSource> ownerResolver;

  /**
   * Supplies the SharedFolderRepository, the fifth argument.
   */
  public final Provider<SharedFolderRepository> deviceRegistry;

  /**
   * Supplies the SharingAccessDao, passed sixth.
   */
  public final Provider<SharingAccessDao> sessionTracker;

  /**
   * Supplies the PendingSharesDao, passed seventh.
   */
  public final Provider<PendingSharesDao> policyCache;

  /**
   * Supplies the ProtectDataBehavior, passed eighth.
   */
  public final Provider<ProtectDataBehavior> protectBehavior;

  public final Provider<EmailVerificationStatusSource> signer;

  /**
   * Supplies the SecurePreferences, passed tenth and just before the dispatcher.
   */
  public final Provider<SecurePreferences> accountStore;

  public final Provider<CoroutineDispatcher> logger;

  /**
   * Eleven providers are held unresolved; several names do not match their types (signer holds an
   * EmailVerificationStatusSource, logger an CoroutineDispatcher), so go by type.
   */
  public RealInventoryDataSourceLocalFactory(
      Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource,
      Provider<KeysetRepo> keysetRepo, Provider<FolderKeyRepository> inventoryStore,
      Provider<FolderDataSource> ownerResolver, Provider<SharedFolderRepository> deviceRegistry,
      Provider<SharingAccessDao> sessionTracker, Provider<PendingSharesDao> policyCache,
      Provider<ProtectDataBehavior> protectBehavior,
      Provider<EmailVerificationStatusSource> signer, Provider<SecurePreferences> accountStore,
      Provider<CoroutineDispatcher> logger) {
    this.baseInventoryDataSource = baseInventoryDataSource;
    this.keysetRepo = keysetRepo;
    this.inventoryStore = inventoryStore;
    this.ownerResolver = ownerResolver;
    this.deviceRegistry = deviceRegistry;
    this.sessionTracker = sessionTracker;
    this.policyCache = policyCache;
    this.protectBehavior = protectBehavior;
    this.signer = signer;
    this.accountStore = accountStore;
    this.logger = logger;
  }

  @Override
  public RealInventoryDataSourceLocal get() {
    // All eleven providers are resolved left to right before the constructor runs. An exception
    // from any of them stops the build and leaves the later providers unrequested.
    return newInstance(baseInventoryDataSource.get(), keysetRepo.get(), inventoryStore.get(), ownerResolver.get(), deviceRegistry.get(), sessionTracker.get(), policyCache.get(), protectBehavior.get(), signer.get(), accountStore.get(), logger.get());
  }

  public static RealInventoryDataSourceLocalFactory create(
      Provider<BaseInventoryDataSourceLocal> baseInventoryDataSource,
      Provider<KeysetRepo> keysetRepo, Provider<FolderKeyRepository> inventoryStore,
      Provider<FolderDataSource> ownerResolver, Provider<SharedFolderRepository> deviceRegistry,
      Provider<SharingAccessDao> sessionTracker, Provider<PendingSharesDao> policyCache,
      Provider<ProtectDataBehavior> protectBehavior,
      Provider<EmailVerificationStatusSource> signer, Provider<SecurePreferences> accountStore,
      Provider<CoroutineDispatcher> logger) {
    // Only stores the providers; no dependency is created until get() is called.
    return new RealInventoryDataSourceLocalFactory(baseInventoryDataSource, keysetRepo, inventoryStore, ownerResolver, deviceRegistry, sessionTracker, policyCache, protectBehavior, signer, accountStore, logger);
  }

  /**
   * Static builder that get() delegates to, also open to callers whose dependencies are already
   * resolved. Each of its eleven parameters has a distinct declared type, and they are forwarded
   * in exactly the order received.
   */
  public static RealInventoryDataSourceLocal newInstance(
      BaseInventoryDataSourceLocal baseInventoryDataSource, KeysetRepo keysetRepo,
      FolderKeyRepository inventoryStore, FolderDataSource ownerResolver,
      SharedFolderRepository deviceRegistry, SharingAccessDao sessionTracker,
      PendingSharesDao policyCache, ProtectDataBehavior protectBehavior,
      EmailVerificationStatusSource signer, SecurePreferences accountStore, CoroutineDispatcher logger) {
    return new RealInventoryDataSourceLocal(baseInventoryDataSource, keysetRepo, inventoryStore, ownerResolver, deviceRegistry, sessionTracker, policyCache, protectBehavior, signer, accountStore, logger);
  }
}
