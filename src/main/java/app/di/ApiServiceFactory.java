package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the IO dispatcher through getIoDispatcher(). ApiServiceAltFactory yields the same type.
 */
public final class ApiServiceFactory implements Factory<CoroutineDispatcher> {
  public final NetworkModule module;

  public ApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  public static ApiServiceFactory create(NetworkModule module) {
    return new ApiServiceFactory(module);
  }

  /**
   * This uses getIoDispatcher(), not getDefaultDispatcher(). The method name alone selects the instance.
   */
  public static CoroutineDispatcher provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getIoDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(module);
  }
}
