/*
 * Defines one shared AuthFeatureGate keyed by its flag name string, typed with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object DeprecationStartGate {
  val deprecationStartGate = AuthFeatureGate<FlagValue>(
    "mobile_passwords_android_deprecation_start",
    FlagValue::class.java
  )
}
