/*
 * Supplies a Cryptor from the ComponentModule's getApiClient for a Context. The module is fixed at
 * construction. The Context comes from a Provider that is resolved inside each get(), so other
 * code can also call the static provide with any Context directly.
 */
package app.di;

import android.content.Context;
import valsavik.cryptor.Cryptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CryptorFactory implements Factory<Cryptor> {
  public final ComponentModule module;

  public final Provider<Context> context;

  public CryptorFactory(ComponentModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static CryptorFactory create(ComponentModule module, Provider<Context> context) {
    return new CryptorFactory(module, context);
  }

  /**
   * The Context is passed straight through. A new call to getApiClient(context) is made on every get().
   */
  public static Cryptor provide(ComponentModule instance, Context context) {
    // If getApiClient returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than return a null Cryptor.
    return Preconditions.checkNotNullFromProvides(instance.getApiClient(context));
  }

  @Override
  public Cryptor get() {
    return provide(module, context.get());
  }
}
