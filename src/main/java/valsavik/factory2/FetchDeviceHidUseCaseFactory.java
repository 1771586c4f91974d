package valsavik.factory2;

import valsavik.keyset.SecurePreferences;
import valsavik.rb.e;
import valsavik.rb.i;
import sharing.remote.SharingDataSource;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase;

public final class FetchDeviceHidUseCaseFactory implements e<FetchDeviceHidUseCase> {
  public final i<SharingDataSource> repoProvider;

  public final i<SecurePreferences> storageProvider;

  public FetchDeviceHidUseCaseFactory(i<SharingDataSource> repoProvider,
      i<SecurePreferences> storageProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FetchDeviceHidUseCase get() {
    return newInstance(repoProvider.get(), storageProvider.get());
  }

  public static FetchDeviceHidUseCaseFactory create(i<SharingDataSource> repoProvider,
      i<SecurePreferences> storageProvider) {
    return new FetchDeviceHidUseCaseFactory(repoProvider, storageProvider);
  }

  public static FetchDeviceHidUseCase newInstance(SharingDataSource repo, SecurePreferences storage) {
    return new FetchDeviceHidUseCase(repo, storage);
  }
}
