package app.sentry

import valsavik.gating.FlagValue
import valsavik.featuregate2.Account2
import valsavik.variantgate.BooleanVariantMapper
import valsavik.variantgate.VariantSetting

/**
 * Defaults to OFF when the flag is unavailable.
 */
class AnrEnabledSetting(
    interactor: Account2
) : VariantSetting<FlagValue, Boolean>(
    anrEnabledKey,
    interactor,
    BooleanVariantMapper(),
    FlagValue.OFF
),
AnrEnabled
