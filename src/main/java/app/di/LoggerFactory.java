package app.di;

import app.crypto.NativeSodium;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This returns NativeSodium, whatever the class name suggests.
 */
public final class LoggerFactory implements Factory<NativeSodium> {
  public final SecurityModule module;

  public LoggerFactory(SecurityModule module) {
    this.module = module;
  }

  public static LoggerFactory create(SecurityModule module) {
    return new LoggerFactory(module);
  }

  /**
   * The module's nativeSodium() takes no arguments, so this factory needs no providers.
   */
  public static NativeSodium provide(SecurityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.nativeSodium());
  }

  @Override
  public NativeSodium get() {
    return provide(module);
  }
}
