package valsavik.database

import valsavik.sharing2.AccessLevel

class AccessLevelConverter {
    /**
     * Stores the enum constant name. Renaming a constant makes rows already stored unreadable.
     */
    fun serializeAccessLevel(accessLevel: AccessLevel): String {
        return accessLevel.name
    }

    fun deserializeAccessLevel(value: String): AccessLevel {
        // valueOf throws IllegalArgumentException for a string that matches no constant.
        return AccessLevel.valueOf(value)
    }
}
