package valsavik.datastore3

import androidx.datastore.dataStoreFile
import android.content.Context
import java.io.File

/** Gets the [File] for the preferences with the given name. */
internal fun Context.getPreferencesFile(name: String): File =
  dataStoreFile("$name.preferences_pb")
