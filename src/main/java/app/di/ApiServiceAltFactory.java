package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the default dispatcher. It shares its type with ApiServiceFactory, so the two must
 * stay separate bindings.
 */
public final class ApiServiceAltFactory implements Factory<CoroutineDispatcher> {
  public final NetworkModule module;

  public ApiServiceAltFactory(NetworkModule module) {
    this.module = module;
  }

  public static ApiServiceAltFactory create(NetworkModule module) {
    return new ApiServiceAltFactory(module);
  }

  /**
   * This uses getDefaultDispatcher(), not getIoDispatcher(). Swapping the calls exchanges the two dispatchers.
   */
  public static CoroutineDispatcher provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDefaultDispatcher());
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(module);
  }
}
