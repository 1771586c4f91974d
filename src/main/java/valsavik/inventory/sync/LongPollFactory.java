/*
 * Dagger factory for RealLongPollOnCursorUseCase. It holds three providers, and get() reads each
 * one and hands the values, in constructor order, to newInstance.
 */
package valsavik.inventory.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import sharing.remote.RemoteFilesApi;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.inventory.sync.RealLongPollOnCursorUseCase;
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase;

public final class LongPollFactory implements Factory<RealLongPollOnCursorUseCase> {
    public final Provider<InventoryDataSourceLocal> localDataSource;
    public final Provider<RefreshInventoryUseCase> refreshInventoryUseCase;
    public final Provider<RemoteFilesApi> cursorStore;

    /**
     * Stores the providers without checks, so a null provider surfaces as a NullPointerException
     * on the first get().
     */
    public LongPollFactory(Provider<InventoryDataSourceLocal> i1, Provider<RefreshInventoryUseCase> i2, Provider<RemoteFilesApi> i3) {
        this.localDataSource = i1;
        this.refreshInventoryUseCase = i2;
        this.cursorStore = i3;
    }

    public static LongPollFactory create(Provider<InventoryDataSourceLocal> i1,
                                         Provider<RefreshInventoryUseCase> i2,
                                         Provider<RemoteFilesApi> i3) {
        return new LongPollFactory(i1, i2, i3);
    }

    /**
     * Direct construction path that skips the providers. It keeps the constructor's parameter
     * order: local data source, refresh use case, then RemoteFilesApi.
     */
    public static RealLongPollOnCursorUseCase newInstance(InventoryDataSourceLocal localDataSource,
                                                          RefreshInventoryUseCase refreshInventoryUseCase,
                                                          RemoteFilesApi cursorStore) {
        return new RealLongPollOnCursorUseCase(localDataSource, refreshInventoryUseCase, cursorStore);
    }

    @Override
    public RealLongPollOnCursorUseCase get() {
        // Resolves the three providers left to right on each call and returns a new use case every
        // time.
        return newInstance(this.localDataSource.get(), this.refreshInventoryUseCase.get(), this.cursorStore.get());
    }
}
