package valsavik.datastore3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import valsavik.datastore2.EmptyCorruptionHandler

/**
 * Provides preferences DataStore instances through a property delegate on a [Context]
 * receiver, eg:
 *
 * ```
 * val Context.myDataStore by createDataStore(name = "settings")
 * ```
 *
 * @param name The name of the preferences. This name should not include a file extension.
 * @param corruptionHandler Accepted by the delegate but not passed on to the DataStore.
 * @param produceMigrations Produces the list of migrations to apply to the DataStore.
 * @param scope The scope the DataStore is created with.
 */
fun createDataStore(
  name: String,
  corruptionHandler: EmptyCorruptionHandler<Preferences>? = null,
  produceMigrations: (Context) -> List<DataMigration<Preferences>> = EmptyMigrationsProducer,
  scope: CoroutineScope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
): ReadOnlyProperty<Context, DataStore<Preferences>> =
  PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
