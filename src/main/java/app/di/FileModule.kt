/*
 * Gives the export directory as a File under the app cache directory.
 */
package app.di

import android.content.Context
import java.io.File

class FileModule {
    fun getExportDirectory(context: Context): File {
        // Only builds the path; the directory is not created here.
        return File(context.cacheDir, "exports")
    }
}
