/*
 * Supplies a ContextProvider over a String-to-Object map by calling getAll on a PreferenceStore.
 * The store is held directly, not through a Provider, so every get() reuses the same store.
 */
package app.di;

import app.analytics.ContextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;

public final class MapFactory implements Factory<ContextProvider<Map<String, Object>>> {
  public final PreferenceStore store;

  public MapFactory(PreferenceStore store) {
    this.store = store;
  }

  public static MapFactory create(PreferenceStore store) {
    return new MapFactory(store);
  }

  public static ContextProvider<Map<String, Object>> provide(PreferenceStore store) {
    // If getAll returns null, a NullPointerException is raised instead of the null being returned.
    return Preconditions.checkNotNullFromProvides(store.getAll());
  }

  @Override
  public ContextProvider<Map<String, Object>> get() {
    return provide(store);
  }
}
