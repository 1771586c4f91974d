package valsavik.featuregate

import valsavik.featuregating.NoAuthFeatureGate

/**
 * Exposes the gate used without a signed-in user.
 */
interface NoAuthFeatureGateHolder {
  val featureGate: NoAuthFeatureGate
}
