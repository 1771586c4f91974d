package app.di;

import valsavik.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the alternate ApiService. It shares its type with ApiServiceFactory, so the two must
 * stay separate bindings.
 */
public final class ApiServiceAltFactory implements Factory<ApiService> {
  public final NetworkModule module;

  public ApiServiceAltFactory(NetworkModule module) {
    this.module = module;
  }

  public static ApiServiceAltFactory create(NetworkModule module) {
    return new ApiServiceAltFactory(module);
  }

  /**
   * This uses apiServiceAlt(), not apiService(). Swapping the calls exchanges the two services.
   */
  public static ApiService provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.apiServiceAlt());
  }

  @Override
  public ApiService get() {
    return provide(module);
  }
}
