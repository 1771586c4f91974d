package valsavik.crashreporting

import valsavik.features.FeatureProvider

/**
 * Resolves the provider set lazily, on each get call.
 */
class FeatureGateRepositoryProvider(private val module: FeatureGateModule,     private val featureGates: valsavik.td.a<Set<FeatureProvider>>) : valsavik.rb.e<FeatureGateRepository> {
    override fun get(): FeatureGateRepository {
        // Every get builds a new repository, so gates added to one instance are not seen by
        // another.
        return provide(module, featureGates.get())
      }

    companion object {
      @JvmStatic
      fun create(module: FeatureGateModule,featureGates: valsavik.td.a<Set<FeatureProvider>>): FeatureGateRepositoryProvider = FeatureGateRepositoryProvider(module, featureGates)

      /**
       * The wrapper throws with the given message if the module returns null.
       */
      fun provide(module: FeatureGateModule,featureGates: Set<FeatureProvider>): FeatureGateRepository = valsavik.rb.h.b(module.createFeatureGateRepository(featureGates), "Cannot return null from a non-@Nullable @Provides method")
    }
}
