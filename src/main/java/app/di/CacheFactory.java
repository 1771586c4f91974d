package app.di;

import android.content.Context;
import valsavik.measure.MeasureMarker;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies a MeasureMarker built by LocalStorageModule from the injected Context.
 */
public final class CacheFactory implements e<MeasureMarker> {
  public final LocalStorageModule module;

  public final i<Context> context;

  public CacheFactory(LocalStorageModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static CacheFactory create(LocalStorageModule module, i<Context> context) {
    return new CacheFactory(module, context);
  }

  /**
   * The Context is passed straight through to measureMarker. A new call is made on every get().
   */
  public static MeasureMarker provide(LocalStorageModule instance, Context context) {
    return h.c(instance.measureMarker(context));
  }

  @Override
  public MeasureMarker get() {
    return provide(module, context.get());
  }
}
