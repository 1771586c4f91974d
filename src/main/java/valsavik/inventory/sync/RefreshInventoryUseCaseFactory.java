/*
 * Dagger factory for RefreshInventoryUseCase. It holds five providers, and get() resolves each one
 * and forwards the values through newInstance to the constructor in the same fixed order.
 */
package valsavik.inventory.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import sharing.remote.RemoteFilesApi;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo;
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase;

public final class RefreshInventoryUseCaseFactory implements Factory<RefreshInventoryUseCase> {
    public final Provider<InventoryDataSourceLocal> localDataSource;
    public final Provider<LoggedInFeatureGatesRepo> loggedInFeatureGatesRepo;
    /**
     * Holds a FileUpdater provider rather than a concrete class, so whatever object the provider
     * returns is passed to the use case as is.
     */
    public final Provider<FileUpdater> refreshPolicy;
    public final Provider<SharedFolderUpdater> timeProvider;
    public final Provider<RemoteFilesApi> cursorStore;

    /**
     * Keeps the five providers as given. None is resolved here, so construction does no work and
     * cannot fail on a missing dependency.
     */
    public RefreshInventoryUseCaseFactory(Provider<InventoryDataSourceLocal> i1, Provider<LoggedInFeatureGatesRepo> i2, Provider<FileUpdater> i3, Provider<SharedFolderUpdater> i4, Provider<RemoteFilesApi> i5) {
        this.localDataSource = i1;
        this.loggedInFeatureGatesRepo = i2;
        this.refreshPolicy = i3;
        this.timeProvider = i4;
        this.cursorStore = i5;
    }

    public static RefreshInventoryUseCaseFactory create(Provider<InventoryDataSourceLocal> i1,
                                                        Provider<LoggedInFeatureGatesRepo> i2,
                                                        Provider<FileUpdater> i3,
                                                        Provider<SharedFolderUpdater> i4,
                                                        Provider<RemoteFilesApi> i5) {
        return new RefreshInventoryUseCaseFactory(i1, i2, i3, i4, i5);
    }

    /**
     * Order matters: the constructor receives the local data source, the feature gates repo, the
     * FileUpdater, the SharedFolderUpdater, then the RemoteFilesApi.
     */
    public static RefreshInventoryUseCase newInstance(InventoryDataSourceLocal localDataSource, LoggedInFeatureGatesRepo loggedInFeatureGatesRepo, FileUpdater refreshPolicy, SharedFolderUpdater timeProvider, RemoteFilesApi cursorStore) {
        return new RefreshInventoryUseCase(localDataSource, loggedInFeatureGatesRepo, refreshPolicy, timeProvider, cursorStore);
    }

    @Override
    public RefreshInventoryUseCase get() {
        // All five providers are resolved on each call, left to right, and a new
        // RefreshInventoryUseCase is returned every time.
        return newInstance(this.localDataSource.get(), this.loggedInFeatureGatesRepo.get(), this.refreshPolicy.get(), this.timeProvider.get(), this.cursorStore.get());
    }
}
