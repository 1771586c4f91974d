package app.di;

import android.content.Context;
import valsavik.tracking.Tracker;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies a Tracker built by SecurityModule from the injected Context.
 */
public final class TrackerFactory implements e<Tracker> {
  public final SecurityModule module;

  public final i<Context> context;

  public TrackerFactory(SecurityModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  /**
   * The Context is passed straight through to the module. No other dependency is involved.
   */
  public static Tracker provide(SecurityModule instance, Context context) {
    return h.c(instance.tracker(context));
  }

  public static TrackerFactory create(SecurityModule module, i<Context> context) {
    return new TrackerFactory(module, context);
  }

  @Override
  public Tracker get() {
    return provide(module, context.get());
  }
}
