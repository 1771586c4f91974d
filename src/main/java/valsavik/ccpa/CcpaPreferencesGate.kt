/*
 * Declares the CCPA preferences gate with its name and value class, plus a check that reads it
 * through a lookup.
 */
package valsavik.ccpa

import valsavik.featureflags.getFeatureGate
import valsavik.featuregate2.FeatureGateLookup
import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

val ccpaPreferencesGate = AuthFeatureGate<FlagValue>(
    "passwords_android_ccpa_preferences",
    FlagValue::class.java
)

/**
 * Only FlagValue.ON gives true; every other value gives false.
 */
fun isCcpaPreferencesGateOn(interactor: FeatureGateLookup): Boolean =
    getFeatureGate(interactor, ccpaPreferencesGate) == FlagValue.ON
