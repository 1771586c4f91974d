package app.di;

import app.crypto.NativeSodium;
import valsavik.rb.e;
import valsavik.rb.h;

/**
 * This returns NativeSodium, whatever the class name suggests.
 */
public final class LoggerFactory implements e<NativeSodium> {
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
    return h.c(instance.nativeSodium());
  }

  @Override
  public NativeSodium get() {
    return provide(module);
  }
}
