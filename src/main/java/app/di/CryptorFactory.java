package app.di;

import android.content.Context;
import valsavik.crypto.Cryptor;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies a Cryptor that ComponentModule builds from the injected Context.
 */
public final class CryptorFactory implements e<Cryptor> {
  public final ComponentModule module;

  public final i<Context> context;

  public CryptorFactory(ComponentModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static CryptorFactory create(ComponentModule module, i<Context> context) {
    return new CryptorFactory(module, context);
  }

  /**
   * The Context is passed straight through. A new call to cryptor(context) is made on every get().
   */
  public static Cryptor provide(ComponentModule instance, Context context) {
    return h.c(instance.cryptor(context));
  }

  @Override
  public Cryptor get() {
    return provide(module, context.get());
  }
}
