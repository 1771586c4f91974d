/*
 * Builds RealLoggedOutCoordinator instances for dependency injection from five providers. The
 * constructor and create only store the providers. get() resolves them in order: view host,
 * device-info data source, request and verify authentication use cases, then an
 * AuthenticationCallback. It passes them to the coordinator constructor through newInstance,
 * producing a new coordinator each time.
 */
package io.valt.valtandroid.scoping.loggedout;

import valsavik.di.ViewHost;
import valsavik.auth.AuthenticationCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class RealLoggedOutCoordinator_Factory implements Factory<RealLoggedOutCoordinator> {
  private final Provider<ViewHost> viewHostProvider;

  private final Provider<DeviceInfoDataSourceLocal> dataSourceProvider;

  private final Provider<RequestAuthenticationUseCase> requestAuthenticationProvider;

  private final Provider<VerifyAuthenticationUseCase> verifyAuthenticationProvider;

  /**
   * The callback is resolved on each get() rather than at factory construction, so each new
   * coordinator gets whatever the provider returns at that moment.
   */
  private final Provider<AuthenticationCallback> callbackProvider;

  public RealLoggedOutCoordinator_Factory(Provider<ViewHost> viewHostProvider,
      Provider<DeviceInfoDataSourceLocal> dataSourceProvider,
      Provider<RequestAuthenticationUseCase> requestAuthenticationProvider,
      Provider<VerifyAuthenticationUseCase> verifyAuthenticationProvider,
      Provider<AuthenticationCallback> callbackProvider) {
    // Providers are stored without being called and without null checks.
    this.viewHostProvider = viewHostProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.requestAuthenticationProvider = requestAuthenticationProvider;
    this.verifyAuthenticationProvider = verifyAuthenticationProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public RealLoggedOutCoordinator get() {
    // Evaluation is left to right, so a failure in verifyAuthenticationProvider leaves
    // callbackProvider uncalled and returns no coordinator.
    return newInstance(viewHostProvider.get(), dataSourceProvider.get(), requestAuthenticationProvider.get(), verifyAuthenticationProvider.get(), callbackProvider.get());
  }

  public static RealLoggedOutCoordinator_Factory create(Provider<ViewHost> viewHostProvider,
      Provider<DeviceInfoDataSourceLocal> dataSourceProvider,
      Provider<RequestAuthenticationUseCase> requestAuthenticationProvider,
      Provider<VerifyAuthenticationUseCase> verifyAuthenticationProvider,
      Provider<AuthenticationCallback> callbackProvider) {
    return new RealLoggedOutCoordinator_Factory(viewHostProvider, dataSourceProvider, requestAuthenticationProvider, verifyAuthenticationProvider, callbackProvider);
  }

  public static RealLoggedOutCoordinator newInstance(ViewHost viewHost,
      DeviceInfoDataSourceLocal dataSource, RequestAuthenticationUseCase rauc,
      VerifyAuthenticationUseCase vauc, AuthenticationCallback callback) {
    // rauc and vauc go to the constructor as received and in this order, and each call creates a
    // distinct coordinator.
    return new RealLoggedOutCoordinator(viewHost, dataSource, rauc, vauc, callback);
  }
}
