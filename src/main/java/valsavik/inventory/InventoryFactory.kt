/*
 * Enrollment depends on two stored strings, each in its own preferences. If the namespace is
 * missing, the check stops before it reads the encrypted preferences.
 */
package valsavik.inventory

import valsavik.keyset.SecurePreferences

object InventoryFactory {
    /**
     * True once this device holds an inventory: the passwords namespace and the device key pair
     * are stored.
     */
    fun isEnrolled(normalPreferences: SecurePreferences, encryptedPreferences: SecurePreferences): Boolean =
        normalPreferences.getString("DBX_PASSWORDS_ROOT_NAMESPACE", null) != null &&
            encryptedPreferences.getString("DBX_DEVICE_SECRET_KEY", null) != null
}
