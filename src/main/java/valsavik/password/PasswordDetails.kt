/*
 * Wraps a PasswordStrength and derives what the strength meter shows through the format helpers: a
 * label resource, a score used as progress, and a color that needs a Context to resolve.
 */
package valsavik.password

import android.content.Context
import valsavik.format.passwordStrengthColor
import valsavik.format.passwordStrengthLabel
import valsavik.format.passwordStrengthScore
import valsavik.keyset.PasswordStrength

/**
 * The measured strength of the password being edited, with the label shown for it.
 */
data class PasswordDetails(
    val passwordStrength: PasswordStrength = PasswordStrength.EMPTY,
) {
    /**
     * Computed once at construction, unlike the getters below; since the data class is immutable,
     * all of them stay consistent.
     */
    val labelResId: Int = passwordStrengthLabel(passwordStrength)

    /** The meter is hidden while there is no password. */
    val isVisible: Boolean get() = passwordStrength != PasswordStrength.EMPTY
    val progress: Int get() = passwordStrengthScore(passwordStrength)

    fun getColor(context: Context): Int = passwordStrengthColor(passwordStrength, context)
}
