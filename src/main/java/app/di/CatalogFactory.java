/*
 * Builds a Catalog straight from a RequestRunner, with no module. get() pulls the runner from its
 * Provider, and the static provide passes it to the Catalog constructor.
 */
package app.di;

import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatalogFactory implements Factory<Catalog> {
  public final Provider<RequestRunner> environment;

  public CatalogFactory(Provider<RequestRunner> environment) {
    this.environment = environment;
  }

  public static CatalogFactory create(Provider<RequestRunner> environment) {
    return new CatalogFactory(environment);
  }

  public static Catalog provide(RequestRunner environment) {
    // There is no null check here, since a constructor call cannot yield null.
    return new Catalog(environment);
  }

  @Override
  public Catalog get() {
    return provide(environment.get());
  }
}
