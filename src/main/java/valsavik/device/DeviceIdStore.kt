package valsavik.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import identity.generateRandomId
import identity.isNotDefaultId

public class DeviceIdStore(private val context: Context) : DeviceIdProvider {
    /**
     * The preferences file is opened on the first deviceIds read, not in the constructor.
     */
    private val preferencesLazy = lazy { openPrefs() }

    private val prefs: SharedPreferences
        get() = preferencesLazy.value

    private fun openPrefs(): SharedPreferences {
        return context.getSharedPreferences("storage_device_id", Context.MODE_PRIVATE)
    }

    override val deviceIds: DeviceIds
        get() {
            // An unsynchronized read serves the common case. Only a miss takes the synchronized
            // path, which checks again so two threads cannot store different ids.
            val deviceId = getStoredValue(DEVICE_ID_KEY) ?: getOrCreateStoredValue(DEVICE_ID_KEY)
            val deviceUdid = getStoredValue(DEVICE_UDID_KEY) ?: getOrCreateStoredValue(DEVICE_UDID_KEY)

            return DeviceIds(deviceId, deviceUdid)
        }

    /**
     * @return The currently stored value or null, if this device id has not been created.
     */
    private fun getStoredValue(key: String): String? {
        // A missing key reads as "", which counts as absent.
        val storedValue = prefs.getString(key, "").orEmpty()
        // Values rejected by isNotDefaultId are treated as absent and replaced with a fresh id.
        return if (storedValue.isBlank() || !isNotDefaultId(storedValue)) {
            null
        } else {
            storedValue
        }
    }

    /**
     * Create a new device id.
     * @return Either current stored value, or newly created one if no device id has been previously stored.
     */
    @SuppressLint("ApplySharedPref")
    @Synchronized
    private fun getOrCreateStoredValue(key: String): String {
        val storedValue = getStoredValue(key)
        return if (storedValue != null) {
            storedValue
        } else {
            val newIdentifier = generateRandomId()
            // commit() writes synchronously, so the id is saved before it is returned.
            prefs.edit().putString(key, newIdentifier).commit()
            newIdentifier
        }
    }

    private companion object {
        private const val DEVICE_ID_KEY = "key_device_id"

        private const val DEVICE_UDID_KEY = "key_device_udid"
    }
}
