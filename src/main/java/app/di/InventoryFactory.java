/*
 * Builds an Inventory straight from a RequestRunner, with no module. get() pulls the runner from
 * its Provider, and the static provide passes it to the Inventory constructor.
 */
package app.di;

import valsavik.network2.RequestRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InventoryFactory implements Factory<Inventory> {
  public final Provider<RequestRunner> environment;

  public InventoryFactory(Provider<RequestRunner> environment) {
    this.environment = environment;
  }

  public static InventoryFactory create(Provider<RequestRunner> environment) {
    return new InventoryFactory(environment);
  }

  public static Inventory provide(RequestRunner environment) {
    // There is no null check here, since a constructor call cannot yield null.
    return new Inventory(environment);
  }

  @Override
  public Inventory get() {
    return provide(environment.get());
  }
}
