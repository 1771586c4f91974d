/*
 * Exposes the feature gate lookup that a built component provides.
 */
package valsavik.featuregate

import valsavik.featuregate2.FeatureGateLookup

interface FeatureGateHolder {
  val featureGate: FeatureGateLookup
}
