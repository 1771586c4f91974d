/*
 * Holds the password generator screen's draft and settings as persistent view state. The defaults
 * are an empty draft, length 16, and three symbols and three numbers. PasswordStrengthState wraps
 * one measured strength and derives the meter's visibility, label, progress and colour from it on
 * each read through the format helpers.
 */
package valsavik.state

import android.content.Context
import valsavik.format.passwordStrengthColor
import valsavik.format.passwordStrengthLabel
import valsavik.format.passwordStrengthScore
import valsavik.keyset.PasswordStrength
import valsavik.viewstate.PersistentState

/**
 * The generator settings screen's draft password, its strength and the three counts it was made
 * with.
 */
data class PasswordGeneratorSettingsPersistentState(
    val draftPassword: String = "",
    val passwordStrength: PasswordStrengthState = PasswordStrengthState(),
    val passwordLength: Int = 16,
    val numberOfSymbols: Int = 3,
    val numberOfNumbers: Int = 3,
) : PersistentState

/**
 * A measured strength with what the meter shows for it; an empty password shows no meter.
 */
data class PasswordStrengthState(
    val value: PasswordStrength = PasswordStrength.EMPTY,
) {
    /**
     * These are computed getters, not stored values, so a copy with a new value always carries a
     * matching label, progress and visibility.
     */
    val isVisible: Boolean get() = value != PasswordStrength.EMPTY
    val labelRes: Int get() = passwordStrengthLabel(value)
    val progress: Int get() = passwordStrengthScore(value)

    fun color(context: Context): Int = passwordStrengthColor(value, context)
}
