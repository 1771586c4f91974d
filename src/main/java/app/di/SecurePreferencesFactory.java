/*
 * Supplies SecurePreferences from the SecurityModule's securePreferences, using a Context taken
 * from a Provider on every get(). The secondary factory builds the same type from the same module
 * type, so consumers differ only by which factory is wired to them.
 */
package app.di;

import android.content.Context;
import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecurePreferencesFactory implements Factory<SecurePreferences> {
  public final SecurityModule module;

  public final Provider<Context> context;

  public SecurePreferencesFactory(SecurityModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static SecurePreferences provide(SecurityModule instance, Context context) {
    // If securePreferences returns null, a NullPointerException is thrown. Nothing is cached, so
    // each call reaches the module.
    return Preconditions.checkNotNullFromProvides(instance.securePreferences(context));
  }

  public static SecurePreferencesFactory create(SecurityModule module, Provider<Context> context) {
    return new SecurePreferencesFactory(module, context);
  }

  @Override
  public SecurePreferences get() {
    return provide(module, context.get());
  }
}
