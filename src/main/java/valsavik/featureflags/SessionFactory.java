package valsavik.featureflags;

import dagger.internal.Factory;

/**
 * Stateless factory; get() returns a new AutofillV2GateRef on every call, nothing is cached.
 */
public final class SessionFactory implements Factory<AutofillV2GateRef> {
  @Override
  public AutofillV2GateRef get() {
    return newInstance();
  }

  public static SessionFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AutofillV2GateRef newInstance() {
    return new AutofillV2GateRef();
  }

  /**
   * INSTANCE is built lazily when this holder class first initializes, once per class loader.
   */
  public static final class InstanceHolder {
    public static final SessionFactory INSTANCE = new SessionFactory();
  }
}
