package valsavik.featuregate3

import valsavik.gating.FeatureGateData

/**
 * Classes that should generate [FeatureGateData]s should implement this interface.
 */
interface FeatureSource {
  /**
   * Generates [FeatureGateData]s to be exposed by the repository.
   * @param serverOnly if true, only the features fetched from the web service are returned
   * @return [Map] of feature gate names to [FeatureGateData]s
   */
  fun getAllFeatures(serverOnly: Boolean = false): Map<String, FeatureGateData>
}
