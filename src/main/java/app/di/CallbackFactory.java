package app.di;

import valsavik.accountauth.TypedMarker;
import valsavik.rb.e;
import valsavik.rb.h;

/**
 * Supplies TypedMarker<Object> from HttpModule. No other dependencies are involved.
 */
public final class CallbackFactory implements e<TypedMarker<Object>> {
  public final HttpModule module;

  public CallbackFactory(HttpModule module) {
    this.module = module;
  }

  public static CallbackFactory create(HttpModule module) {
    return new CallbackFactory(module);
  }

  /**
   * The module's typedMarker() takes no arguments, so this factory holds only the module.
   */
  public static TypedMarker<Object> provide(HttpModule instance) {
    return h.c(instance.typedMarker());
  }

  @Override
  public TypedMarker<Object> get() {
    return provide(module);
  }
}
