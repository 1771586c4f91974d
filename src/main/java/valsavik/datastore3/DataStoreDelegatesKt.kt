package valsavik.datastore3

import android.content.Context
import valsavik.coroutines.ApiClient
import valsavik.coroutines.DispatcherProvider
import valsavik.coroutines.ScopeFactory
import valsavik.coroutines.SupervisorJobs
import valsavik.datastore2.EmptyCorruptionHandler
import valsavik.datastorecore.DataMigration
import valsavik.datastorecore.DataStore
import valsavik.preferences.Preferences
import valsavik.properties.PropertyDelegate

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
  scope: ApiClient = ScopeFactory.create(DispatcherProvider.io().plus(SupervisorJobs.create()))
): PropertyDelegate<Context, DataStore<Preferences>> =
  PreferenceDataStoreDelegate(name, corruptionHandler, produceMigrations, scope)
