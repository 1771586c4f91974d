/*
 * Exposes the interactor of a feature gate built without a user id.
 */
package valsavik.featuregate

import valsavik.featuregate2.NoAuthFeatureGatingInteractor

interface NoAuthFeatureGateHolder {
  val featureGate: NoAuthFeatureGatingInteractor
}
