/*
 * Implements the Room database for one table, udcl_events, at schema version 1. On each open, the
 * open delegate creates the table, records the identity hash and checks that the on-disk columns
 * match the expected ones. The invalidation tracker watches the same table, and the DAO is made
 * lazily, once per database. Any change to the table must be made in both the CREATE statement and
 * the validation map, or validation fails.
 */
package com.dropbox.common.udcl.impl.internal.udcl_repository.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import valsavik.udcl.UdclEventDao
import kotlin.reflect.KClass

class UdclDatabase_Impl : UdclDatabase() {
    private val udclEventDaoHolder: Lazy<UdclEventDao> = lazy { UdclEventDaoImpl(this) }

    /**
     * There are no auto-migrations, so both lists come back empty.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Tells Room which converters the DAO needs, as UdclEventDaoImpl lists them.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(UdclEventDao::class to UdclEventDaoImpl.getDependencies())

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "udcl_events")

    /**
     * The version 1 and the identity hash given here must agree with the hash written in
     * createAllTables.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, "f5f4666755de00c3b270322046b4aa3f", "f5f4666755de00c3b270322046b4aa3f") {
        override fun createAllTables(connection: SQLiteConnection) {
            // Only row_id, name and event_type are NOT NULL; row_id is filled by AUTOINCREMENT, so
            // inserts can leave it out.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `udcl_events` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `event_type` TEXT NOT NULL, `local_id` TEXT, `event_id` TEXT, `measure_id` TEXT, `key` TEXT, `start_time_ms` REAL, `end_time_ms` REAL, `event_state` TEXT, `tags` TEXT, `count` INTEGER, `log_type` TEXT)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE keeps a single master row, updated rather than duplicated when the
            // tables are created again.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5f4666755de00c3b270322046b4aa3f')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `udcl_events`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // Starts change tracking on each open, so observers of udcl_events learn of writes.
            internalInitInvalidationTracker(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Removes full-text-search sync triggers before any migration runs.
            dropFtsSyncTriggers(connection)
        }

        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val columns = mutableMapOf<String, TableInfo.Column>()
            // The Column arguments are name, type, not-null, primary-key position, default value
            // and origin. row_id alone has position 1, which makes it the sole key.
            columns.put("row_id", TableInfo.Column("row_id", "INTEGER", true, 1, null, 1))
            columns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            columns.put("event_type", TableInfo.Column("event_type", "TEXT", true, 0, null, 1))
            columns.put("local_id", TableInfo.Column("local_id", "TEXT", false, 0, null, 1))
            columns.put("event_id", TableInfo.Column("event_id", "TEXT", false, 0, null, 1))
            columns.put("measure_id", TableInfo.Column("measure_id", "TEXT", false, 0, null, 1))
            columns.put("key", TableInfo.Column("key", "TEXT", false, 0, null, 1))
            columns.put("start_time_ms", TableInfo.Column("start_time_ms", "REAL", false, 0, null, 1))
            columns.put("end_time_ms", TableInfo.Column("end_time_ms", "REAL", false, 0, null, 1))
            columns.put("event_state", TableInfo.Column("event_state", "TEXT", false, 0, null, 1))
            columns.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
            columns.put("count", TableInfo.Column("count", "INTEGER", false, 0, null, 1))
            columns.put("log_type", TableInfo.Column("log_type", "TEXT", false, 0, null, 1))
            val expected = TableInfo("udcl_events", columns, mutableSetOf(), mutableSetOf())
            val found = TableInfo.read(connection, "udcl_events")
            // Any difference, such as a column that became nullable, fails the open and puts both
            // layouts in the message.
            if (expected != found) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    "udcl_events(valsavik.udcl.ExperimentStatus).\n Expected:\n$expected\n Found:\n$found",
                )
            }
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    override fun clearAllTables() {
        // false says the schema has no foreign keys; all rows are deleted but the table stays.
        super.performClear(false, "udcl_events")
    }

    override fun udclEventDao(): UdclEventDao = udclEventDaoHolder.value
}
