package valsavik.featuregate

import valsavik.featuregating.AuthFeatureGate

/**
 * Exposes the gate for a signed-in user.
 */
interface FeatureGateHolder {
  val featureGate: AuthFeatureGate
}
