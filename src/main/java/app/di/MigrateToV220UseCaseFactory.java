/*
 * Builds a RealMigrateToV220UseCase from five dependencies, each held as a Provider. get()
 * resolves every Provider once per call and passes the results to the static provide. That method
 * calls the constructor directly, with no null check.
 */
package app.di;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase;
import io.valt.valtandroid.scoping.RealMigrateToV220UseCase;
import valsavik.account.Dispatcher;
import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MigrateToV220UseCaseFactory implements Factory<RealMigrateToV220UseCase> {
  public final Provider<AutoLockDataSourceLocal> autoLockSource;

  public final Provider<Dispatcher> dispatcher;

  public final Provider<VerifyEnrolledDeviceUseCase> verifier;

  /**
   * registry and fallbackRegistry are both Provider<SecurePreferences>, so the compiler cannot
   * tell them apart. Their order must match the fourth and fifth parameters in the constructor,
   * create, provide and get().
   */
  public final Provider<SecurePreferences> registry;

  public final Provider<SecurePreferences> fallbackRegistry;

  public MigrateToV220UseCaseFactory(Provider<AutoLockDataSourceLocal> autoLockSource,
      Provider<Dispatcher> dispatcher, Provider<VerifyEnrolledDeviceUseCase> verifier,
      Provider<SecurePreferences> registry, Provider<SecurePreferences> fallbackRegistry) {
    this.autoLockSource = autoLockSource;
    this.dispatcher = dispatcher;
    this.verifier = verifier;
    this.registry = registry;
    this.fallbackRegistry = fallbackRegistry;
  }

  public static MigrateToV220UseCaseFactory create(
      Provider<AutoLockDataSourceLocal> autoLockSource, Provider<Dispatcher> dispatcher,
      Provider<VerifyEnrolledDeviceUseCase> verifier, Provider<SecurePreferences> registry,
      Provider<SecurePreferences> fallbackRegistry) {
    return new MigrateToV220UseCaseFactory(autoLockSource, dispatcher, verifier, registry, fallbackRegistry);
  }

  public static RealMigrateToV220UseCase provide(AutoLockDataSourceLocal autoLockSource,
      Dispatcher dispatcher, VerifyEnrolledDeviceUseCase verifier, SecurePreferences registry,
      SecurePreferences fallbackRegistry) {
    // If registry and fallbackRegistry were swapped here, the code would still compile and would
    // hand each preference store to the other parameter.
    return new RealMigrateToV220UseCase(autoLockSource, dispatcher, verifier, registry, fallbackRegistry);
  }

  @Override
  public RealMigrateToV220UseCase get() {
    // Java evaluates arguments left to right, so on each call the Providers are asked in the order
    // autoLockSource, dispatcher, verifier, registry, fallbackRegistry.
    return provide(autoLockSource.get(), dispatcher.get(), verifier.get(), registry.get(), fallbackRegistry.get());
  }
}
