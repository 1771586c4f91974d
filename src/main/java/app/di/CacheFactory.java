/*
 * Builds a MeasureMarker by passing a Context to the LocalStorageModule's provideAppComponent. The
 * module is held directly, but the Context is held only as a Provider, which get() resolves on
 * each call before the static provide runs.
 */
package app.di;

import android.content.Context;
import valsavik.measure.MeasureMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheFactory implements Factory<MeasureMarker> {
  public final LocalStorageModule module;

  public final Provider<Context> context;

  public CacheFactory(LocalStorageModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static CacheFactory create(LocalStorageModule module, Provider<Context> context) {
    return new CacheFactory(module, context);
  }

  /**
   * If provideAppComponent returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of returning it.
   */
  public static MeasureMarker provide(LocalStorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppComponent(context));
  }

  @Override
  public MeasureMarker get() {
    return provide(module, context.get());
  }
}
