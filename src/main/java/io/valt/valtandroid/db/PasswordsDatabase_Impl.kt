package io.valt.valtandroid.db

import valsavik.accounts.PasswordDao
import valsavik.accounts.PasswordDaoImpl
import valsavik.autofill.NoteDao
import valsavik.autofill.NoteDaoImpl
import valsavik.pendingshares.PendingSharesDao
import valsavik.pendingshares.PendingSharesDaoImpl
import valsavik.sharedfolders.SharedFolderDaoImpl
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharedfolders.SharingAccessDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PasswordsDatabase_Impl : PasswordsDatabase() {
    /**
     * Created on first access and reused afterwards, so each accessor returns the same DAO
     * instance.
     */
    @JvmField
    val accountDaoHolder: Lazy<PasswordDao> = lazy { PasswordDaoImpl(this) }

    @JvmField
    val sharingAccessDaoHolder: Lazy<SharedFolderRepository> = lazy { SharedFolderDaoImpl(this) }

    @JvmField
    val pendingShareDaoHolder: Lazy<SharingAccessDao> = lazy { SharingAccessDaoImpl(this) }

    @JvmField
    val sharedFolderDaoHolder: Lazy<PendingSharesDao> = lazy { PendingSharesDaoImpl(this) }

    @JvmField
    val autofillDaoHolder: Lazy<NoteDao> = lazy { NoteDaoImpl(this) }

    /**
     * No auto-migrations are provided, so the spec map is ignored and the list is empty.
     */
    override fun n(autoMigrationSpecs: Map<KClass<out valsavik.T2.a>, valsavik.T2.a>): List<valsavik.T2.b> =
        mutableListOf()

    /**
     * Empty because no auto-migration spec classes are required.
     */
    override fun B(): Set<KClass<out valsavik.T2.a>> = mutableSetOf()

    /**
     * Keys are DAO interfaces; each value lists the type converters its implementation needs.
     */
    override fun D():
        Map<KClass<*>, List<KClass<*>>> = mapOf(
        PasswordDao::class to PasswordDaoImpl.getRequiredConverters(),
        SharedFolderRepository::class to SharedFolderDaoImpl.getRequiredConverters(),
        SharingAccessDao::class to SharingAccessDaoImpl.getRequiredConverters(),
        PendingSharesDao::class to
            PendingSharesDaoImpl.getRequiredConverters(),
        NoteDao::class to NoteDaoImpl.getRequiredConverters(),
    )

    /**
     * No shadow or view tables; the names listed are the tables tracked for invalidation.
     */
    override fun q(): androidx.room.c {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return androidx.room.c(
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
     * The identity hash here must match the one written into room_master_table below; a schema
     * change needs a new version and hash together.
     */
    override fun r(): valsavik.P2.E = object : valsavik.P2.E(8, "1fd3bfe137044945aa27572e59efbf3e", "93624d4662d33bfa6bb07501fca76975") {
        override fun a(connection: valsavik.Y2.b) {
            // Primary key is sharedFolderId, not folderId, so one row per shared folder.
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS `passwords_shared_info_table` (`folderId` TEXT NOT NULL, `sharedFolderId` TEXT NOT NULL, `name` TEXT NOT NULL, `keyVersion` INTEGER NOT NULL, PRIMARY KEY(`sharedFolderId`))")
            // Composite key: one access row per shared folder and account pair.
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS `sharing_access_table` (`sharedFolderId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `access` TEXT NOT NULL, PRIMARY KEY(`sharedFolderId`, `accountId`))")
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS `account_table` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `email` TEXT NOT NULL, `givenName` TEXT, `displayName` TEXT, `profileImageUrl` TEXT, `paired` INTEGER NOT NULL, `isVerified` INTEGER NOT NULL, PRIMARY KEY(`accountId`))")
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS `pending_shares_table` (`sharedFolderId` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`sharedFolderId`))")
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS `autofill_table` (`itemId` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
            valsavik.Y2.a.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Row id 42 holds the identity hash checked on open; a mismatched hash means the
            // stored schema differs from this one.
            valsavik.Y2.a.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fd3bfe137044945aa27572e59efbf3e')")
        }

        // Drops only the entity tables; room_master_table stays and is rewritten when the tables
        // are created again.
        override fun b(connection: valsavik.Y2.b) {
            // Table drop order does not matter here because no foreign keys are declared.
            valsavik.Y2.a.a(connection, "DROP TABLE IF EXISTS `passwords_shared_info_table`")
            valsavik.Y2.a.a(connection, "DROP TABLE IF EXISTS `sharing_access_table`")
            valsavik.Y2.a.a(connection, "DROP TABLE IF EXISTS `account_table`")
            valsavik.Y2.a.a(connection, "DROP TABLE IF EXISTS `pending_shares_table`")
            valsavik.Y2.a.a(connection, "DROP TABLE IF EXISTS `autofill_table`")
        }

        override fun f(connection: valsavik.Y2.b) {}

        // Runs on every open after the schema is in place.
        override fun g(connection: valsavik.Y2.b) {
            N(connection)
        }

        override fun h(connection: valsavik.Y2.b) {}

        override fun i(connection: valsavik.Y2.b) {
            // Called before migration runs, with the connection passed through.
            valsavik.V2.b.a(connection)
        }

        // Compares each live table with the expected shape and returns on the first mismatch, so
        // later tables go unchecked once one fails.
        override fun j(connection: valsavik.Y2.b): valsavik.P2.E.a {
            val sharedInfoColumns = mutableMapOf<String, valsavik.V2.r.a>()
            // The fourth argument is the column's position in the primary key; 0 means not part of
            // it.
            sharedInfoColumns.put("folderId", valsavik.V2.r.a("folderId", "TEXT", true, 0, null, 1))
            sharedInfoColumns.put("sharedFolderId", valsavik.V2.r.a("sharedFolderId", "TEXT", true, 1, null, 1))
            sharedInfoColumns.put("name", valsavik.V2.r.a("name", "TEXT", true, 0, null, 1))
            sharedInfoColumns.put("keyVersion", valsavik.V2.r.a("keyVersion", "INTEGER", true, 0, null, 1))
            val sharedInfoForeignKeys = mutableSetOf<valsavik.V2.r.c>()
            val sharedInfoIndices = mutableSetOf<valsavik.V2.r.d>()
            val sharedInfoExpected = valsavik.V2.r(
                "passwords_shared_info_table",
                sharedInfoColumns,
                sharedInfoForeignKeys,
                sharedInfoIndices,
            )
            // Reads the actual table definition from the open connection for comparison.
            val sharedInfoFound = valsavik.V2.r.e.a(connection, "passwords_shared_info_table")
            // The message names the table and its entity class and prints both shapes to help
            // trace a schema drift.
            if (sharedInfoExpected != sharedInfoFound) {
                return valsavik.P2.E.a(
                    false,
                    (
                        "passwords_shared_info_table(io.valt.valtandroid.db.sharedFolder.SharedFolderEntity).\n" +
                            " Expected:\n" + sharedInfoExpected + "\n" + " Found:\n" + sharedInfoFound
                        ),
                )
            }
            val sharingAccessColumns = mutableMapOf<String, valsavik.V2.r.a>()
            // Positions 1 and 2 give the key order sharedFolderId then accountId, matching the
            // CREATE statement.
            sharingAccessColumns.put("sharedFolderId", valsavik.V2.r.a("sharedFolderId", "TEXT", true, 1, null, 1))
            sharingAccessColumns.put("accountId", valsavik.V2.r.a("accountId", "TEXT", true, 2, null, 1))
            sharingAccessColumns.put("access", valsavik.V2.r.a("access", "TEXT", true, 0, null, 1))
            val sharingAccessForeignKeys = mutableSetOf<valsavik.V2.r.c>()
            val sharingAccessIndices = mutableSetOf<valsavik.V2.r.d>()
            val sharingAccessExpected = valsavik.V2.r(
                "sharing_access_table",
                sharingAccessColumns,
                sharingAccessForeignKeys,
                sharingAccessIndices,
            )
            val sharingAccessFound = valsavik.V2.r.e.a(connection, "sharing_access_table")
            if (sharingAccessExpected != sharingAccessFound) {
                return valsavik.P2.E.a(
                    false,
                    (
                        "sharing_access_table(io.valt.valtandroid.db.sharedFolder.SharingAccessEntity).\n" +
                            " Expected:\n" + sharingAccessExpected + "\n" + " Found:\n" + sharingAccessFound
                        ),
                )
            }
            val accountColumns = mutableMapOf<String, valsavik.V2.r.a>()
            accountColumns.put("accountId", valsavik.V2.r.a("accountId", "TEXT", true, 1, null, 1))
            accountColumns.put("userId", valsavik.V2.r.a("userId", "TEXT", true, 0, null, 1))
            accountColumns.put("email", valsavik.V2.r.a("email", "TEXT", true, 0, null, 1))
            // Nullable columns pass false here, matching the columns declared without NOT NULL.
            accountColumns.put("givenName", valsavik.V2.r.a("givenName", "TEXT", false, 0, null, 1))
            accountColumns.put("displayName", valsavik.V2.r.a("displayName", "TEXT", false, 0, null, 1))
            accountColumns.put("profileImageUrl", valsavik.V2.r.a("profileImageUrl", "TEXT", false, 0, null, 1))
            accountColumns.put("paired", valsavik.V2.r.a("paired", "INTEGER", true, 0, null, 1))
            accountColumns.put("isVerified", valsavik.V2.r.a("isVerified", "INTEGER", true, 0, null, 1))
            val accountForeignKeys = mutableSetOf<valsavik.V2.r.c>()
            val accountIndices = mutableSetOf<valsavik.V2.r.d>()
            val accountExpected = valsavik.V2.r(
                "account_table",
                accountColumns,
                accountForeignKeys,
                accountIndices,
            )
            val accountFound = valsavik.V2.r.e.a(connection, "account_table")
            if (accountExpected != accountFound) {
                return valsavik.P2.E.a(
                    false,
                    (
                        "account_table(io.valt.valtandroid.db.accounts.AccountEntity).\n" +
                            " Expected:\n" + accountExpected + "\n" + " Found:\n" + accountFound
                        ),
                )
            }
            val pendingColumns = mutableMapOf<String, valsavik.V2.r.a>()
            pendingColumns.put("sharedFolderId", valsavik.V2.r.a("sharedFolderId", "TEXT", true, 1, null, 1))
            pendingColumns.put("status", valsavik.V2.r.a("status", "TEXT", true, 0, null, 1))
            val pendingForeignKeys = mutableSetOf<valsavik.V2.r.c>()
            val pendingIndices = mutableSetOf<valsavik.V2.r.d>()
            val pendingExpected = valsavik.V2.r(
                "pending_shares_table",
                pendingColumns,
                pendingForeignKeys,
                pendingIndices,
            )
            val pendingFound = valsavik.V2.r.e.a(connection, "pending_shares_table")
            if (pendingExpected != pendingFound) {
                return valsavik.P2.E.a(
                    false,
                    (
                        "pending_shares_table(io.valt.valtandroid.db.pendingShares.PendingShareEntity).\n" +
                            " Expected:\n" + pendingExpected + "\n" + " Found:\n" + pendingFound
                        ),
                )
            }
            val autofillColumns = mutableMapOf<String, valsavik.V2.r.a>()
            autofillColumns.put("itemId", valsavik.V2.r.a("itemId", "TEXT", true, 1, null, 1))
            autofillColumns.put("packageName", valsavik.V2.r.a("packageName", "TEXT", true, 0, null, 1))
            val autofillForeignKeys = mutableSetOf<valsavik.V2.r.c>()
            val autofillIndices = mutableSetOf<valsavik.V2.r.d>()
            val autofillExpected = valsavik.V2.r(
                "autofill_table",
                autofillColumns,
                autofillForeignKeys,
                autofillIndices,
            )
            val autofillFound = valsavik.V2.r.e.a(connection, "autofill_table")
            if (autofillExpected != autofillFound) {
                return valsavik.P2.E.a(
                    false,
                    (
                        "autofill_table(io.valt.valtandroid.db.autofill.AutofillEntity).\n" +
                            " Expected:\n" + autofillExpected + "\n" + " Found:\n" + autofillFound
                        ),
                )
            }
            // Reached only when all five tables match.
            return valsavik.P2.E.a(true, null)
        }
    }

    override fun accountDao(): PasswordDao = accountDaoHolder.value

    override fun autofillDao(): NoteDao = autofillDaoHolder.value

    /**
     * Returns the PendingSharesDao instance despite the accessor name.
     */
    override fun sharedFolderDao(): PendingSharesDao = sharedFolderDaoHolder.value

    /**
     * Returns the SharedFolderRepository instance backed by SharedFolderDaoImpl.
     */
    override fun sharingAccessDao(): SharedFolderRepository = sharingAccessDaoHolder.value

    /**
     * Returns the SharingAccessDao instance.
     */
    override fun pendingShareDao(): SharingAccessDao = pendingShareDaoHolder.value
}
