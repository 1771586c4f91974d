/*
 * Dagger factory that constructs RealEligibilityDataSourceLocal from two SecurePreferences
 * instances and a VerifyEnrolledDeviceUseCase. The providers are kept until get(), which resolves
 * them in order and hands them to newInstance, so every call yields a new object.
 */
package app.inventory.factory;

import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealEligibilityDataSourceLocal;
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase;

/**
 * Factory for creating instances of {@link RealEligibilityDataSourceLocal}.
 */
public final class RealEligibilityDataSourceLocalFactory implements Factory<RealEligibilityDataSourceLocal> {
  /**
   * Both SecurePreferences providers share a type, so only position tells them apart. accountStore
   * must stay the first argument and keyStore the second everywhere in this class.
   */
  public final Provider<SecurePreferences> accountStore;

  public final Provider<SecurePreferences> keyStore;

  public final Provider<VerifyEnrolledDeviceUseCase> verifyDeviceUseCase;

  public RealEligibilityDataSourceLocalFactory(Provider<SecurePreferences> accountStore,
      Provider<SecurePreferences> keyStore,
      Provider<VerifyEnrolledDeviceUseCase> verifyDeviceUseCase) {
    this.accountStore = accountStore;
    this.keyStore = keyStore;
    this.verifyDeviceUseCase = verifyDeviceUseCase;
  }

  @Override
  public RealEligibilityDataSourceLocal get() {
    // The use case is resolved last, after both preference stores.
    return newInstance(accountStore.get(), keyStore.get(), verifyDeviceUseCase.get());
  }

  public static RealEligibilityDataSourceLocalFactory create(
      Provider<SecurePreferences> accountStore, Provider<SecurePreferences> keyStore,
      Provider<VerifyEnrolledDeviceUseCase> verifyDeviceUseCase) {
    return new RealEligibilityDataSourceLocalFactory(accountStore, keyStore, verifyDeviceUseCase);
  }

  /**
   * Static path for callers that already hold the three dependencies; it keeps the same argument
   * order as get().
   */
  public static RealEligibilityDataSourceLocal newInstance(SecurePreferences accountStore,
      SecurePreferences keyStore, VerifyEnrolledDeviceUseCase verifyDeviceUseCase) {
    return new RealEligibilityDataSourceLocal(accountStore, keyStore, verifyDeviceUseCase);
  }
}
