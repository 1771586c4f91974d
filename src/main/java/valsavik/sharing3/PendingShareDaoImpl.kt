/*
 * Implements PendingSharesDao on a Room database: it writes and deletes rows of
 * pending_shares_table, and it reads those rows back together with their members from
 * sharing_access_table and each member's account from account_table. Each read makes two passes
 * over one statement. The first pass collects keys into an ArrayMap, the relation helpers fill
 * that map with batched IN queries, and then the statement is reset and stepped again to build the
 * results. observeAll reruns this whenever any of the three tables changes, while fetch runs it
 * once for a single folder. Every write runs in a transaction, and every prepared statement is
 * closed in a finally block.
 */
package valsavik.sharing3

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import valsavik.account2.AccountEntity
import androidx.collection.ArrayMap
import valsavik.database.AccessLevelConverter
import valsavik.database.KeyRequestStatusConverter
import valsavik.sharing.KeyRequestStatus
import valsavik.sharedfolders.SharedFolderMember
import valsavik.sharedfolders.SharedFolderRecord
import com.dropbox.core.v2.sharing.AccessLevel

class PendingShareDaoImpl(private val __db: RoomDatabase) : PendingSharesDao {
  /**
   * Turns KeyRequestStatus values into the text stored in the status column and back again; insert
   * and both reads use it.
   */
  private val __keyRequestStatusConverter: KeyRequestStatusConverter = KeyRequestStatusConverter()

  /**
   * Decodes the text in sharing_access_table's access column into an AccessLevel when members are
   * loaded.
   */
  private val __accessLevelConverter: AccessLevelConverter = AccessLevelConverter()

