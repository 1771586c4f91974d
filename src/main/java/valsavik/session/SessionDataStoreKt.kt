package valsavik.session

import android.annotation.SuppressLint
import android.content.Context
import valsavik.datastore.DataStore
import valsavik.delegates.dataStoreDelegate
import valsavik.storedata.StoreData

/**
 * The file name must stay stable, or stored session data is left behind in the old file.
 */
@SuppressLint("AndroidXDataStoreDirectUsage")
private val sessionIdDataStore = dataStoreDelegate("analytics.session_id_generator")

// Single data store per process, shared through this extension property
val Context.delegate: DataStore<StoreData> by sessionIdDataStore
