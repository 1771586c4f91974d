package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; get() returns a new SessionManager on every call, nothing is cached.
 */
public final class SessionFactory implements Factory<SessionManager> {
  @Override
  public SessionManager get() {
    return newInstance();
  }

  public static SessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionManager newInstance() {
    return new SessionManager();
  }

  /**
   * INSTANCE is built lazily when this holder class first initializes, once per class loader.
   */
  public static final class InstanceHolder {
    public static final SessionFactory INSTANCE = new SessionFactory();
  }
}
