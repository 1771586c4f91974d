/*
 * Dagger factory that turns a NoAuthFeatureGateHolder into a NoAuthFeatureGatingInteractor by
 * calling ServicesModule.account. The holder provider is stored unresolved and read once per get()
 * call, then handed to provideService.
 */
package app.di;

import valsavik.featuregate2.NoAuthFeatureGatingInteractor;
import valsavik.featuregate.NoAuthFeatureGateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<NoAuthFeatureGatingInteractor> {
  public final ServicesModule module;

  public final Provider<NoAuthFeatureGateHolder> repositoryProvider;

  public ServiceFactory(ServicesModule module,
      Provider<NoAuthFeatureGateHolder> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoAuthFeatureGatingInteractor get() {
    // Nothing is cached here, so two get() calls make two module calls; whether they share a
    // holder depends on how its provider is scoped.
    return provideService(module, repositoryProvider.get());
  }

  public static ServiceFactory create(ServicesModule module,
      Provider<NoAuthFeatureGateHolder> repositoryProvider) {
    return new ServiceFactory(module, repositoryProvider);
  }

  /**
   * NoAuthFeatureGatingInteractor is created from the holder by the module and passed through Preconditions.checkNotNullFromProvides.
   */
  public static NoAuthFeatureGatingInteractor provideService(ServicesModule instance,
      NoAuthFeatureGateHolder repository) {
    return Preconditions.checkNotNullFromProvides(instance.account(repository));
  }
}
