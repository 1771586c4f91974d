package valsavik.datastore3

import android.content.Context
import valsavik.datastorecore.DataMigration
import valsavik.preferences.Preferences
import valsavik.util3.CollectionUtils

/**
 * Default: ignores the context and supplies no migrations.
 */
internal val EmptyMigrationsProducer: (Context) -> List<DataMigration<Preferences>> = { CollectionUtils.emptyList() }
