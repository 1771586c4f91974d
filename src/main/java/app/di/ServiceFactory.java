package app.di;

import valsavik.featuregate2.Account2;
import valsavik.featuregate.NoAuthFeatureGateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<Account2> {
  public final ServicesModule module;

  public final Provider<NoAuthFeatureGateHolder> repositoryProvider;

  /**
   * Depends on the feature gate holder binding, which is resolved only when get() runs.
   */
  public ServiceFactory(ServicesModule module,
      Provider<NoAuthFeatureGateHolder> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Account2 get() {
    return provideService(module, repositoryProvider.get());
  }

  public static ServiceFactory create(ServicesModule module,
      Provider<NoAuthFeatureGateHolder> repositoryProvider) {
    return new ServiceFactory(module, repositoryProvider);
  }

  /**
   * Account2 is created from the holder by the module and passed through Preconditions.checkNotNullFromProvides.
   */
  public static Account2 provideService(ServicesModule instance,
      NoAuthFeatureGateHolder repository) {
    return Preconditions.checkNotNullFromProvides(instance.account(repository));
  }
}
