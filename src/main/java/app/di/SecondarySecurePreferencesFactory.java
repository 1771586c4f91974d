package app.di;

import android.content.Context;
import valsavik.keyset.SecurePreferences;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies the secondary SecurePreferences. It shares its type with SecurePreferencesFactory, so
 * the two must remain separate bindings.
 */
public final class SecondarySecurePreferencesFactory implements e<SecurePreferences> {
  public final SecurityModule module;

  public final i<Context> context;

  public SecondarySecurePreferencesFactory(SecurityModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static SecondarySecurePreferencesFactory create(SecurityModule module, i<Context> context) {
    return new SecondarySecurePreferencesFactory(module, context);
  }

  /**
   * This calls secondarySecurePreferences, and that method name is the only thing separating this
   * store from the primary one.
   */
  public static SecurePreferences provide(SecurityModule instance, Context context) {
    return h.c(instance.secondarySecurePreferences(context));
  }

  @Override
  public SecurePreferences get() {
    return provide(module, context.get());
  }
}
