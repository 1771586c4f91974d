package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; every call to get() builds a new DeprecationStartGateRef rather than reusing one.
 */
public final class SettingsFactory implements Factory<DeprecationStartGateRef> {
  @Override
  public DeprecationStartGateRef get() {
    return newInstance();
  }

  public static SettingsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DeprecationStartGateRef newInstance() {
    return new DeprecationStartGateRef();
  }

  /**
   * Holder class so INSTANCE is created on first getInstance() call, with JVM class-init locking.
   */
  public static final class InstanceHolder {
    public static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
