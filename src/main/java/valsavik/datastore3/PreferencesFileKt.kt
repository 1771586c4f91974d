package valsavik.datastore3

import android.content.Context
import java.io.File

/** Gets the [File] for the preferences with the given name. */
internal fun Context.getPreferencesFile(name: String): File =
  valsavik.datastore.dataStoreFile(this, "$name.preferences_pb")
