/*
 * Defines one shared AuthFeatureGate keyed by its flag name, with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object AutofillV2Gate {
  val autofillV2Gate = AuthFeatureGate<FlagValue>(
    "passwords_autofill_v2",
    FlagValue::class.java
  )
}
