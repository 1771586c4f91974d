package app.di;

import valsavik.network2.RequestRunner;
import valsavik.rb.e;
import valsavik.rb.i;

/**
 * Builds an Inventory around a RequestRunner. A new Inventory is created on every get().
 */
public final class InventoryFactory implements e<Inventory> {
  public final i<RequestRunner> environment;

  public InventoryFactory(i<RequestRunner> environment) {
    this.environment = environment;
  }

  public static InventoryFactory create(i<RequestRunner> environment) {
    return new InventoryFactory(environment);
  }

  /**
   * The Inventory takes only the RequestRunner, exactly as Catalog does.
   */
  public static Inventory provide(RequestRunner environment) {
    return new Inventory(environment);
  }

  @Override
  public Inventory get() {
    return provide(environment.get());
  }
}
