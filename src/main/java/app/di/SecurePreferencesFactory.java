package app.di;

import android.content.Context;
import valsavik.keyset.SecurePreferences;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies the primary SecurePreferences. SecondarySecurePreferencesFactory yields the same type,
 * so the two must stay distinct bindings.
 */
public final class SecurePreferencesFactory implements e<SecurePreferences> {
  public final SecurityModule module;

  public final i<Context> context;

  public SecurePreferencesFactory(SecurityModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  /**
   * This calls securePreferences, not secondarySecurePreferences. Which store is returned depends
   * on this method name alone.
   */
  public static SecurePreferences provide(SecurityModule instance, Context context) {
    return h.c(instance.securePreferences(context));
  }

  public static SecurePreferencesFactory create(SecurityModule module, i<Context> context) {
    return new SecurePreferencesFactory(module, context);
  }

  @Override
  public SecurePreferences get() {
    return provide(module, context.get());
  }
}
