/*
 * Reads the ANR gate through the no-auth interactor and maps its FlagValue variant to a Boolean,
 * with FlagValue.OFF passed as the default variant.
 */
package app.sentry

import valsavik.gating.FlagValue
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.variantgate.BooleanVariantMapper
import valsavik.variantgate.VariantSetting

class AnrEnabledSetting(
    interactor: NoAuthFeatureGatingInteractor
) : VariantSetting<FlagValue, Boolean>(
    anrEnabledKey,
    interactor,
    BooleanVariantMapper(),
    FlagValue.OFF
),
AnrEnabled
