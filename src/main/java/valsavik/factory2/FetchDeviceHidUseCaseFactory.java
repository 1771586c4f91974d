/*
 * Builds FetchDeviceHidUseCase objects for dagger. The two providers are stored at construction,
 * and each get() pulls one SharingDataSource and one SecurePreferences from them and passes both
 * to newInstance, which calls the use case constructor. Callers that already hold both values can
 * call newInstance directly.
 */
package valsavik.factory2;

import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import sharing.remote.SharingDataSource;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase;

public final class FetchDeviceHidUseCaseFactory implements Factory<FetchDeviceHidUseCase> {
  public final Provider<SharingDataSource> repoProvider;

  public final Provider<SecurePreferences> storageProvider;

  public FetchDeviceHidUseCaseFactory(Provider<SharingDataSource> repoProvider,
      Provider<SecurePreferences> storageProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FetchDeviceHidUseCase get() {
    // Java evaluates arguments left to right, so repoProvider is queried before storageProvider,
    // and a new use case is built on every call.
    return newInstance(repoProvider.get(), storageProvider.get());
  }

  public static FetchDeviceHidUseCaseFactory create(Provider<SharingDataSource> repoProvider,
      Provider<SecurePreferences> storageProvider) {
    return new FetchDeviceHidUseCaseFactory(repoProvider, storageProvider);
  }

  public static FetchDeviceHidUseCase newInstance(SharingDataSource repo, SecurePreferences storage) {
    return new FetchDeviceHidUseCase(repo, storage);
  }
}
