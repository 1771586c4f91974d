package app.di;

import valsavik.featuregate2.ExposureLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ExposureLogger> {
  public final CoreModule module;

  public ClientFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ExposureLogger get() {
    return provideClient(module);
  }

  public static ClientFactory create(CoreModule module) {
    return new ClientFactory(module);
  }

  /**
   * ExposureLogger comes from the module and is passed through Preconditions.checkNotNullFromProvides before it is handed out.
   */
  public static ExposureLogger provideClient(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.client());
  }
}
