/*
 * Gives Java code static access to the initials extension for a name.
 */
package valsavik.ui

import app.avatar.initials

object AvatarInitials {
    @JvmStatic
    fun of(name: String): String = name.initials()
}
