package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; get() returns a new AutofillDisableGateRef on every call, nothing is cached.
 */
public final class ProfileFactory implements Factory<AutofillDisableGateRef> {
  @Override
  public AutofillDisableGateRef get() {
    return newInstance();
  }

  public static ProfileFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AutofillDisableGateRef newInstance() {
    return new AutofillDisableGateRef();
  }

  /**
   * INSTANCE is built lazily when this holder class first initializes, once per class loader.
   */
  public static final class InstanceHolder {
    public static final ProfileFactory INSTANCE = new ProfileFactory();
  }
}
