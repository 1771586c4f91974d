package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; each get() builds a new UserManager, so callers never share one through it.
 */
public final class UserFactory implements Factory<UserManager> {
  @Override
  public UserManager get() {
    return newInstance();
  }

  public static UserFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UserManager newInstance() {
    return new UserManager();
  }

  /**
   * Holder class defers creating INSTANCE until getInstance() first touches it.
   */
  public static final class InstanceHolder {
    public static final UserFactory INSTANCE = new UserFactory();
  }
}
