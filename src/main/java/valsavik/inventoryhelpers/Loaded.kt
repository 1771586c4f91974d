package valsavik.inventoryhelpers

import valsavik.keyset.PasswordStrength
import valsavik.password.PasswordDetails

/**
 * Password details once the strength of the password has been measured.
 */
@Suppress("FunctionName")
fun Loaded(strength: PasswordStrength): PasswordDetails = PasswordDetails(strength)
