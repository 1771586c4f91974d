package app.di;

import valsavik.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApiService through apiService(). ApiServiceAltFactory yields the same type.
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  public final NetworkModule module;

  public ApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  public static ApiServiceFactory create(NetworkModule module) {
    return new ApiServiceFactory(module);
  }

  /**
   * This uses apiService(), not apiServiceAlt(). The method name alone selects the instance.
   */
  public static ApiService provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.apiService());
  }

  @Override
  public ApiService get() {
    return provide(module);
  }
}
