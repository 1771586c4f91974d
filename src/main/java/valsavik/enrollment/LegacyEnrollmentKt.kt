package valsavik.enrollment

import valsavik.inventory.InventoryFactory
import valsavik.keyset.SecurePreferences

/**
 * True when an earlier version left this device enrolled.
 */
fun hasLegacyEnrollment(normalPreferences: SecurePreferences, encryptedPreferences: SecurePreferences): Boolean =
    InventoryFactory.isEnrolled(normalPreferences, encryptedPreferences)
