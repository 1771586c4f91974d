/*
 * Declares the Room database's five DAO accessors, each returning the DAO type shown in its
 * signature; PasswordsDatabase_Impl supplies them as lazily created instances bound to that
 * database.
 */
package io.valt.valtandroid.db

import androidx.room.RoomDatabase
import valsavik.account2.PasswordDao
import valsavik.database.NoteDao
import valsavik.sharing3.PendingSharesDao
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao

abstract class PasswordsDatabase : RoomDatabase() {
	abstract fun accountDao(): PasswordDao
	abstract fun autofillDao(): NoteDao
	abstract fun sharedFolderDao(): PendingSharesDao
	abstract fun sharingAccessDao(): SharedFolderRepository
	abstract fun pendingShareDao(): SharingAccessDao
}
