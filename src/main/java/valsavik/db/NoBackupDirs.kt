/*
 * Returns the context's directory for files excluded from automatic backup.
 */
package valsavik.db

import android.content.Context
import java.io.File

public object NoBackupDirs {
    @JvmStatic
    public fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
