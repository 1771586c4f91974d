package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; each get() builds a new SharingGateRef, so callers never share one through it.
 */
public final class VaultFactory implements Factory<SharingGateRef> {
  @Override
  public SharingGateRef get() {
    return newInstance();
  }

  public static VaultFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SharingGateRef newInstance() {
    return new SharingGateRef();
  }

  /**
   * Holder class defers creating INSTANCE until getInstance() first touches it.
   */
  public static final class InstanceHolder {
    public static final VaultFactory INSTANCE = new VaultFactory();
  }
}
