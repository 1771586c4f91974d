package app.sentry

import valsavik.gating.FlagValue
import valsavik.interactor.Account2
import valsavik.settings.BooleanVariantMapper
import valsavik.settings.VariantSetting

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
