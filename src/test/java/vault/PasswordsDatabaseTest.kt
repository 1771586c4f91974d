/*
 * Opens the app's database from DatabaseModule on the Robolectric application and checks its
 * schema version. It then runs a write, a delete and a read through two of its DAOs.
 */
package vault

import android.app.Application
import app.di.DatabaseModule
import com.dropbox.core.v2.sharing.AccessLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import valsavik.database.NoteEntity
import valsavik.sharedfolders.SharedFolderRecord

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordsDatabaseTest {
    @Test
    fun theDatabaseOpensAtVersionEightAndKeepsRows() = runBlocking(Dispatchers.IO) {
        val db = DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication())
        try {
            // Asking for the writable database opens it, so this checks the version it opened at:
            // 8.
            assertEquals(8, db.openHelper.writableDatabase.version)

            val record = SharedFolderRecord("sf1", "dbid:1", AccessLevel.OWNER)
            db.pendingShareDao().insert(listOf(record, SharedFolderRecord("sf1", "dbid:2", AccessLevel.EDITOR)))
            // Deletes by folder and member, so of sf1's two members only dbid:2 goes, and the
            // OWNER record is all getAll returns.
            db.pendingShareDao().deleteMember("sf1", "dbid:2")
            assertEquals(listOf(record), db.pendingShareDao().getAll())

            db.autofillDao().insert(listOf(NoteEntity("item-1", "com.example.app")))
            // Raw SQL pins the table and column names, which a round trip through the DAO alone
            // would not catch.
            db.openHelper.readableDatabase.query("SELECT packageName FROM autofill_table WHERE itemId = 'item-1'").use {
                it.moveToFirst()
                assertEquals("com.example.app", it.getString(0))
            }
        } finally {
            db.close()
        }
    }
}
