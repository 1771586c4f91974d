package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; each get() builds a new VaultManager, so callers never share one through it.
 */
public final class VaultFactory implements Factory<VaultManager> {
  @Override
  public VaultManager get() {
    return newInstance();
  }

  public static VaultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static VaultManager newInstance() {
    return new VaultManager();
  }

  /**
   * Holder class defers creating INSTANCE until getInstance() first touches it.
   */
  public static final class InstanceHolder {
    public static final VaultFactory INSTANCE = new VaultFactory();
  }
}
