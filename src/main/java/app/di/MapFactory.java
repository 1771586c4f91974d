package app.di;

import app.analytics.ContextProvider;
import valsavik.rb.e;
import valsavik.rb.h;
import java.util.Map;

public final class MapFactory implements e<ContextProvider<Map<String, Object>>> {
  public final PreferenceStore store;

  public MapFactory(PreferenceStore store) {
    this.store = store;
  }

  public static MapFactory create(PreferenceStore store) {
    return new MapFactory(store);
  }

  /**
   * The context provider is built from the store's getAll() result at the time of this call. Later
   * store changes need another get().
   */
  public static ContextProvider<Map<String, Object>> provide(PreferenceStore store) {
    return h.c(store.getAll());
  }

  @Override
  public ContextProvider<Map<String, Object>> get() {
    return provide(store);
  }
}
