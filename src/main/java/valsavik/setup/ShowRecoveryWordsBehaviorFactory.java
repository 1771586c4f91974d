/*
 * Supplies ShowRecoveryWordsBehavior instances for Dagger from a ViewHost, a SetupDataSourceLocal,
 * a MnemonicCodec and an Android Context. The constructor or create() stores the four providers,
 * and they are read only inside get(). get() passes one value from each to newInstance, giving a
 * new behavior per call.
 */
package valsavik.setup;

import android.content.Context;

import valsavik.di.ViewHost;
import dagger.internal.Factory;
import dagger.internal.Provider;
import valsavik.keyset.MnemonicCodec;

import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal;
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior;

public final class ShowRecoveryWordsBehaviorFactory implements Factory<ShowRecoveryWordsBehavior> {
  public final Provider<ViewHost> accountProvider;

  public final Provider<SetupDataSourceLocal> localProvider;

  public final Provider<MnemonicCodec> dependencyProvider;

  /**
   * The Context provider is resolved on every get(), so the graph binding, not this factory,
   * decides which Context the behavior gets.
   */
  public final Provider<Context> contextProvider;

  public ShowRecoveryWordsBehaviorFactory(Provider<ViewHost> accountProvider,
      Provider<SetupDataSourceLocal> localProvider, Provider<MnemonicCodec> dependencyProvider,
      Provider<Context> contextProvider) {
    this.accountProvider = accountProvider;
    this.localProvider = localProvider;
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShowRecoveryWordsBehavior get() {
    // Argument order is ViewHost, SetupDataSourceLocal, MnemonicCodec, Context. A failure in any
    // provider stops the later ones, and no behavior is built.
    return newInstance(accountProvider.get(), localProvider.get(), dependencyProvider.get(), contextProvider.get());
  }

  public static ShowRecoveryWordsBehaviorFactory create(
      Provider<ViewHost> accountProvider, Provider<SetupDataSourceLocal> localProvider,
      Provider<MnemonicCodec> dependencyProvider, Provider<Context> contextProvider) {
    return new ShowRecoveryWordsBehaviorFactory(accountProvider, localProvider, dependencyProvider, contextProvider);
  }

  public static ShowRecoveryWordsBehavior newInstance(ViewHost account,
      SetupDataSourceLocal local, MnemonicCodec dependency, Context context) {
    return new ShowRecoveryWordsBehavior(account, local, dependency, context);
  }
}
