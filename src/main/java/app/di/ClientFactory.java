package app.di;

import valsavik.account.Client;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<Client> {
  public final CoreModule module;

  public ClientFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    return provideClient(module);
  }

  public static ClientFactory create(CoreModule module) {
    return new ClientFactory(module);
  }

  /**
   * Client comes from the module and is passed through Preconditions.c before it is handed out.
   */
  public static Client provideClient(CoreModule instance) {
    return Preconditions.c(instance.client());
  }
}
