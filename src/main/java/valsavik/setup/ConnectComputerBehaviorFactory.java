/*
 * Builds ConnectComputerBehavior objects for the Dagger graph from a CoroutineDispatcher, a
 * ViewHost, a SetupDataSourceLocal and a RemoteDataSource. The providers are stored by the
 * constructor or create() and read only in get(). get() passes one value from each to newInstance,
 * so a new behavior is made per call.
 */
package valsavik.setup;

import valsavik.di.ViewHost;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior;

public final class ConnectComputerBehaviorFactory implements Factory<ConnectComputerBehavior> {
  public final Provider<CoroutineDispatcher> connectivityProvider;

  public final Provider<ViewHost> accountProvider;

  public final Provider<SetupDataSourceLocal> localProvider;

  /**
   * Declared against RemoteDataSource rather than a concrete class, so the behavior receives
   * whichever binding the graph supplies for that type.
   */
  public final Provider<RemoteDataSource> sessionProvider;

  public ConnectComputerBehaviorFactory(Provider<CoroutineDispatcher> connectivityProvider,
      Provider<ViewHost> accountProvider, Provider<SetupDataSourceLocal> localProvider,
      Provider<RemoteDataSource> sessionProvider) {
    this.connectivityProvider = connectivityProvider;
    this.accountProvider = accountProvider;
    this.localProvider = localProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ConnectComputerBehavior get() {
    // Values are obtained left to right, dispatcher first. A provider that throws stops
    // construction before the later providers are called.
    return newInstance(connectivityProvider.get(), accountProvider.get(), localProvider.get(), sessionProvider.get());
  }

  public static ConnectComputerBehaviorFactory create(
      Provider<CoroutineDispatcher> connectivityProvider, Provider<ViewHost> accountProvider,
      Provider<SetupDataSourceLocal> localProvider, Provider<RemoteDataSource> sessionProvider) {
    return new ConnectComputerBehaviorFactory(connectivityProvider, accountProvider, localProvider, sessionProvider);
  }

  public static ConnectComputerBehavior newInstance(CoroutineDispatcher connectivity,
      ViewHost account, SetupDataSourceLocal local, RemoteDataSource session) {
    return new ConnectComputerBehavior(connectivity, account, local, session);
  }
}
