package app.di;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() asks a new ApiModule, which holds no state. Callers may also use the static provide with an
 * ApiModule directly.
 */
public final class ApiClientFactory implements Factory<CoroutineScope> {
  public ApiClientFactory() {
  }

  public static CoroutineScope provide(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.getAppScope());
  }

  @Override
  public CoroutineScope get() {
    return provide(new ApiModule());
  }
}
