/*
 * Dagger factory that builds RealAutoLockDataSourceLocal by constructor from an androidx
 * BiometricManager and SecurePreferences, with no module involved. get() resolves both and calls
 * newInstance, so each call yields a new object.
 */
package app.inventory.factory;

import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import androidx.biometric.BiometricManager;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealAutoLockDataSourceLocal;

/**
 * Factory for creating instances of {@link RealAutoLockDataSourceLocal}.
 */
public final class RealAutoLockDataSourceLocalFactory implements Factory<RealAutoLockDataSourceLocal> {
  /**
   * Supplies the BiometricManager, passed as the first constructor argument.
   */
  public final Provider<BiometricManager> sessionStore;

  /**
   * Supplies the SecurePreferences, passed second.
   */
  public final Provider<SecurePreferences> keyStore;

  public RealAutoLockDataSourceLocalFactory(Provider<BiometricManager> sessionStore,
      Provider<SecurePreferences> keyStore) {
    this.sessionStore = sessionStore;
    this.keyStore = keyStore;
  }

  @Override
  public RealAutoLockDataSourceLocal get() {
    // The BiometricManager is resolved before the preferences, matching the constructor's
    // parameter order.
    return newInstance(sessionStore.get(), keyStore.get());
  }

  public static RealAutoLockDataSourceLocalFactory create(Provider<BiometricManager> sessionStore,
      Provider<SecurePreferences> keyStore) {
    return new RealAutoLockDataSourceLocalFactory(sessionStore, keyStore);
  }

  public static RealAutoLockDataSourceLocal newInstance(BiometricManager sessionStore,
      SecurePreferences keyStore) {
    return new RealAutoLockDataSourceLocal(sessionStore, keyStore);
  }
}
