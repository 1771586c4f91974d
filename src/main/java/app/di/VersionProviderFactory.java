/*
 * Dagger factory for an Integer read from CoreModule.version. provideVersion returns a primitive
 * int, so get() autoboxes it and no null check is needed.
 */
package app.di;

import dagger.internal.Factory;

public final class VersionProviderFactory implements Factory<Integer> {
  public final CoreModule module;

  public VersionProviderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideVersion(module);
  }

  public static VersionProviderFactory create(CoreModule module) {
    return new VersionProviderFactory(module);
  }

  public static int provideVersion(CoreModule instance) {
    return instance.version();
  }
}
