/*
 * Implements SharingAccessDao on Room's connection API, storing SharedFolderRecord rows in
 * sharing_access_table. getAll and observeAll share one SELECT helper. getAll runs it once on a
 * blocking read connection, and observeAll re-runs it whenever the table changes. Inserts and
 * deletes run as suspending writes inside a transaction. AccessLevel values pass through
 * AccessLevelConverter on both the write path and the read path.
 */
package valsavik.sharedfolders

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dropbox.core.v2.sharing.AccessLevel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import valsavik.database.AccessLevelConverter

/**
 * Runs bound SQL against sharing_access_table; the access level is stored by its constant name.
 */
public class SharingAccessDaoImpl(__db: RoomDatabase) : SharingAccessDao {
  private val __db: RoomDatabase

  private val __accessLevelConverter: AccessLevelConverter = AccessLevelConverter()

  private val __insertionAdapterOfSharedFolderRecord: EntityInsertAdapter<SharedFolderRecord>

  init {
    this.__db = __db
    this.__insertionAdapterOfSharedFolderRecord = object : EntityInsertAdapter<SharedFolderRecord>() {
      // OR REPLACE means a row that clashes with an existing key overwrites that row instead of
      // aborting the insert.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sharing_access_table` (`sharedFolderId`,`accountId`,`access`) VALUES (?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SharedFolderRecord) {
        statement.bindText(1, entity.sharedFolderId)
        statement.bindText(2, entity.accountId)
        val _tmp: String = __accessLevelConverter.serializeAccessLevel(entity.access)
        statement.bindText(3, _tmp)
      }
    }
  }

  public override fun getAll(): List<SharedFolderRecord> {
    // The flags ask for a read-only connection outside a transaction, and the call blocks the
    // calling thread.
    return performBlocking(__db, true, false) { _connection ->
      __readAll(_connection)
    }
  }

  public override fun observeAll(): Flow<List<SharedFolderRecord>> {
    // Because the table is listed, any write to it re-runs the query and emits a fresh list.
    return createFlow(__db, false, arrayOf("sharing_access_table")) { _connection ->
      __readAll(_connection)
    }
  }

  public override suspend fun insert(sharingAccessEntity: List<SharedFolderRecord>) {
    // This uses a write connection inside a transaction, so if any row fails, none of the list is
    // inserted.
    return performSuspending(__db, false, true) { _connection ->
      __insertionAdapterOfSharedFolderRecord.insert(_connection, sharingAccessEntity)
    }
  }

  public override suspend fun deleteAll() {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM sharing_access_table"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // step runs the DELETE, and the finally block closes the statement even if step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun delete(sharedFolderId: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM sharing_access_table WHERE sharedFolderId=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sharedFolderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun deleteMember(sharedFolderId: String, memberAccountId: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM sharing_access_table WHERE sharedFolderId=? AND accountId=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sharedFolderId)
        _argIndex = 2
        _stmt.bindText(_argIndex, memberAccountId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  private fun __readAll(_connection: SQLiteConnection): List<SharedFolderRecord> {
    val _sql: String = "SELECT * FROM sharing_access_table"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Columns are looked up by name because SELECT * gives no fixed order; a missing column
      // throws.
      val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
      val _columnIndexOfAccess: Int = getColumnIndexOrThrow(_stmt, "access")
      val _result: MutableList<SharedFolderRecord> = ArrayList<SharedFolderRecord>()
      // Each step moves to the next row and returns false after the last one, so an empty table
      // gives an empty list.
      while (_stmt.step()) {
        val _tmpSharedFolderId: String = _stmt.getText(_columnIndexOfSharedFolderId)
        val _tmpAccountId: String = _stmt.getText(_columnIndexOfAccountId)
        // access is read as text and converted back to AccessLevel by the same converter that
        // inserts use.
        val _tmp: String = _stmt.getText(_columnIndexOfAccess)
        val _tmpAccess: AccessLevel = __accessLevelConverter.deserializeAccessLevel(_tmp)
        _result.add(SharedFolderRecord(_tmpSharedFolderId, _tmpAccountId, _tmpAccess))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
