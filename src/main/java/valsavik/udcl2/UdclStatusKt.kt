/*
 * Holds one switch for the whole process, shared by every caller of tryOrDisable. The first
 * SQLiteDiskIOException turns it off, and nothing in this file turns it back on, so later blocks
 * are skipped.
 */
package valsavik.udcl2

import android.database.sqlite.SQLiteDiskIOException
import valsavik.logging.Logger

private var enabled: Boolean = true

internal suspend fun tryOrDisable(block: suspend () -> Unit) {
    if (!enabled) {
        return
    }

    try {
        block()
    } catch (ex: SQLiteDiskIOException) {
        enabled = false
        Logger.tag("UDCL").log(ex, "UDCL is unable to log due to out of disk space issues")
    }
}
