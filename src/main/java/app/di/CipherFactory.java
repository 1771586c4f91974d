/*
 * Makes a new Cipher on every get(), with no inputs. instance() hands out one shared factory.
 */
package app.di;

import dagger.internal.Factory;

public final class CipherFactory implements Factory<Cipher> {
  public CipherFactory() {
  }

  public static CipherFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static Cipher create() {
    return new Cipher();
  }

  @Override
  public Cipher get() {
    return create();
  }

  /**
   * INSTANCE is built once, on the first call to instance(), when the JVM initializes this nested
   * class.
   */
  public static final class SingletonHolder {
    public static final CipherFactory INSTANCE = new CipherFactory();
  }
}
