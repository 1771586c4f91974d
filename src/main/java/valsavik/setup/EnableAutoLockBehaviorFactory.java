/*
 * Supplies EnableAutoLockBehavior instances for Dagger by wiring a CoroutineDispatcher, a
 * ViewHost, a SetupDataSourceLocal, an AutoLockDataSourceLocal and a ReportAppInfoUseCase into its
 * constructor. It takes the same dispatcher, ViewHost and SetupDataSourceLocal inputs as
 * ConnectComputerBehaviorFactory and adds the auto-lock source and the report use case. Providers
 * stay unresolved until get(), which reads each once and passes the results through newInstance,
 * so every call yields a separate behavior.
 */
package valsavik.setup;

import valsavik.di.ViewHost;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal;
import io.valt.valtandroid.scoping.authenticated.ReportAppInfoUseCase;
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior;

public final class EnableAutoLockBehaviorFactory implements Factory<EnableAutoLockBehavior> {
  public final Provider<CoroutineDispatcher> connectivityProvider;

  public final Provider<ViewHost> accountProvider;

  public final Provider<SetupDataSourceLocal> localProvider;

  public final Provider<AutoLockDataSourceLocal> autoLockProvider;

  public final Provider<ReportAppInfoUseCase> reportProvider;

  public EnableAutoLockBehaviorFactory(Provider<CoroutineDispatcher> connectivityProvider,
      Provider<ViewHost> accountProvider, Provider<SetupDataSourceLocal> localProvider,
      Provider<AutoLockDataSourceLocal> autoLockProvider,
      Provider<ReportAppInfoUseCase> reportProvider) {
    this.connectivityProvider = connectivityProvider;
    this.accountProvider = accountProvider;
    this.localProvider = localProvider;
    this.autoLockProvider = autoLockProvider;
    this.reportProvider = reportProvider;
  }

  @Override
  public EnableAutoLockBehavior get() {
    // Evaluation runs left to right across all five providers. If one throws, the providers after
    // it are never called.
    return newInstance(connectivityProvider.get(), accountProvider.get(), localProvider.get(), autoLockProvider.get(), reportProvider.get());
  }

  public static EnableAutoLockBehaviorFactory create(
      Provider<CoroutineDispatcher> connectivityProvider, Provider<ViewHost> accountProvider,
      Provider<SetupDataSourceLocal> localProvider,
      Provider<AutoLockDataSourceLocal> autoLockProvider,
      Provider<ReportAppInfoUseCase> reportProvider) {
    return new EnableAutoLockBehaviorFactory(connectivityProvider, accountProvider, localProvider, autoLockProvider, reportProvider);
  }

  /**
   * Five-argument path for callers that already hold resolved values. Arguments reach the
   * constructor unchanged and in the same order.
   */
  public static EnableAutoLockBehavior newInstance(CoroutineDispatcher connectivity,
      ViewHost account, SetupDataSourceLocal local, AutoLockDataSourceLocal autoLock,
      ReportAppInfoUseCase report) {
    return new EnableAutoLockBehavior(connectivity, account, local, autoLock, report);
  }
}
