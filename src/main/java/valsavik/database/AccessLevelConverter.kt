/*
 * Converts AccessLevel values to their constant names and back; valueOf throws
 * IllegalArgumentException for an unknown name.
 */
package valsavik.database

import com.dropbox.core.v2.sharing.AccessLevel

class AccessLevelConverter {
    fun serializeAccessLevel(accessLevel: AccessLevel): String {
        return accessLevel.name
    }

    fun deserializeAccessLevel(value: String): AccessLevel {
        return AccessLevel.valueOf(value)
    }
}
