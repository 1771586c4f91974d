/*
 * Supplies a TypedMarker<Object> from the HttpModule's provideUnavailable. The static provide does
 * the work, and get() forwards the held module to it.
 */
package app.di;

import valsavik.accountauth.TypedMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackFactory implements Factory<TypedMarker<Object>> {
  public final HttpModule module;

  public CallbackFactory(HttpModule module) {
    this.module = module;
  }

  public static CallbackFactory create(HttpModule module) {
    return new CallbackFactory(module);
  }

  /**
   * The module's provideUnavailable() takes no arguments, so this factory holds only the module.
   */
  public static TypedMarker<Object> provide(HttpModule instance) {
    // If provideUnavailable returns null, checkNotNullFromProvides throws a NullPointerException,
    // so provide never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnavailable());
  }

  @Override
  public TypedMarker<Object> get() {
    return provide(module);
  }
}
