package app.di;

import valsavik.api.ApiService;
import valsavik.rb.e;
import valsavik.rb.h;

/**
 * Supplies ApiService through apiService(). ApiServiceAltFactory yields the same type.
 */
public final class ApiServiceFactory implements e<ApiService> {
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
    return h.c(instance.apiService());
  }

  @Override
  public ApiService get() {
    return provide(module);
  }
}
