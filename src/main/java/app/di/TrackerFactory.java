/*
 * Supplies a Tracker by calling the SecurityModule's tracker with a Context. get() resolves the
 * Context Provider each time and forwards the module and the Context to the static provide.
 */
package app.di;

import android.content.Context;
import valsavik.tracking.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackerFactory implements Factory<Tracker> {
  public final SecurityModule module;

  public final Provider<Context> context;

  public TrackerFactory(SecurityModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static Tracker provide(SecurityModule instance, Context context) {
    // If tracker returns null, checkNotNullFromProvides throws a NullPointerException, so provide
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.tracker(context));
  }

  public static TrackerFactory create(SecurityModule module, Provider<Context> context) {
    return new TrackerFactory(module, context);
  }

  @Override
  public Tracker get() {
    return provide(module, context.get());
  }
}
