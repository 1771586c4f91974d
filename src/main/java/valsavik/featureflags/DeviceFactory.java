package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; get() returns a new AccountLimitHiddenGateRef on every call, nothing is cached.
 */
public final class DeviceFactory implements Factory<AccountLimitHiddenGateRef> {
  @Override
  public AccountLimitHiddenGateRef get() {
    return newInstance();
  }

  public static DeviceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountLimitHiddenGateRef newInstance() {
    return new AccountLimitHiddenGateRef();
  }

  /**
   * INSTANCE is built lazily when this holder class first initializes, once per class loader.
   */
  public static final class InstanceHolder {
    public static final DeviceFactory INSTANCE = new DeviceFactory();
  }
}
