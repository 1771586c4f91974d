/*
 * Supplies a SodiumJava taken from the SecurityModule's nativeSodium. get() passes the held module
 * to the static provide, which returns the module's result after a null check.
 */
package app.di;

import com.goterl.lazysodium.SodiumJava;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This returns SodiumJava, whatever the class name suggests.
 */
public final class LoggerFactory implements Factory<SodiumJava> {
  public final SecurityModule module;

  public LoggerFactory(SecurityModule module) {
    this.module = module;
  }

  public static LoggerFactory create(SecurityModule module) {
    return new LoggerFactory(module);
  }

  public static SodiumJava provide(SecurityModule instance) {
    // If nativeSodium returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.nativeSodium());
  }

  @Override
  public SodiumJava get() {
    return provide(module);
  }
}
