package valsavik.datastore3

import android.content.Context
import valsavik.coroutines.ApiClient
import valsavik.datastore2.EmptyCorruptionHandler
import valsavik.datastorecore.DataMigration
import valsavik.datastorecore.DataStore
import valsavik.preferences.PreferenceDataStoreFactory
import valsavik.preferences.Preferences
import valsavik.properties.PropertyDelegate
import valsavik.reflect.PropertyInfo

/**
 * Builds one DataStore per delegate instance and then returns it for every Context receiver.
 */
internal class PreferenceDataStoreDelegate(
  val storeName: String,
  corruptionHandler: EmptyCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: ApiClient
) : PropertyDelegate<Context, DataStore<Preferences>> {
  /**
   * Volatile so the unlocked fast-path read sees a fully constructed instance.
   */
  @Volatile private var cachedDataStore: DataStore<Preferences>? = null
  private val lock = Object()

  /** Creates the DataStore once, on first access, using the application context. */
  override fun getValue(thisRef: Context, property: PropertyInfo<*>): DataStore<Preferences> {
    return cachedDataStore
      ?: synchronized(lock) {
        // Checked again under the lock so racing first calls create only one DataStore.
        if (cachedDataStore == null) {
          // The application context is used so the store never holds the receiver itself.
          val applicationContext = thisRef.applicationContext
          cachedDataStore =
            PreferenceDataStoreFactory.create(
              null,
              produceMigrations(applicationContext),
              scope,
              DataStoreFileProducer(applicationContext, this)
            )
        }
        cachedDataStore!!
      }
  }
}
