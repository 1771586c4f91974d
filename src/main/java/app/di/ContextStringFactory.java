/*
 * Dagger factory for a String binding taken from CoreModule.contextString. The module and Context
 * provider are stored at construction, and the Context is resolved only when get() runs, once per
 * call.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextStringFactory implements Factory<String> {
  public final CoreModule module;

  public final Provider<Context> contextProvider;

  public ContextStringFactory(CoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here, so each get() resolves the Context again and calls the module again.
    return provideValue(module, contextProvider.get());
  }

  public static ContextStringFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new ContextStringFactory(module, contextProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides, so the binding expects a non-null string.
   */
  public static String provideValue(CoreModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.contextString(context));
  }
}
