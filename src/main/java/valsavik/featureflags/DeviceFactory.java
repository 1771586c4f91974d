package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; get() returns a new DeviceManager on every call, nothing is cached.
 */
public final class DeviceFactory implements Factory<DeviceManager> {
  @Override
  public DeviceManager get() {
    return newInstance();
  }

  public static DeviceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceManager newInstance() {
    return new DeviceManager();
  }

  /**
   * INSTANCE is built lazily when this holder class first initializes, once per class loader.
   */
  public static final class InstanceHolder {
    public static final DeviceFactory INSTANCE = new DeviceFactory();
  }
}
