/*
 * Defines one shared AuthFeatureGate, looked up by its flag name string, with FlagValue variants.
 */
package valsavik.featureflags

import valsavik.gating.AuthFeatureGate
import valsavik.gating.FlagValue

object AccountLimitHiddenGate {
  val accountLimitHiddenGate = AuthFeatureGate<FlagValue>(
    "passwords_android_account_limit_hidden",
    FlagValue::class.java
  )
}
