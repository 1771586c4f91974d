package valsavik.factory2;

import valsavik.api.ApiService;
import valsavik.keyset.MnemonicCodec;
import valsavik.keyset.SecurePreferences;
import valsavik.rb.e;
import valsavik.rb.i;

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealDeviceEnrolledDataSourceLocal;
import io.valt.valtandroid.keyset.KeysetRepo;

public final class RealDeviceEnrolledDataSourceLocalFactory implements e<RealDeviceEnrolledDataSourceLocal> {
  public final i<EligibleAccountDataSourceLocal> accountSourceProvider;

  public final i<MnemonicCodec> keyProvider;

  public final i<KeysetRepo> keysetRepoProvider;

  public final i<SecurePreferences> ioDispatcherProvider;

  public final i<SecurePreferences> mainDispatcherProvider;

  public final i<ApiService> clockProvider;

  public RealDeviceEnrolledDataSourceLocalFactory(
      i<EligibleAccountDataSourceLocal> accountSourceProvider,
      i<MnemonicCodec> keyProvider, i<KeysetRepo> keysetRepoProvider,
      i<SecurePreferences> ioDispatcherProvider,
      i<SecurePreferences> mainDispatcherProvider, i<ApiService> clockProvider) {
    this.accountSourceProvider = accountSourceProvider;
    this.keyProvider = keyProvider;
    this.keysetRepoProvider = keysetRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RealDeviceEnrolledDataSourceLocal get() {
    return newInstance(accountSourceProvider.get(), keyProvider.get(), keysetRepoProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), clockProvider.get());
  }

  public static RealDeviceEnrolledDataSourceLocalFactory create(
      i<EligibleAccountDataSourceLocal> accountSourceProvider,
      i<MnemonicCodec> keyProvider, i<KeysetRepo> keysetRepoProvider,
      i<SecurePreferences> ioDispatcherProvider,
      i<SecurePreferences> mainDispatcherProvider, i<ApiService> clockProvider) {
    return new RealDeviceEnrolledDataSourceLocalFactory(accountSourceProvider, keyProvider, keysetRepoProvider, ioDispatcherProvider, mainDispatcherProvider, clockProvider);
  }

  public static RealDeviceEnrolledDataSourceLocal newInstance(
      EligibleAccountDataSourceLocal accountSource, MnemonicCodec key, KeysetRepo keysetRepo,
      SecurePreferences ioDispatcher, SecurePreferences mainDispatcher, ApiService clock) {
    return new RealDeviceEnrolledDataSourceLocal(accountSource, key, keysetRepo, ioDispatcher, mainDispatcher, clock);
  }
}
