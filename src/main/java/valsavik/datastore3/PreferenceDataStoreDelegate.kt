/*
 * Lazily builds one preferences DataStore per delegate and returns that same instance on every
 * later read, from any Context; DataStoreFileProducer names the file from storeName.
 */
package valsavik.datastore3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import valsavik.datastore2.EmptyCorruptionHandler

internal class PreferenceDataStoreDelegate(
  val storeName: String,
  corruptionHandler: EmptyCorruptionHandler<Preferences>?,
  private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
  /**
   * Volatile so the unlocked fast-path read sees a fully built store; null until first access.
   */
  @Volatile private var cachedDataStore: DataStore<Preferences>? = null
  private val lock = Object()

  /** Creates the DataStore once, on first access, using the application context. */
  override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
    return cachedDataStore
      ?: synchronized(lock) {
        // Rechecked under the lock because another thread may have built the store after the
        // unlocked read.
        if (cachedDataStore == null) {
          // Built from the application context, not the receiver.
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
