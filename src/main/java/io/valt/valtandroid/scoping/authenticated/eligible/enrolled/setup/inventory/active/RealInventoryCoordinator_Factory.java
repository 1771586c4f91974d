/*
 * Builds RealInventoryCoordinator instances for dependency injection from seven stored providers.
 * The constructor and the static create method only store those providers. Nothing is resolved
 * until get() runs. get() pulls one value from each provider and hands them to newInstance, which
 * calls the coordinator constructor. Each get() therefore yields a new coordinator, while whether
 * the dependencies inside it are shared depends on how each provider is bound.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active;

import valsavik.di.ViewHost;
import kotlinx.coroutines.CoroutineDispatcher;
import sharing.remote.RemoteFilesApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.folder.FolderSyncEngine;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal;
import io.valt.valtandroid.inventory.sync.LongPollOnCursorUseCase;
import io.valt.valtandroid.keyset.KeysetRepo;

public final class RealInventoryCoordinator_Factory implements Factory<RealInventoryCoordinator> {
  /**
   * Each provider field is final and assigned once in the constructor, and the factory keeps no
   * other state between get() calls.
   */
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<InventoryDataSourceLocal> dataSourceProvider;

  private final Provider<LongPollOnCursorUseCase> longPollOnCursorProvider;

  private final Provider<KeysetRepo> keysetRepoProvider;

  private final Provider<RemoteFilesApi> filesApiProvider;

  private final Provider<FolderSyncEngine> folderSyncEngineProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RealInventoryCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<InventoryDataSourceLocal> dataSourceProvider,
      Provider<LongPollOnCursorUseCase> longPollOnCursorProvider,
      Provider<KeysetRepo> keysetRepoProvider, Provider<RemoteFilesApi> filesApiProvider,
      Provider<FolderSyncEngine> folderSyncEngineProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // No null checks are made here, so a null provider is accepted silently and only fails with a
    // NullPointerException when get() calls it.
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.longPollOnCursorProvider = longPollOnCursorProvider;
    this.keysetRepoProvider = keysetRepoProvider;
    this.filesApiProvider = filesApiProvider;
    this.folderSyncEngineProvider = folderSyncEngineProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RealInventoryCoordinator get() {
    // Java evaluates these arguments left to right, so if, say, keysetRepoProvider throws, the
    // first three providers have already been called, the last three have not, and no coordinator
    // is built.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(),
        longPollOnCursorProvider.get(), keysetRepoProvider.get(), filesApiProvider.get(), folderSyncEngineProvider.get(), ioDispatcherProvider.get());
  }

  public static RealInventoryCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<InventoryDataSourceLocal> dataSourceProvider,
      Provider<LongPollOnCursorUseCase> longPollOnCursorProvider,
      Provider<KeysetRepo> keysetRepoProvider, Provider<RemoteFilesApi> filesApiProvider,
      Provider<FolderSyncEngine> folderSyncEngineProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Gives the same result as calling the constructor directly, with the providers in the same
    // order.
    return new RealInventoryCoordinator_Factory(viewHostProvider, dataSourceProvider,
        longPollOnCursorProvider, keysetRepoProvider, filesApiProvider, folderSyncEngineProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path that bypasses the providers, for callers that already hold the seven
   * dependencies.
   */
  public static RealInventoryCoordinator newInstance(ViewHost viewHost,
      InventoryDataSourceLocal dataSource, LongPollOnCursorUseCase lpocuc, KeysetRepo repo, RemoteFilesApi filesApi, FolderSyncEngine folderSyncEngine, CoroutineDispatcher ioDispatcher) {
    // Uses new on every call, so nothing is cached and two calls with the same arguments give two
    // distinct coordinators.
    return new RealInventoryCoordinator(viewHost, dataSource, lpocuc, repo, filesApi, folderSyncEngine, ioDispatcher);
  }
}
