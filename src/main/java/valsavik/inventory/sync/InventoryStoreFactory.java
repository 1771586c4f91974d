/*
 * Dagger factory for RealFileUpdater. It keeps four providers, and on each get() it pulls one
 * value from every provider and passes them, in a fixed order, to newInstance, which calls the
 * constructor.
 */
package valsavik.inventory.sync;

import valsavik.analytics.SessionUploader;
import valsavik.folder.FolderCheckSource;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.keyset.KeysetRepo;

public final class InventoryStoreFactory implements Factory<RealFileUpdater> {
    public final Provider<InventoryDataSourceLocal> localDataSource;
    public final Provider<SessionUploader> inventoryRepo;
    public final Provider<FolderCheckSource> featureFlags;
    public final Provider<KeysetRepo> keysetRepo;

    /**
     * Each provider is stored as given, with no null check. A null one fails only later, when
     * get() dereferences it.
     */
    public InventoryStoreFactory(Provider<InventoryDataSourceLocal> i1, Provider<SessionUploader> i2, Provider<FolderCheckSource> i3, Provider<KeysetRepo> i4) {
        this.localDataSource = i1;
        this.inventoryRepo = i2;
        this.featureFlags = i3;
        this.keysetRepo = i4;
    }

    public static InventoryStoreFactory create(Provider<InventoryDataSourceLocal> i1,
                                               Provider<SessionUploader> i2,
                                               Provider<FolderCheckSource> i3, Provider<KeysetRepo> i4) {
        return new InventoryStoreFactory(i1, i2, i3, i4);
    }

    /**
     * Builds RealFileUpdater from ready instances, for callers that already hold the dependencies
     * and need no providers.
     */
    public static RealFileUpdater newInstance(InventoryDataSourceLocal localDataSource,
                                              SessionUploader inventoryRepo,
                                              FolderCheckSource featureFlags, KeysetRepo keysetRepo) {
        return new RealFileUpdater(localDataSource, inventoryRepo, featureFlags, keysetRepo);
    }

    @Override
    public RealFileUpdater get() {
        // Every call constructs a new RealFileUpdater. Whether its dependencies are shared depends
        // on what each provider returns.
        return newInstance(this.localDataSource.get(), this.inventoryRepo.get(), this.featureFlags.get(), this.keysetRepo.get());
    }
}
