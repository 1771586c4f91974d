package valsavik.password

import valsavik.format.passwordStrengthLabel
import valsavik.keyset.PasswordStrength

/**
 * The measured strength of the password being edited, with the label shown for it.
 */
data class PasswordDetails(
    val passwordStrength: PasswordStrength = PasswordStrength.EMPTY,
) {
    val labelResId: Int = passwordStrengthLabel(passwordStrength)
}
