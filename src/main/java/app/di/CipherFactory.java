package app.di;

import valsavik.rb.e;

/**
 * This factory has no state and is shared through its holder.
 */
public final class CipherFactory implements e<Cipher> {
  public CipherFactory() {
  }

  public static CipherFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Returns a new Cipher on every call.
   */
  public static Cipher create() {
    return new Cipher();
  }

  @Override
  public Cipher get() {
    return create();
  }

  public static final class SingletonHolder {
    public static final CipherFactory INSTANCE = new CipherFactory();
  }
}
