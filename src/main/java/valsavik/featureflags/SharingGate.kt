/*
 * Defines one shared AuthFeatureGate keyed by its flag name, with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object SharingGate {
  val sharingGate = AuthFeatureGate<FlagValue>(
    "passwords_android_sharing",
    FlagValue::class.java
  )
}
