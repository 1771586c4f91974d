package valsavik.featuregate

import valsavik.featuregate2.Account2

/**
 * Exposes the gate used without a signed-in user.
 */
interface NoAuthFeatureGateHolder {
  val featureGate: Account2
}
