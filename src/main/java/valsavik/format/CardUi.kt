package valsavik.format

import android.content.Context
import valsavik.keyset.PasswordStrength

/**
 * The string resource naming this strength.
 */
val PasswordStrength.label: Int get() = passwordStrengthLabel(this)

/**
 * The colour this strength is shown in.
 */
fun PasswordStrength.color(context: Context): Int = passwordStrengthColor(this, context)
