/*
 * Defines one shared AuthFeatureGate keyed by its flag name, with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object ReadOnlyGate {
  val readOnlyGate = AuthFeatureGate<FlagValue>(
    "mobile_passwords_android_read_only",
    FlagValue::class.java
  )
}
