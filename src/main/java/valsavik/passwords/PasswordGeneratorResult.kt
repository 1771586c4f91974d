package valsavik.passwords

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import valsavik.keyset.PasswordStrength

/**
 * A password with its strength and the generator settings, passed to the generator settings
 * screen and handed back from it.
 */
@Parcelize
data class PasswordGeneratorResult(
    val password: String,
    val passwordStrength: PasswordStrength,
    val passwordLength: Int,
    val numberOfSymbols: Int,
    val numberOfNumbers: Int,
) : Parcelable
