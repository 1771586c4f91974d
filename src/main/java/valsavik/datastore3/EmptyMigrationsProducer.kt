/*
 * Default migrations producer: ignores the context and returns no migrations, so nothing migrates.
 */
package valsavik.datastore3

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

internal val EmptyMigrationsProducer: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