  /**
   * Binds a PendingShareEntity to the insert statement, with sharedFolderId as parameter 1 and the
   * serialized status as parameter 2. With OR REPLACE, a row that clashes on a unique or primary
   * key is deleted and the new one is written, so inserting the same key twice leaves one row.
   */
  private val __insertionAdapterOfPendingShareEntity: EntityInsertAdapter<PendingShareEntity> = object
      : EntityInsertAdapter<PendingShareEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `pending_shares_table` (`sharedFolderId`,`status`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: PendingShareEntity) {
      statement.bindText(1, entity.sharedFolderId)
      val _tmp: String = __keyRequestStatusConverter.serializeKeyRequestStatus(entity.status)
      statement.bindText(2, _tmp)
    }
  }

  /**
   * Runs as a writable transaction (readOnly false, inTransaction true) on the database's
   * connection.
   */
  override suspend fun insert(pendingShareEntity: PendingShareEntity) = performSuspending(__db, false, true) { db ->
    __insertionAdapterOfPendingShareEntity.insert(db, pendingShareEntity)
  }

  /**
   * Removes every row, and on an empty table the step changes nothing; rows in
   * sharing_access_table and account_table are not touched here.
   */
  override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM pending_shares_table")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun delete(sharedFolderId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM pending_shares_table WHERE sharedFolderId=?")
    try {
      var _argIndex: Int = 1
      // Binds the id to the single placeholder; an id with no row deletes nothing and raises no
      // error.
      _stmt.bindText(_argIndex, sharedFolderId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits a list sorted by sharedFolderId that is rebuilt from scratch each time the query reruns.
   */
  override fun observeAll(): Flow<List<PendingShareWithMembers>> {
    val _sql: String = "SELECT * FROM pending_shares_table ORDER BY sharedFolderId"
    // The table list makes the flow re-query when account_table or sharing_access_table changes,
    // because members and their accounts come from those tables; true runs each query in a
    // transaction so the three reads see one state.
    return createFlow(__db, true, arrayOf("account_table","sharing_access_table","pending_shares_table")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // Maps each sharedFolderId to the list its members will be added to; the first pass places
        // the keys and the relation helper fills the lists.
        val _collectionAccount: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfSharedFolderId)
          // A repeated id keeps its first list, so each folder id gets exactly one list.
          if (!_collectionAccount.containsKey(_key)) {
            _collectionAccount.put(_key, ArrayList())
          }
        }
        // Rewinds the statement so the second loop reads the same rows again, since the first pass
        // only gathered keys.
        _stmt.reset()
        // Must run before the second pass, because the items built below take their member lists
        // straight from this map.
        __fetchRelationshipsharingAccessTableAsdbxyzptlkSharedfoldersSharedFolderMember(_connection, _collectionAccount)
        val _result: MutableList<PendingShareWithMembers> = mutableListOf()
        while (_stmt.step()) {
          val _item: PendingShareWithMembers
          val _tmpSharedFolderId: String
          _tmpSharedFolderId = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpStatus: KeyRequestStatus.KeyRequestTag
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = __keyRequestStatusConverter.deserializeKeyRequestStatus(_tmp)
          val _tmpPendingShareEntity: PendingShareEntity
          _tmpPendingShareEntity = PendingShareEntity(_tmpSharedFolderId,_tmpStatus)
          val _tmpMembers: MutableList<SharedFolderMember>
          // getValue cannot miss here, because the first pass put every id this query returns into
          // the map; the list handed over is the same one the helper filled.
          _tmpMembers = _collectionAccount.getValue(_stmt.getText(_columnIndexOfSharedFolderId))
          _item = PendingShareWithMembers(_tmpPendingShareEntity,_tmpMembers)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun fetch(sharedFolderId: String): PendingShareWithMembers? {
    // LIMIT 1 means at most one row, so the map below holds at most one key.
    val _sql: String = "SELECT * FROM pending_shares_table WHERE sharedFolderId=? LIMIT 1"
    // Runs as a read-only transaction, so the member and account queries see the same snapshot as
    // this row.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sharedFolderId)
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _collectionAccount: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfSharedFolderId)
          if (!_collectionAccount.containsKey(_key)) {
            _collectionAccount.put(_key, ArrayList())
          }
        }
        // SQLite reset keeps the bound id, so the next step reruns the same filtered query.
        _stmt.reset()
        __fetchRelationshipsharingAccessTableAsdbxyzptlkSharedfoldersSharedFolderMember(_connection, _collectionAccount)
        val _result: PendingShareWithMembers?
        if (_stmt.step()) {
          val _tmpSharedFolderId: String
          _tmpSharedFolderId = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpStatus: KeyRequestStatus.KeyRequestTag
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = __keyRequestStatusConverter.deserializeKeyRequestStatus(_tmp)
          val _tmpPendingShareEntity: PendingShareEntity
          _tmpPendingShareEntity = PendingShareEntity(_tmpSharedFolderId,_tmpStatus)
          val _tmpMembers: MutableList<SharedFolderMember>
          _tmpMembers = _collectionAccount.getValue(_stmt.getText(_columnIndexOfSharedFolderId))
          _result = PendingShareWithMembers(_tmpPendingShareEntity,_tmpMembers)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map, keyed by accountId with null values, with the matching AccountEntity rows. Keys
   * with no account row stay null, and the member helper then rejects them.
   */
  private fun __fetchRelationshipaccountTableAsdbxyzptlkAccount2AccountDetails(_connection: SQLiteConnection, _map: ArrayMap<String, AccountEntity?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // SQLite limits bound parameters per statement, so more than 999 ids are split into batches of
    // at most 999 and this method runs on each batch.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipaccountTableAsdbxyzptlkAccount2AccountDetails(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `accountId`,`userId`,`email`,`givenName`,`displayName`,`profileImageUrl`,`paired`,`isVerified` FROM `account_table` WHERE `accountId` IN (")
    val _inputSize: Int = _keySet.size
    // Adds one ? per key, separated by commas; for example, three ids give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Binds the ids in key-set order starting at 1, matching the placeholders.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "accountId")
      // Without an accountId column no row can be matched, so the map is left unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: AccountEntity?
          val _tmpAccountId: String
          // Columns are read by position in the order of the SELECT list above, from 0 for
          // accountId through 7 for isVerified.
          _tmpAccountId = _stmt.getText(0)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(1)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(2)
          val _tmpTmpGivenName: String?
          if (_stmt.isNull(3)) {
            _tmpTmpGivenName = null
          } else {
            _tmpTmpGivenName = _stmt.getText(3)
          }
          val _tmpTmpDisplayName: String?
          if (_stmt.isNull(4)) {
            _tmpTmpDisplayName = null
          } else {
            _tmpTmpDisplayName = _stmt.getText(4)
          }
          val _tmpTmpProfileImageUrl: String?
          if (_stmt.isNull(5)) {
            _tmpTmpProfileImageUrl = null
          } else {
            _tmpTmpProfileImageUrl = _stmt.getText(5)
          }
          val _tmpPaired: Boolean
          val _tmp: Int
          // Booleans are stored as integers: any nonzero value reads as true and 0 reads as false.
          _tmp = _stmt.getLong(6).toInt()
          _tmpPaired = _tmp != 0
          val _tmpIsVerified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(7).toInt()
          _tmpIsVerified = _tmp_1 != 0
          _item_1 = AccountEntity(_tmpAccountId,_tmpUserId,_tmpEmail,_tmpTmpGivenName,_tmpTmpDisplayName,_tmpTmpProfileImageUrl,_tmpPaired,_tmpIsVerified)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * For each sharedFolderId key in _map, appends a SharedFolderMember for every
       * sharing_access_table row with that id, pairing the access record with its account. The
       * lists are changed in place, so callers see the results through the lists they put in the
       * map.
       */
      fun __fetchRelationshipsharingAccessTableAsdbxyzptlkSharedfoldersSharedFolderMember(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<SharedFolderMember>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // Batches more than 999 folder ids the same way as the account helper; because the lists are
      // shared, members added in each batch land in the caller's lists.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipsharingAccessTableAsdbxyzptlkSharedfoldersSharedFolderMember(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `sharedFolderId`,`accountId`,`access` FROM `sharing_access_table` WHERE `sharedFolderId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sharedFolderId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Collects the distinct accountIds (column 1) of all access rows with null placeholders, so
      // two folders shared with one account give one key; the account helper then replaces the
      // nulls.
      val _collectionAccount: ArrayMap<String, AccountEntity?> = ArrayMap()
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(1)
        _collectionAccount.put(_key, null)
      }
      // Rewinds the statement so the rows can be walked again now that the accounts are loaded.
      _stmt.reset()
      __fetchRelationshipaccountTableAsdbxyzptlkAccount2AccountDetails(_connection, _collectionAccount)
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _item_1: MutableList<SharedFolderMember>? = _map[_tmpKey]
        // Skips rows whose folder id has no list in this map.
        if (_item_1 != null) {
          val _item_2: SharedFolderMember
          val _tmpSharedFolderId: String
          _tmpSharedFolderId = _stmt.getText(0)
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(1)
          val _tmpAccess: AccessLevel
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpAccess = __accessLevelConverter.deserializeAccessLevel(_tmp)
          val _tmpSharedFolderRecord: SharedFolderRecord
          _tmpSharedFolderRecord = SharedFolderRecord(_tmpSharedFolderId,_tmpAccountId,_tmpAccess)
          val _tmpAccount: AccountEntity
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(1)
          // Throws IllegalStateException when an access row names an accountId with no
          // account_table row; for example, an access row (f1, a9, ...) with no account a9 makes
          // the whole read fail.
          _tmpAccount = checkNotNull(_collectionAccount[_tmpKey_1]) {
            "Relationship item 'account' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'accountId' and entityColumn named 'accountId'."
          }
          _item_2 = SharedFolderMember(_tmpSharedFolderRecord,_tmpAccount)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  companion object {
    /**
     * Returns no extra type adapter classes for this DAO.
     */
    public fun getTypeAdapters(): List<KClass<*>> = emptyList()
  }
}
