/*
 * Defines the Room migrations that carry the app's SQLite schema from version 1 to 8, one step per
 * version, collected in order at the end. Each step wraps its statements in one transaction, so a
 * failing statement rolls that step back and its exception propagates. Steps that reshape a table
 * rebuild it: create a _COPY table, copy the rows, drop the original, then rename the copy into
 * its place. Simpler steps only add tables or columns or rename tables.
 */
package valsavik.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Every migration has the same shape: endTransaction runs in finally even if a statement
     * throws, and setTransactionSuccessful is reached only after all statements succeed.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Holds one status per shared folder; with sharedFolderId as primary key, a second
                // row for the same folder conflicts.
                database.execSQL("CREATE TABLE `sharing_key_request_table` (`sharedFolderId` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`sharedFolderId`))")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Declares five columns with sharedFolderId as primary key; rows are copied in
                // before the old table is dropped, so none are lost.
                database.execSQL(
                    """
                    CREATE TABLE `passwords_shared_info_table_COPY` (
                        `folderId` TEXT NOT NULL,
                        `sharedFolderId` TEXT NOT NULL,
                        `name` TEXT NOT NULL,
                        `access` TEXT NOT NULL,
                        `keyVersion` INTEGER NOT NULL,
                        PRIMARY KEY(`sharedFolderId`)
                    );""".trimIndent()
                )
                // This is a plain INSERT, so two old rows with the same sharedFolderId violate the
                // new key, the statement throws and the whole step rolls back.
                database.execSQL(
                    """
                    INSERT INTO `passwords_shared_info_table_COPY` (`folderId`, `sharedFolderId`, `name`, `access`, `keyVersion`)
                    SELECT `folderId`, `sharedFolderId`, `name`, `access`, `keyVersion` FROM `passwords_shared_info_table`;""".trimIndent()
                )
                // The drop must come before the rename, since the copy cannot take a name that is
                // still in use.
                database.execSQL("DROP TABLE `passwords_shared_info_table`;")
                database.execSQL("ALTER TABLE `passwords_shared_info_table_COPY` RENAME TO `passwords_shared_info_table`;")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Splits the old schema three ways: shared-folder info loses its access column, user info
     * becomes an account table keyed by accountId, and access moves to a table keyed by folder and
     * account.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Create a new copy table in order to drop columns
                database.execSQL(
                    """
                        CREATE TABLE IF NOT EXISTS `passwords_shared_info_table_COPY` (
                            `folderId` TEXT NOT NULL,
                            `sharedFolderId` TEXT NOT NULL,
                            `name` TEXT NOT NULL,
                            `keyVersion` INTEGER NOT NULL,
                            PRIMARY KEY(`sharedFolderId`)
                        )""".trimIndent()
                )
                // Copies every shared-info row without access; the access values are read again
                // from the still-present old table further down.
                database.execSQL(
                    """
                        INSERT INTO `passwords_shared_info_table_COPY` (`folderId`, `sharedFolderId`, `name`, `keyVersion`)
                        SELECT `folderId`, `sharedFolderId`, `name`, `keyVersion` FROM `passwords_shared_info_table`;""".trimIndent()
                )

                database.execSQL(
                    """
                        CREATE TABLE IF NOT EXISTS `sharing_account_table_COPY` (
                            `accountId` TEXT NOT NULL,
                            `email` TEXT NOT NULL,
                            `displayName` TEXT,
                            `profileImageUrl` TEXT,
                            PRIMARY KEY(`accountId`)
                        )""".trimIndent()
                )
                // profileImageUrl has no source column, so it stays null for every copied row. A
                // repeated accountId keeps only the first row copied for it.
                database.execSQL(
                    """
                        INSERT OR IGNORE INTO `sharing_account_table_COPY` (`accountId`, `email`, `displayName`)
                        SELECT `accountId`, `email`, `displayName` FROM `sharing_user_info_table`;""".trimIndent()
                )

                // The composite key lets an account appear once per shared folder.
                database.execSQL(
                    """
                        CREATE TABLE IF NOT EXISTS `sharing_access_table_COPY` (
                            `sharedFolderId` TEXT NOT NULL,
                            `accountId` TEXT NOT NULL,
                            `access` TEXT NOT NULL,
                            PRIMARY KEY(`sharedFolderId`, `accountId`)
                        )""".trimIndent()
                )
                // The inner join on folderId makes one access row for each shared-info row and
                // user-info row with equal folderId, so one folder with users A and B gives two
                // rows. Folders or users without a match are left out, and a repeated
                // (sharedFolderId, accountId) pair fails the step.
                database.execSQL(
                    """
                        INSERT INTO `sharing_access_table_COPY` (sharedFolderId, accountId, access)
                        SELECT sharedFolderId, accountId, access FROM `passwords_shared_info_table`
                        INNER JOIN `sharing_user_info_table` on sharing_user_info_table.folderId = passwords_shared_info_table.folderId;""".trimIndent()
                )

                // Both drops follow all the copy statements, which still read these tables; the
                // renames then move the copies onto their final names.
                database.execSQL("DROP TABLE `passwords_shared_info_table`;")
                database.execSQL("DROP TABLE `sharing_user_info_table`;")
                database.execSQL("ALTER TABLE `passwords_shared_info_table_COPY` RENAME TO `passwords_shared_info_table`;")
                database.execSQL("ALTER TABLE `sharing_access_table_COPY` RENAME TO `sharing_access_table`;")
                database.execSQL("ALTER TABLE `sharing_account_table_COPY` RENAME TO `sharing_account_table`;")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Renames keep existing rows and columns as they are.
                database.execSQL("ALTER TABLE `sharing_key_request_table` RENAME TO `pending_shares_table`")
                // Renamed table
                database.execSQL("ALTER TABLE `sharing_account_table` RENAME TO `account_table`")
                // New Columns
                database.execSQL("ALTER TABLE `account_table` ADD COLUMN `userId` TEXT DEFAULT '' NOT NULL")
                // SQLite needs a non-null default when adding a NOT NULL column, so existing
                // accounts take the declared defaults for userId and paired, here paired 0.
                database.execSQL("ALTER TABLE `account_table` ADD COLUMN `paired` INT DEFAULT 0 NOT NULL")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Nullable with no default, so every existing account reads givenName as null.
                database.execSQL("ALTER TABLE `account_table` ADD COLUMN `givenName` TEXT")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // itemId is the key, so each item holds at most one packageName.
                database.execSQL("CREATE TABLE IF NOT EXISTS `autofill_table` ( `itemId` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            try {
                // Existing accounts start with isVerified 0.
                database.execSQL("ALTER TABLE `account_table` ADD COLUMN `isVerified` INT DEFAULT 0 NOT NULL")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Covers every step from 1 to 8 with no gap; for example, a version-3 database passes through
     * five steps, 3_4 to 7_8, to reach 8.
     */
    val migrations = arrayOf(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8)
}
