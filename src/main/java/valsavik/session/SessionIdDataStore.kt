package valsavik.session

import valsavik.datastore.DataStore
import valsavik.storedata.StoreData

/**
 * Marker type so the session-id store can be injected apart from other StoreData stores.
 */
interface SessionIdDataStore : DataStore<StoreData>
