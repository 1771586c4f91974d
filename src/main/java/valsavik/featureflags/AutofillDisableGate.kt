/*
 * Defines one shared AuthFeatureGate keyed by its flag name string, typed with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object AutofillDisableGate {
  val autofillDisableGate = AuthFeatureGate<FlagValue>(
    "mobile_passwords_android_autofill_disable",
    FlagValue::class.java
  )
}
