/*
 * Builds RealDeviceEnrolledDataSourceLocal objects for dagger from six providers kept in final
 * fields. Each get() asks every provider for one value and passes the six values by position to
 * newInstance, the only place the constructor is called. create wraps the public constructor with
 * the same argument order, so the order of the provider parameters must match across the
 * constructor, create, newInstance and the data source's own constructor.
 */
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

  public final Provider<MnemonicCodec> mnemonicProvider;

  public final Provider<KeysetRepo> keysetRepoProvider;

  /**
   * normalPreferencesProvider and encryptedPreferencesProvider share the type
   * Provider<SecurePreferences>, so swapping them at a call site still compiles. Only argument
   * position tells them apart, here and in create and newInstance.
   */
  public final Provider<SecurePreferences> normalPreferencesProvider;

  public final Provider<SecurePreferences> encryptedPreferencesProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public RealDeviceEnrolledDataSourceLocalFactory(
      Provider<EligibleAccountDataSourceLocal> accountSourceProvider,
      Provider<MnemonicCodec> mnemonicProvider, Provider<KeysetRepo> keysetRepoProvider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<SecurePreferences> encryptedPreferencesProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountSourceProvider = accountSourceProvider;
    this.mnemonicProvider = mnemonicProvider;
    this.keysetRepoProvider = keysetRepoProvider;
    this.normalPreferencesProvider = normalPreferencesProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RealDeviceEnrolledDataSourceLocal get() {
    // Providers are queried left to right in parameter order, so one that throws stops the build
    // before later providers run. A new data source is returned on every call and nothing is
    // cached here.
    return newInstance(accountSourceProvider.get(), mnemonicProvider.get(), keysetRepoProvider.get(), normalPreferencesProvider.get(), encryptedPreferencesProvider.get(), dispatcherProvider.get());
  }

  public static RealDeviceEnrolledDataSourceLocalFactory create(
      Provider<EligibleAccountDataSourceLocal> accountSourceProvider,
      Provider<MnemonicCodec> mnemonicProvider, Provider<KeysetRepo> keysetRepoProvider,
      Provider<SecurePreferences> normalPreferencesProvider,
      Provider<SecurePreferences> encryptedPreferencesProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RealDeviceEnrolledDataSourceLocalFactory(accountSourceProvider, mnemonicProvider, keysetRepoProvider, normalPreferencesProvider, encryptedPreferencesProvider, dispatcherProvider);
  }

  /**
   * The same positional rule holds without providers: normalPreferences is the fourth argument and
   * encryptedPreferences the fifth.
   */
  public static RealDeviceEnrolledDataSourceLocal newInstance(
      EligibleAccountDataSourceLocal accountSource, MnemonicCodec mnemonic, KeysetRepo keysetRepo,
      SecurePreferences normalPreferences, SecurePreferences encryptedPreferences, CoroutineDispatcher dispatcher) {
    return new RealDeviceEnrolledDataSourceLocal(accountSource, mnemonic, keysetRepo, normalPreferences, encryptedPreferences, dispatcher);
  }
}
