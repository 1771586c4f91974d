/*
 * Dagger factory for the Clock binding, with no dependencies beyond the module. get() calls
 * CoreModule.session through provideSession on every call, and create() merely wraps the module.
 */
package app.di;

import app.device.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<Clock> {
  public final CoreModule module;

  public SessionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideSession(module);
  }

  public static SessionFactory create(CoreModule module) {
    return new SessionFactory(module);
  }

  /**
   * Result is passed through Preconditions.checkNotNullFromProvides, as for the other module-backed bindings here.
   */
  public static Clock provideSession(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.session());
  }
}
