/*
 * Resolves a named file under a datastore folder in the app's files directory.
 */
package valsavik.datastore

import android.content.Context
import java.io.File

internal fun Context.dataStoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
