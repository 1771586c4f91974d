package valsavik.enrollment

import valsavik.keyset.SecurePreferences

/**
 * True when an earlier version left this device enrolled: the passwords namespace and the device
 * key pair are stored.
 */
fun hasLegacyEnrollment(normalPreferences: SecurePreferences, encryptedPreferences: SecurePreferences): Boolean =
    normalPreferences.getString("DBX_PASSWORDS_ROOT_NAMESPACE", null) != null &&
        encryptedPreferences.getBytes("DBX_DEVICE_SECRET_KEY") != null
