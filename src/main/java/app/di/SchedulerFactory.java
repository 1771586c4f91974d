/*
 * Supplies an RxJava Scheduler from the ServiceModule's scheduler(). get() forwards the held
 * module to the static provide.
 */
package app.di;

import io.reactivex.rxjava3.core.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerFactory implements Factory<Scheduler> {
  public final ServiceModule module;

  public SchedulerFactory(ServiceModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(ServiceModule module) {
    return new SchedulerFactory(module);
  }

  public static Scheduler provide(ServiceModule instance) {
    // If scheduler() returns null, it is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.scheduler());
  }

  @Override
  public Scheduler get() {
    return provide(module);
  }
}
