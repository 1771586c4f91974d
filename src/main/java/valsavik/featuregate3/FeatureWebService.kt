package valsavik.featuregate3

import valsavik.gating.FeatureGateData
import valsavik.tb.p

/**
 * Returns server values only; overrides are merged elsewhere.
 */
interface FeatureWebService {
  /**
   * Get a list of feature gates only without consideration of local override
   * @return [p] of a [Map] of feature gate names to [FeatureGateData]s
   */
  fun fetchFeatures(): p<Map<String, FeatureGateData>>
}
