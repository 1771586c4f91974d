package app.di;

import valsavik.network2.RequestRunner;
import valsavik.rb.e;
import valsavik.rb.i;

/**
 * Builds a Catalog around a RequestRunner. A new Catalog is created on every get().
 */
public final class CatalogFactory implements e<Catalog> {
  public final i<RequestRunner> environment;

  public CatalogFactory(i<RequestRunner> environment) {
    this.environment = environment;
  }

  public static CatalogFactory create(i<RequestRunner> environment) {
    return new CatalogFactory(environment);
  }

  /**
   * The Catalog takes only the RequestRunner. Nothing else is injected.
   */
  public static Catalog provide(RequestRunner environment) {
    return new Catalog(environment);
  }

  @Override
  public Catalog get() {
    return provide(environment.get());
  }
}
