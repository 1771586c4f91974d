package valsavik.session

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore as dataStoreDelegate

/**
 * The file name must stay stable, or stored session data is left behind in the old file.
 */
@SuppressLint("AndroidXDataStoreDirectUsage")
private val sessionIdDataStore = dataStoreDelegate("analytics.session_id_generator")

// Single data store per process, shared through this extension property
val Context.delegate: DataStore<Preferences> by sessionIdDataStore
