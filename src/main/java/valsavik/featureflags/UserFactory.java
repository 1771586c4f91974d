package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; each get() builds a new ReadOnlyGateRef, so callers never share one through it.
 */
public final class UserFactory implements Factory<ReadOnlyGateRef> {
  @Override
  public ReadOnlyGateRef get() {
    return newInstance();
  }

  public static UserFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ReadOnlyGateRef newInstance() {
    return new ReadOnlyGateRef();
  }

  /**
   * Holder class defers creating INSTANCE until getInstance() first touches it.
   */
  public static final class InstanceHolder {
    public static final UserFactory INSTANCE = new UserFactory();
  }
}
