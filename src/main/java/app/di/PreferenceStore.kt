/*
 * Turns the stored preferences into a provider of analytics extras.
 */
package app.di

import android.content.SharedPreferences
import app.analytics.ContextProvider

/**
 * The stored preferences, handed out as analytics extras.
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    /**
     * A snapshot of the entries at this call; entries without a value are left out.
     */
    fun getAll(): ContextProvider<Map<String, Any>> {
        // A LinkedHashMap keeps the order in which the preferences map yielded its entries.
        val entries = LinkedHashMap<String, Any>()
        preferences.all.forEach { (key, value) -> if (value != null) entries[key] = value }
        return object : ContextProvider<Map<String, Any>> {
            override fun addExtras(dest: MutableMap<String, Any>) {
                dest.putAll(entries)
            }

            /**
             * Returns a new map on each call, so a caller that changes it cannot alter the
             * snapshot.
             */
            override fun build(): Map<String, Any> = LinkedHashMap(entries)
        }
    }
}
