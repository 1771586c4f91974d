package app.di;

import valsavik.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no get() body. Callers use the static provide with an ApiModule directly.
 */
public final class ApiClientFactory implements Factory<ApiClient> {
  public ApiClientFactory() {
  }

  public static ApiClient provide(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.apiClient());
  }
}
