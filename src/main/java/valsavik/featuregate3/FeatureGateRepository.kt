package valsavik.featuregate3

import valsavik.gating.FeatureGateData
import io.reactivex.rxjava3.core.Completable

/**
 * Lookups read local data; refresh() is the call that brings in web service values.
 */
interface FeatureGateRepository {
  /**
   * Fetches any updates from the web service to update the saved feature gate information
   * @return [Completable] indicating whether the refresh succeeded.
   */
  fun refresh(): Completable

  /**
   * Get a feature gate's information
   * @param name The feature gate to get information for
   * @return null if not present in the local cache
   */
  fun getFeatureGate(name: String): FeatureGateData?
}
