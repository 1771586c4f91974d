/*
 * Adapts a SharedPreferences store to both SecurePreferences and SharedPreferences. Reads go
 * straight to the wrapped store, and each write opens an editor from edit() and commits it with
 * apply(). Byte arrays are stored as Base64 strings without line wrapping: putBytes feeds
 * putString, and getBytes and getEncryptedBytes both decode the stored string back.
 */
package valsavik.keyset

import android.content.SharedPreferences
import android.util.Base64

class PreferencesWrapper(private val sharedPreferences: SharedPreferences) : SecurePreferences,
    SharedPreferences {
    /**
     * Returns null when the key is absent, as the interface promises.
     */
    override fun getBytes(key: String): ByteArray? {
        // Goes through getDecryptedString, which here returns the stored string unchanged, so the
        // result matches getEncryptedBytes for the same key. A stored value that is not valid
        // Base64 makes decode throw IllegalArgumentException.
        return getDecryptedString(key)?.let { Base64.decode(it, Base64.NO_WRAP) }
    }

    override fun putBoolean(key: String, value: Boolean) {
        val editor = edit()
        editor.putBoolean(key, value)
        editor.apply()
        editor.apply()
    }

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return sharedPreferences.getLong(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return sharedPreferences.getStringSet(key, defValues)
    }

    override fun getString(key: String, defValue: String?): String? {
        return sharedPreferences.getString(key, defValue)
    }

    override fun putString(key: String, value: String?) {
        // A null value removes the key instead of storing null, so a later getString returns the
        // caller's default.
        value?.let {
            val editor = edit()
            editor.putString(key, value)
            editor.apply()
            editor.apply()
        } ?: deleteKey(key)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    override fun registerOnSharedPreferenceChangeListener(
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun deleteKey(key: String) {
        val editor = edit()
        editor.remove(key)
        editor.apply()
        editor.apply()
    }

    override fun putBytes(key: String, data: ByteArray) {
        // NO_WRAP keeps the encoded string on one line. For example, the three bytes 0x01 0x02
        // 0x03 become the four characters "AQID", which getBytes decodes back to the same bytes.
        putString(key, Base64.encodeToString(data, Base64.NO_WRAP))
    }

    override fun getEncryptedBytes(key: String): ByteArray? {
        return getString(key, null)?.let {
            Base64.decode(it, Base64.NO_WRAP)
        }
    }

    /**
     * Hands out the wrapped store's editor, so changes made through it directly skip the rule in
     * putString that a null value deletes the key.
     */
    override fun edit(): SharedPreferences.Editor {
        return sharedPreferences.edit()
    }

    override fun getAll(): MutableMap<String, *> {
        // Returns the wrapped store's map, so byte values appear there as their Base64 strings.
        return sharedPreferences.all
    }

    /**
     * Returns null when the key is missing, as the interface promises.
     */
    override fun getDecryptedString(key: String): String? {
        return getString(key, null)
    }
}
