/*
 * Dagger-style factory for FeatureGateRepository: each get call resolves the provider set and asks
 * the module for a new repository. provide throws a NullPointerException with the given message if
 * the module returns null.
 */
package valsavik.crashreporting

import valsavik.variantgate.FeatureProvider

class FeatureGateRepositoryProvider(private val module: FeatureGateModule,     private val featureGates: javax.inject.Provider<Set<FeatureProvider>>) : dagger.internal.Factory<FeatureGateRepository> {
    override fun get(): FeatureGateRepository {
        return provide(module, featureGates.get())
      }

    companion object {
      @JvmStatic
      fun create(module: FeatureGateModule,featureGates: javax.inject.Provider<Set<FeatureProvider>>): FeatureGateRepositoryProvider = FeatureGateRepositoryProvider(module, featureGates)

      fun provide(module: FeatureGateModule,featureGates: Set<FeatureProvider>): FeatureGateRepository = dagger.internal.Preconditions.checkNotNull(module.createFeatureGateRepository(featureGates), "Cannot return null from a non-@Nullable @Provides method")
    }
}
