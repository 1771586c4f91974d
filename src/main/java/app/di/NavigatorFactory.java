/*
 * Makes a new Navigator on every get(), with no inputs. instance() returns one shared factory.
 */
package app.di;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<Navigator> {
  public NavigatorFactory() {
  }

  public static NavigatorFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static Navigator create() {
    return new Navigator();
  }

  @Override
  public Navigator get() {
    return create();
  }

  /**
   * INSTANCE is created on the first call to instance(), when the JVM initializes this nested
   * class.
   */
  public static final class SingletonHolder {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();
  }
}
