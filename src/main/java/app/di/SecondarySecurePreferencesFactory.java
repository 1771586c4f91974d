/*
 * Supplies the SecurePreferences built by the SecurityModule's secondarySecurePreferences for a
 * Context. SecurePreferencesFactory yields the same type from securePreferences, so which store a
 * consumer gets depends on which of the two factories feeds it.
 */
package app.di;

import android.content.Context;
import valsavik.keyset.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondarySecurePreferencesFactory implements Factory<SecurePreferences> {
  public final SecurityModule module;

  public final Provider<Context> context;

  public SecondarySecurePreferencesFactory(SecurityModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static SecondarySecurePreferencesFactory create(SecurityModule module, Provider<Context> context) {
    return new SecondarySecurePreferencesFactory(module, context);
  }

  public static SecurePreferences provide(SecurityModule instance, Context context) {
    // Calling securePreferences here instead would still compile, since both methods return
    // SecurePreferences. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.secondarySecurePreferences(context));
  }

  @Override
  public SecurePreferences get() {
    return provide(module, context.get());
  }
}
