package app.di;

import valsavik.api.ApiClient;
import valsavik.rb.e;
import valsavik.rb.h;

/**
 * Has no get() body. Callers use the static provide with an ApiModule directly.
 */
public final class ApiClientFactory implements e<ApiClient> {
  public ApiClientFactory() {
  }

  public static ApiClient provide(ApiModule module) {
    return h.c(module.apiClient());
  }
}
