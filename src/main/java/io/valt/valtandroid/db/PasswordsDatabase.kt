package io.valt.valtandroid.db

import androidx.room.RoomDatabase
import valsavik.accounts.PasswordDao
import valsavik.autofill.NoteDao
import valsavik.pendingshares.PendingSharesDao
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao

/**
 * Each DAO accessor's return type is the type wired to it in the implementation; names of
 * accessors and types do not line up.
 */
abstract class PasswordsDatabase : RoomDatabase() {
	abstract fun accountDao(): PasswordDao
	abstract fun autofillDao(): NoteDao
	abstract fun sharedFolderDao(): PendingSharesDao
	abstract fun sharingAccessDao(): SharedFolderRepository
	abstract fun pendingShareDao(): SharingAccessDao
}
