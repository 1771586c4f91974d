/*
 * Makes a new Worker2 on every get(), with no inputs. instance() returns one shared factory.
 */
package app.di;

import dagger.internal.Factory;

public final class WorkerFactory implements Factory<Worker2> {
  public WorkerFactory() {
  }

  public static WorkerFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static Worker2 create() {
    return new Worker2();
  }

  @Override
  public Worker2 get() {
    return create();
  }

  /**
   * INSTANCE is created on the first call to instance(), when the JVM initializes this nested
   * class.
   */
  public static final class SingletonHolder {
    public static final WorkerFactory INSTANCE = new WorkerFactory();
  }
}
