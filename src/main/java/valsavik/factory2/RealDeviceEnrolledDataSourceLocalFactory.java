package valsavik.factory2;

import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.keyset.MnemonicCodec;
import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.RealDeviceEnrolledDataSourceLocal;
import io.valt.valtandroid.keyset.KeysetRepo;

public final class RealDeviceEnrolledDataSourceLocalFactory implements Factory<RealDeviceEnrolledDataSourceLocal> {
  public final Provider<EligibleAccountDataSourceLocal> accountSourceProvider;

  public final Provider<MnemonicCodec> keyProvider;

  public final Provider<KeysetRepo> keysetRepoProvider;

  public final Provider<SecurePreferences> ioDispatcherProvider;

  public final Provider<SecurePreferences> mainDispatcherProvider;

  public final Provider<CoroutineDispatcher> clockProvider;

  public RealDeviceEnrolledDataSourceLocalFactory(
      Provider<EligibleAccountDataSourceLocal> accountSourceProvider,
      Provider<MnemonicCodec> keyProvider, Provider<KeysetRepo> keysetRepoProvider,
      Provider<SecurePreferences> ioDispatcherProvider,
      Provider<SecurePreferences> mainDispatcherProvider, Provider<CoroutineDispatcher> clockProvider) {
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
      Provider<EligibleAccountDataSourceLocal> accountSourceProvider,
      Provider<MnemonicCodec> keyProvider, Provider<KeysetRepo> keysetRepoProvider,
      Provider<SecurePreferences> ioDispatcherProvider,
      Provider<SecurePreferences> mainDispatcherProvider, Provider<CoroutineDispatcher> clockProvider) {
    return new RealDeviceEnrolledDataSourceLocalFactory(accountSourceProvider, keyProvider, keysetRepoProvider, ioDispatcherProvider, mainDispatcherProvider, clockProvider);
  }

  public static RealDeviceEnrolledDataSourceLocal newInstance(
      EligibleAccountDataSourceLocal accountSource, MnemonicCodec key, KeysetRepo keysetRepo,
      SecurePreferences ioDispatcher, SecurePreferences mainDispatcher, CoroutineDispatcher clock) {
    return new RealDeviceEnrolledDataSourceLocal(accountSource, key, keysetRepo, ioDispatcher, mainDispatcher, clock);
  }
}
