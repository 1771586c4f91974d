package valsavik.featuregate3

import valsavik.gating.FeatureGateData
import io.reactivex.rxjava3.core.Single

/**
 * Returns server values only; overrides are merged elsewhere.
 */
interface FeatureWebService {
  /**
   * Get a list of feature gates only without consideration of local override
   * @return [Single] of a [Map] of feature gate names to [FeatureGateData]s
   */
  fun fetchFeatures(): Single<Map<String, FeatureGateData>>
}
