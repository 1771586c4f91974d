/*
 * Implements the Room database declared by PasswordsDatabase. It creates the five DAO
 * implementations on first request, creates and drops the schema's tables, and checks on open that
 * the tables on disk match the expected columns and keys. Room drives the nested open delegate: it
 * calls createAllTables for a new database, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare schemas, and onOpen to start change tracking. The same five table
 * names appear in the invalidation tracker, the create and drop statements, the validation and
 * clearAllTables, so adding a table means updating each of these places.
 */
package io.valt.valtandroid.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import valsavik.account2.PasswordDao
import valsavik.account2.AccountDaoImpl
import valsavik.database.NoteDao
import valsavik.database.NoteDaoImpl
import valsavik.sharing3.PendingSharesDao
import valsavik.sharing3.PendingShareDaoImpl
import valsavik.sharedfolders.SharedFolderDaoImpl
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharedfolders.SharingAccessDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PasswordsDatabase_Impl : PasswordsDatabase() {
    /**
     * Each holder builds its DAO on first access and then returns the same instance. Kotlin's
     * default lazy mode is synchronized, so concurrent first calls still produce one instance.
     * Every DAO receives this database as its constructor argument.
     */
    @JvmField
    val accountDaoHolder: Lazy<PasswordDao> = lazy { AccountDaoImpl(this) }

    /**
     * Typed SharedFolderRepository, built as SharedFolderDaoImpl and returned by sharingAccessDao.
     */
    @JvmField
    val sharingAccessDaoHolder: Lazy<SharedFolderRepository> = lazy { SharedFolderDaoImpl(this) }

    /**
     * Typed SharingAccessDao, built as SharingAccessDaoImpl and returned by pendingShareDao.
     */
    @JvmField
    val pendingShareDaoHolder: Lazy<SharingAccessDao> = lazy { SharingAccessDaoImpl(this) }

    /**
     * Typed PendingSharesDao, built as PendingShareDaoImpl and returned by sharedFolderDao.
     */
    @JvmField
    val sharedFolderDaoHolder: Lazy<PendingSharesDao> = lazy { PendingShareDaoImpl(this) }

    @JvmField
    val autofillDaoHolder: Lazy<NoteDao> = lazy { NoteDaoImpl(this) }

    /**
     * Returns an empty list, so there are no automatic migrations and the passed specs are
     * ignored.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    /**
     * Empty because no automatic migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Pairs each DAO interface with the class list returned by a static on its implementation;
     * Room checks this map against the type converters registered on the builder. The PasswordDao
     * entry takes its list from AccountDaoImpl.getMigrations, and the PendingSharesDao entry from
     * getTypeAdapters.
     */
    override fun getRequiredTypeConverterClasses():
        Map<KClass<*>, List<KClass<*>>> = mapOf(
        PasswordDao::class to AccountDaoImpl.getMigrations(),
        SharedFolderRepository::class to SharedFolderDaoImpl.getRequiredConverters(),
        SharingAccessDao::class to SharingAccessDaoImpl.getRequiredConverters(),
        PendingSharesDao::class to
            PendingShareDaoImpl.getTypeAdapters(),
        NoteDao::class to NoteDaoImpl.getRequiredConverters(),
    )

    /**
     * Both maps stay empty because the schema declares no FTS shadow tables and no views. The five
     * entity tables follow as the observed names, so a write to any of them notifies observers of
     * queries that read it.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "passwords_shared_info_table",
            "sharing_access_table",
            "account_table",
            "pending_shares_table",
            "autofill_table",
        )
    }

    /**
     * Version 8 is the schema version. The first hash must equal the identity_hash that
     * createAllTables stores in room_master_table. The second is a legacy hash that is also
     * accepted when an existing file is checked.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(8, "1fd3bfe137044945aa27572e59efbf3e", "93a6ea8f2fbd00387d418a2c12536abb") {
        // Every statement uses IF NOT EXISTS, so running this on a database that already has some
        // tables leaves those tables untouched. Composite key example: sharing_access_table allows
        // one row per pair, so folder A may hold rows for accounts X and Y, but a second row for A
        // and X conflicts.
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `passwords_shared_info_table` (`folderId` TEXT NOT NULL, `sharedFolderId` TEXT NOT NULL, `name` TEXT NOT NULL, `keyVersion` INTEGER NOT NULL, PRIMARY KEY(`sharedFolderId`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `sharing_access_table` (`sharedFolderId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `access` TEXT NOT NULL, PRIMARY KEY(`sharedFolderId`, `accountId`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `account_table` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `email` TEXT NOT NULL, `givenName` TEXT, `displayName` TEXT, `profileImageUrl` TEXT, `paired` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, PRIMARY KEY(`accountId`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_shares_table` (`sharedFolderId` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`sharedFolderId`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `autofill_table` (`itemId` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
            // INSERT OR REPLACE on the fixed primary key overwrites the single row instead of
            // adding one, so repeated creation still leaves exactly one stored hash.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fd3bfe137044945aa27572e59efbf3e')")
        }

        // Drops only the five entity tables; room_master_table stays, and its row is overwritten
        // the next time createAllTables runs.
        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `passwords_shared_info_table`")
            connection.execSQL("DROP TABLE IF EXISTS `sharing_access_table`")
            connection.execSQL("DROP TABLE IF EXISTS `account_table`")
            connection.execSQL("DROP TABLE IF EXISTS `pending_shares_table`")
            connection.execSQL("DROP TABLE IF EXISTS `autofill_table`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        // Attaches the invalidation tracker to the opened connection so the tables named in
        // createInvalidationTracker start reporting changes.
        override fun onOpen(connection: SQLiteConnection) {
            internalInitInvalidationTracker(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // Removes the FTS content sync triggers Room may have installed before any migration runs.
        override fun onPreMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        // Builds the expected TableInfo for each table, reads the actual one from the connection,
        // and returns failure at the first table that differs. Tables are checked in the order
        // passwords_shared_info, sharing_access, account, pending_shares, autofill. The failure
        // message names the table, its entity class, and both descriptions.
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            val sharedInfoColumns = mutableMapOf<String, TableInfo.Column>()
            // Column arguments are name, SQL type, not-null flag, position in the primary key (0
            // when not in it, counting from 1 otherwise), default value and created-from marker.
            // Here only sharedFolderId has position 1, matching PRIMARY KEY(`sharedFolderId`).
            sharedInfoColumns.put("folderId", TableInfo.Column("folderId", "TEXT", true, 0, null, 1))
            sharedInfoColumns.put("sharedFolderId", TableInfo.Column("sharedFolderId", "TEXT", true, 1, null, 1))
            sharedInfoColumns.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
            sharedInfoColumns.put("keyVersion", TableInfo.Column("keyVersion", "INTEGER", true, 0, null, 1))
            // The expected sets are empty because the CREATE statement declares no foreign keys or
            // indices.
            val sharedInfoForeignKeys = mutableSetOf<TableInfo.ForeignKey>()
            val sharedInfoIndices = mutableSetOf<TableInfo.Index>()
            val sharedInfoExpected = TableInfo(
                "passwords_shared_info_table",
                sharedInfoColumns,
                sharedInfoForeignKeys,
                sharedInfoIndices,
            )
            // Reads the live table's columns, foreign keys and indices through the connection. A
            // missing table yields no columns, which fails the comparison against the four
            // expected ones.
            val sharedInfoFound = TableInfo.read(connection, "passwords_shared_info_table")
            if (sharedInfoExpected != sharedInfoFound) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    (
                        "passwords_shared_info_table(io.valt.valtandroid.db.sharedFolder.SharedFolderEntity).\n" +
                            " Expected:\n" + sharedInfoExpected + "\n" + " Found:\n" + sharedInfoFound
                        ),
                )
            }
            // Two-part key: sharedFolderId has position 1 and accountId position 2, the same order
            // as PRIMARY KEY(`sharedFolderId`, `accountId`) in createAllTables.
            val sharingAccessColumns = mutableMapOf<String, TableInfo.Column>()
            sharingAccessColumns.put("sharedFolderId", TableInfo.Column("sharedFolderId", "TEXT", true, 1, null, 1))
            sharingAccessColumns.put("accountId", TableInfo.Column("accountId", "TEXT", true, 2, null, 1))
            sharingAccessColumns.put("access", TableInfo.Column("access", "TEXT", true, 0, null, 1))
            val sharingAccessForeignKeys = mutableSetOf<TableInfo.ForeignKey>()
            val sharingAccessIndices = mutableSetOf<TableInfo.Index>()
            val sharingAccessExpected = TableInfo(
                "sharing_access_table",
                sharingAccessColumns,
                sharingAccessForeignKeys,
                sharingAccessIndices,
            )
            val sharingAccessFound = TableInfo.read(connection, "sharing_access_table")
            if (sharingAccessExpected != sharingAccessFound) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    (
                        "sharing_access_table(io.valt.valtandroid.db.sharedFolder.SharingAccessEntity).\n" +
                            " Expected:\n" + sharingAccessExpected + "\n" + " Found:\n" + sharingAccessFound
                        ),
                )
            }
            // givenName, displayName and profileImageUrl pass false for not-null, matching their
            // nullable TEXT columns, while paired and isVerified are INTEGER NOT NULL.
            val accountColumns = mutableMapOf<String, TableInfo.Column>()
            accountColumns.put("accountId", TableInfo.Column("accountId", "TEXT", true, 1, null, 1))
            accountColumns.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
            accountColumns.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
            accountColumns.put("givenName", TableInfo.Column("givenName", "TEXT", false, 0, null, 1))
            accountColumns.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null, 1))
            accountColumns.put("profileImageUrl", TableInfo.Column("profileImageUrl", "TEXT", false, 0, null, 1))
            accountColumns.put("paired", TableInfo.Column("paired", "INTEGER", true, 0, null, 1))
            accountColumns.put("isVerified", TableInfo.Column("isVerified", "INTEGER", true, 0, null, 1))
            val accountForeignKeys = mutableSetOf<TableInfo.ForeignKey>()
            val accountIndices = mutableSetOf<TableInfo.Index>()
            val accountExpected = TableInfo(
                "account_table",
                accountColumns,
                accountForeignKeys,
                accountIndices,
            )
            val accountFound = TableInfo.read(connection, "account_table")
            if (accountExpected != accountFound) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    (
                        "account_table(io.valt.valtandroid.db.accounts.AccountEntity).\n" +
                            " Expected:\n" + accountExpected + "\n" + " Found:\n" + accountFound
                        ),
                )
            }
            // Keyed by sharedFolderId alone, so each shared folder has at most one status row.
            val pendingColumns = mutableMapOf<String, TableInfo.Column>()
            pendingColumns.put("sharedFolderId", TableInfo.Column("sharedFolderId", "TEXT", true, 1, null, 1))
            pendingColumns.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
            val pendingForeignKeys = mutableSetOf<TableInfo.ForeignKey>()
            val pendingIndices = mutableSetOf<TableInfo.Index>()
            val pendingExpected = TableInfo(
                "pending_shares_table",
                pendingColumns,
                pendingForeignKeys,
                pendingIndices,
            )
            val pendingFound = TableInfo.read(connection, "pending_shares_table")
            if (pendingExpected != pendingFound) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    (
                        "pending_shares_table(io.valt.valtandroid.db.pendingShares.PendingShareEntity).\n" +
                            " Expected:\n" + pendingExpected + "\n" + " Found:\n" + pendingFound
                        ),
                )
            }
            // Keyed by itemId alone, so each item maps to exactly one packageName.
            val autofillColumns = mutableMapOf<String, TableInfo.Column>()
            autofillColumns.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null, 1))
            autofillColumns.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, 1))
            val autofillForeignKeys = mutableSetOf<TableInfo.ForeignKey>()
            val autofillIndices = mutableSetOf<TableInfo.Index>()
            val autofillExpected = TableInfo(
                "autofill_table",
                autofillColumns,
                autofillForeignKeys,
                autofillIndices,
            )
            val autofillFound = TableInfo.read(connection, "autofill_table")
            if (autofillExpected != autofillFound) {
                return RoomOpenDelegate.ValidationResult(
                    false,
                    (
                        "autofill_table(io.valt.valtandroid.db.autofill.AutofillEntity).\n" +
                            " Expected:\n" + autofillExpected + "\n" + " Found:\n" + autofillFound
                        ),
                )
            }
            // Reached only when all five tables equal their expected shape, so no message is
            // attached.
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    /**
     * The false argument tells performClear that no table has foreign keys, which matches the
     * empty foreign key sets above. All five entity tables are emptied, while room_master_table is
     * kept.
     */
    override fun clearAllTables() {
        super.performClear(false, "passwords_shared_info_table", "sharing_access_table", "account_table", "pending_shares_table", "autofill_table")
    }

    /**
     * Each accessor returns its holder's value, so the first call creates the DAO and later calls
     * reuse it.
     */
    override fun accountDao(): PasswordDao = accountDaoHolder.value

    override fun autofillDao(): NoteDao = autofillDaoHolder.value

    /**
     * sharedFolderDao returns the PendingShareDaoImpl instance, sharingAccessDao the
     * SharedFolderDaoImpl one, and pendingShareDao the SharingAccessDaoImpl one, each following
     * the type declared in PasswordsDatabase.
     */
    override fun sharedFolderDao(): PendingSharesDao = sharedFolderDaoHolder.value

    override fun sharingAccessDao(): SharedFolderRepository = sharingAccessDaoHolder.value

    override fun pendingShareDao(): SharingAccessDao = pendingShareDaoHolder.value
}
