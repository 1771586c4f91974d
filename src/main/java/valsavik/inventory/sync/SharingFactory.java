/*
 * Dagger factory for RealSharedFolderUpdater, the largest dependency set in this package. It
 * stores ten providers, and each get() resolves every one of them and forwards the values through
 * newInstance to the constructor. When changing the wiring, follow the parameter types and the
 * positions i1 to i10, since those are what the constructor and newInstance rely on.
 */
package valsavik.inventory.sync;

import valsavik.folder.FolderDataSource;
import valsavik.folder.SharedFolderDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;
import sharing.remote.SharingDataSource;
import valsavik.sharedfolders.SharedFolderRepository;
import valsavik.sharedfolders.SharingAccessDao;
import valsavik.sharing3.PendingSharesDao;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.db.sharedFolder.SharedFolderRepo;
import io.valt.valtandroid.inventory.sharing.initiate.HandleKeyRequestsUseCase;
import io.valt.valtandroid.keyset.KeysetRepo;

public final class SharingFactory implements Factory<RealSharedFolderUpdater> {
    public final Provider<InventoryDataSourceLocal> localDataSource;
    public final Provider<FolderDataSource> sharingStore;
    public final Provider<SharedFolderDownloader> sharingSettings;
    public final Provider<KeysetRepo> keysetRepo;
    public final Provider<SharedFolderRepository> linkStore;
    public final Provider<SharingAccessDao> accountRepo;
    public final Provider<SharingDataSource> userRepo;
    public final Provider<SharedFolderRepo> sharedFolderRepo;
    public final Provider<PendingSharesDao> eventLog;
    public final Provider<HandleKeyRequestsUseCase> handleKeyRequestsUseCase;

    /**
     * Assigns i1 to i10 in order without resolving or checking them. A null provider fails only
     * when get() reaches it.
     */
    public SharingFactory(Provider<InventoryDataSourceLocal> i1, Provider<FolderDataSource> i2, Provider<SharedFolderDownloader> i3, Provider<KeysetRepo> i4, Provider<SharedFolderRepository> i5, Provider<SharingAccessDao> i6, Provider<SharingDataSource> i7, Provider<SharedFolderRepo> i8, Provider<PendingSharesDao> i9, Provider<HandleKeyRequestsUseCase> i10) {
        this.localDataSource = i1;
        this.sharingStore = i2;
        this.sharingSettings = i3;
        this.keysetRepo = i4;
        this.linkStore = i5;
        this.accountRepo = i6;
        this.userRepo = i7;
        this.sharedFolderRepo = i8;
        this.eventLog = i9;
        this.handleKeyRequestsUseCase = i10;
    }

    /**
     * Static entry point that mirrors the constructor. The argument order must stay identical,
     * because create passes i1 to i10 straight through.
     */
    public static SharingFactory create(Provider<InventoryDataSourceLocal> i1,
                                        Provider<FolderDataSource> i2,
                                        Provider<SharedFolderDownloader> i3,
                                        Provider<KeysetRepo> i4, Provider<SharedFolderRepository> i5,
                                        Provider<SharingAccessDao> i6,
                                        Provider<SharingDataSource> i7,
                                        Provider<SharedFolderRepo> i8,
                                        Provider<PendingSharesDao> i9,
                                        Provider<HandleKeyRequestsUseCase> i10) {
        return new SharingFactory(i1, i2, i3, i4, i5, i6, i7, i8, i9, i10);
    }

    /**
     * Constructs the updater from already resolved dependencies. The ten arguments go to
     * RealSharedFolderUpdater in exactly the order received, starting with the local data source
     * and ending with HandleKeyRequestsUseCase.
     */
    public static RealSharedFolderUpdater newInstance(InventoryDataSourceLocal localDataSource, FolderDataSource sharingStore, SharedFolderDownloader sharingSettings, KeysetRepo keysetRepo, SharedFolderRepository linkStore, SharingAccessDao accountRepo, SharingDataSource userRepo, SharedFolderRepo sharedFolderRepo, PendingSharesDao eventLog, HandleKeyRequestsUseCase handleKeyRequestsUseCase) {
        return new RealSharedFolderUpdater(localDataSource, sharingStore, sharingSettings, keysetRepo, linkStore, accountRepo, userRepo, sharedFolderRepo, eventLog, handleKeyRequestsUseCase);
    }

    @Override
    public RealSharedFolderUpdater get() {
        // Resolves all ten providers left to right on every call, so each call returns a new
        // RealSharedFolderUpdater. If any provider throws, the providers after it are not resolved
        // and no updater is built.
        return newInstance(this.localDataSource.get(), this.sharingStore.get(), this.sharingSettings.get(), this.keysetRepo.get(), this.linkStore.get(), this.accountRepo.get(), this.userRepo.get(), this.sharedFolderRepo.get(), this.eventLog.get(), this.handleKeyRequestsUseCase.get());
    }
}
