/*
 * Stores shared-folder rows in a Room database and reads them back as SharedFolderWithMembers,
 * each folder joined to its access rows and the account behind each one. Each public method hands
 * a SQLiteConnection to a companion helper through performBlocking, or through createFlow for the
 * observing read. A read makes two passes over one prepared folder statement. The first pass
 * collects the distinct sharedFolderId keys, which are used to load sharing_access_table rows, and
 * those rows in turn load account_table rows for their accountIds. The statement is then reset,
 * and the second pass builds the results.
 */
package valsavik.sharedfolders

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import com.dropbox.core.v2.sharing.AccessLevel
import valsavik.account2.AccountEntity
import valsavik.database.AccessLevelConverter
import valsavik.database.UuidConverter

public class SharedFolderDaoImpl(public final val __db: RoomDatabase) : SharedFolderRepository {
  /**
   * Binds a SharedFolderEntity into an INSERT OR REPLACE statement, so a row that clashes on a
   * unique or primary key replaces the stored row instead of failing.
   */
  private final val __insertAdapter: EntityInsertAdapter<SharedFolderEntity>

  /**
   * Converts between folderId UUIDs and the text kept in the folderId column; the companion
   * helpers reach it through getUuidConverter.
   */
  private final val __uuidConverter: UuidConverter

  /**
   * Turns the text in the access column into an AccessLevel while member rows are loaded.
   */
  private final val __converter: AccessLevelConverter
  init {
    this.__insertAdapter = object : EntityInsertAdapter<SharedFolderEntity>() {
      @Override
      public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `passwords_shared_info_table` (`folderId`,`sharedFolderId`,`name`,`keyVersion`) VALUES (?,?,?,?)"
      }

      @Override
      public override fun bind(statement: SQLiteStatement, entity: SharedFolderEntity) {
        // folderId is stored as text, so the UUID goes through the converter first; bind indexes
        // start at 1 and follow the column order in createQuery.
        statement.bindText(1, getUuidConverter(this@SharedFolderDaoImpl).uuidToString(entity.folderId))
        statement.bindText(2, entity.sharedFolderId)
        statement.bindText(3, entity.name)
        statement.bindLong(4, entity.keyVersion)
      }
    }
    this.__uuidConverter = UuidConverter()
    this.__converter = AccessLevelConverter()
  }

  @Override
  public override fun removeSharedFolder(
    sharedFolderId: String,
  ) {
    // Runs as a write inside a transaction; a sharedFolderId with no row deletes nothing and does
    // not throw.
    performBlocking(__db, false, true) { _connection ->
      SharedFolderDaoImpl.deleteBySharedFolderIdQuery("DELETE FROM passwords_shared_info_table WHERE sharedFolderId=?", sharedFolderId, _connection)
      Unit
    }
  }

  @Override
  public override fun getSharedFolders(): List<SharedFolderWithMembers> {
    // Read-only but transactional, so the folder, access and account queries all see the same
    // state of the database.
    return performBlocking(__db, true, true) { _connection ->
      SharedFolderDaoImpl.queryAllWithMembers("SELECT * FROM passwords_shared_info_table ORDER BY folderId", this@SharedFolderDaoImpl, _connection)
    }
  }

  @Override
  public override fun observeSharedFolders(): Flow<List<SharedFolderWithMembers>> {
    // The result mixes rows from all three tables, so a change to any of them makes the flow
    // re-run the query and emit a new list.
    return createFlow(__db, true, arrayOf("account_table", "sharing_access_table", "passwords_shared_info_table")) { _connection ->
      SharedFolderDaoImpl.queryAllWithMembersFlow("SELECT * FROM passwords_shared_info_table ORDER BY folderId", this@SharedFolderDaoImpl, _connection)
    }
  }

  @Override
  public override fun refreshSharedFolders() {
    // Empties only passwords_shared_info_table; rows in sharing_access_table and account_table
    // stay in place.
    performBlocking(__db, false, true) { _connection ->
      SharedFolderDaoImpl.deleteAllQuery("DELETE FROM passwords_shared_info_table", _connection)
      Unit
    }
  }

  @Override
  public override fun findFolder(
    folderId: String,
  ): SharedFolderWithMembers? {
    // The caller's string is compared with the stored text, so it must be in the form the UUID
    // converter writes; no match returns null.
    return performBlocking(__db, true, true) { _connection ->
      SharedFolderDaoImpl.queryByFolderId("SELECT * FROM passwords_shared_info_table WHERE folderId=? LIMIT 1", folderId, this@SharedFolderDaoImpl, _connection)
    }
  }

  @Override
  public override fun getSharedFolder(
    sharedFolderId: String,
  ): SharedFolderWithMembers? {
    // Because of LIMIT 1, only the first row SQLite returns is used if several rows share a
    // sharedFolderId.
    return performBlocking(__db, true, true) { _connection ->
      SharedFolderDaoImpl.queryBySharedFolderId("SELECT * FROM passwords_shared_info_table WHERE sharedFolderId=? LIMIT 1", sharedFolderId, this@SharedFolderDaoImpl, _connection)
    }
  }

  @Override
  public override fun saveSharedFolder(sharedFolderEntity: SharedFolderEntity) {
    // The write goes through the insert adapter inside a transaction.
    performBlocking(__db, false, true) { _connection ->
      SharedFolderDaoImpl.insertEntity(this@SharedFolderDaoImpl, sharedFolderEntity, _connection)
      Unit
    }
  }

  /**
   * Fills the values of _map, which is keyed by accountId, with AccountEntity rows from
   * account_table; a key with no matching row keeps the null value it came in with.
   */
  private fun __fetchRelationshipaccountTableAsAccountDetails(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, AccountEntity?>,
  ) {
    val _tmpKeySet: Set<String> = _map.keys
    if (_tmpKeySet.isEmpty()) {
      return
    }
    // Large key sets are loaded in chunks.
    if (_map.size > 999) {
      // 999 is SQLite's classic limit on bound parameters per statement, and this map needs one
      // parameter per key; recursiveFetchArrayMap splits it into smaller maps and calls back here
      // for each one, with false marking the values as single entities rather than lists.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        SharedFolderDaoImpl.loadAccountsChunk(this@SharedFolderDaoImpl, _connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `accountId`,`userId`,`email`,`givenName`,`displayName`,`profileImageUrl`,`paired`,`isVerified` FROM `account_table` WHERE `accountId` IN (")
    val _inputSize: Int = _tmpKeySet.size
    // Adds one comma-separated ? per key; for example, 3 keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the set's iteration order, starting at index 1; each result row is matched
    // back by its accountId, so that order does not matter.
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "accountId")
      // -1 means the key column is missing from the result, and the map is then left unfilled.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpAccountId: String
          // Columns are read by fixed positions 0 to 7, which follow the order of the SELECT list;
          // they are not looked up by name.
          _tmpAccountId = _stmt.getText(0)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(1)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(2)
          val _tmpGivenName: String?
          if (_stmt.isNull(3)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(3)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(4)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(4)
          }
          val _tmpProfileImageUrl: String?
          if (_stmt.isNull(5)) {
            _tmpProfileImageUrl = null
          } else {
            _tmpProfileImageUrl = _stmt.getText(5)
          }
          val _tmpPaired: Boolean
          // SQLite has no boolean type, so any nonzero integer reads as true: 1 gives true and 0
          // gives false.
          _tmpPaired = _stmt.getLong(6).toInt() != 0
          val _tmpIsVerified: Boolean
          _tmpIsVerified = _stmt.getLong(7).toInt() != 0
          val _item_1: AccountEntity
          _item_1 = AccountEntity(_tmpAccountId, _tmpUserId, _tmpEmail, _tmpGivenName, _tmpDisplayName, _tmpProfileImageUrl, _tmpPaired, _tmpIsVerified)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * For each sharedFolderId key in _map, adds one SharedFolderMember per matching
   * sharing_access_table row to that key's list; the lists must already exist in the map, and a
   * key with no rows keeps an empty list.
   */
  private fun __fetchRelationshipsharingAccessTableAsSharedFolderRecord(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<SharedFolderMember>>,
  ) {
    val _tmpKeySet: Set<String> = _map.keys
    if (_tmpKeySet.isEmpty()) {
      return
    }
    // Large key sets are loaded in chunks.
    if (_map.size > 999) {
      // true marks the map's values as lists when the key set is split into chunks.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        SharedFolderDaoImpl.loadAccessChunk(this@SharedFolderDaoImpl, _connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `sharedFolderId`,`accountId`,`access` FROM `sharing_access_table` WHERE `sharedFolderId` IN (")
    val _inputSize: Int = _tmpKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sharedFolderId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The first pass gathers each distinct accountId with a null placeholder, so all accounts
      // load in one batched query instead of one query per access row.
      val _collectionAccount: ArrayMap<String, AccountEntity?> = ArrayMap()
      while (_stmt.step()) {
        _collectionAccount.put(_stmt.getText(1), null)
      }
      // Rewinds the statement so the same access rows can be walked again once the accounts are
      // loaded; the bound keys are kept across the reset.
      _stmt.reset()
      __fetchRelationshipaccountTableAsAccountDetails(_connection, _collectionAccount)
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<SharedFolderMember>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: SharedFolderMember
          val _tmpAccess: SharedFolderRecord
          val _tmpSharedFolderId: String
          _tmpSharedFolderId = _stmt.getText(0)
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(1)
          val _tmpAccess_1: String
          _tmpAccess_1 = _stmt.getText(2)
          // The stored access text becomes an AccessLevel through the converter.
          val _tmp_1: AccessLevel = __converter.deserializeAccessLevel(_tmpAccess_1)
          _tmpAccess = SharedFolderRecord(_tmpSharedFolderId, _tmpAccountId, _tmp_1)
          val _tmpAccount: AccountEntity? = _collectionAccount.get(_stmt.getText(1))
          // Each access row needs an account_table row with the same accountId; a missing one
          // throws IllegalStateException and fails the whole read.
          if (_tmpAccount == null) {
            error("Relationship item 'account' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'accountId' and entityColumn named 'accountId'.")
          }
          _item_1 = SharedFolderMember(_tmpAccess, _tmpAccount)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because both converters this DAO uses are created in its own init
     * block.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The companion helpers receive the DAO as `$this`, which gives them access to its private
     * fields and relation loaders.
     */
    private fun insertEntity(
      `$this`: SharedFolderDaoImpl,
      entity: SharedFolderEntity,
      _connection: SQLiteConnection,
    ) {
      `$this`.__insertAdapter.insert(_connection, entity)
    }

    private fun loadAccountsChunk(
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, AccountEntity?>,
    ) {
      `$this`.__fetchRelationshipaccountTableAsAccountDetails(_connection, _tmpMap)
    }

    private fun loadAccessChunk(
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
      _tmpMap: ArrayMap<String, MutableList<SharedFolderMember>>,
    ) {
      `$this`.__fetchRelationshipsharingAccessTableAsSharedFolderRecord(_connection, _tmpMap)
    }

    private fun getUuidConverter(`$this`: SharedFolderDaoImpl): UuidConverter = `$this`.__uuidConverter

    /**
     * Prepares the statement, binds the key and steps once; close runs in finally, so the
     * statement is released even if step throws.
     */
    private fun deleteBySharedFolderIdQuery(
      query: String,
      sharedFolderId: String,
      _connection: SQLiteConnection,
    ) {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sharedFolderId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAllQuery(query: String, _connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Makes two passes over one statement: the first puts an empty list under each distinct
     * sharedFolderId, and the second builds one SharedFolderWithMembers per row after the members
     * are filled in. With no rows, the relation fetch returns at once on the empty key set and the
     * result is an empty list.
     */
    private fun queryAllWithMembers(
      query: String,
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
    ): List<SharedFolderWithMembers> {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        // The OrThrow lookups throw if a column is missing, unlike the relation loaders, which
        // return quietly on -1.
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
        val _collectionMembers: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfSharedFolderId)
          // Folder rows that share a sharedFolderId also share one list object, so each of them
          // gets the same members.
          if (!_collectionMembers.containsKey(_tmpKey)) {
            _collectionMembers.put(_tmpKey, ArrayList<SharedFolderMember>())
          }
        }
        // Rewinds the statement so the second pass starts again at the first row.
        _stmt.reset()
        `$this`.__fetchRelationshipsharingAccessTableAsSharedFolderRecord(_connection, _collectionMembers)
        val _result: MutableList<SharedFolderWithMembers> = ArrayList<SharedFolderWithMembers>()
        while (_stmt.step()) {
          val _item: SharedFolderWithMembers
          val _tmpSharedFolderEntity: SharedFolderEntity
          val _tmpFolderId: UUID
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFolderId)
          // The stored text is turned back into a UUID through the same converter used when
          // writing.
          _tmpFolderId = getUuidConverter(`$this`).uuidFromString(_tmp)
          val _tmpSharedFolderId_1: String
          _tmpSharedFolderId_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpKeyVersion: Long
          _tmpKeyVersion = _stmt.getLong(_columnIndexOfKeyVersion)
          _tmpSharedFolderEntity = SharedFolderEntity(_tmpFolderId, _tmpSharedFolderId_1, _tmpName, _tmpKeyVersion)
          val _tmpMembersCollection: MutableList<SharedFolderMember>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          // getValue cannot miss here, because every key read in this pass was added during the
          // first pass over the same rows.
          _tmpMembersCollection = _collectionMembers.getValue(_tmpKey_1)
          _item = SharedFolderWithMembers(_tmpSharedFolderEntity, _tmpMembersCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Follows the same steps as queryAllWithMembers; this is the body that createFlow re-runs each
     * time a watched table changes.
     */
    private fun queryAllWithMembersFlow(
      query: String,
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
    ): List<SharedFolderWithMembers> {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
        val _collectionMembers: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfSharedFolderId)
          if (!_collectionMembers.containsKey(_tmpKey)) {
            _collectionMembers.put(_tmpKey, ArrayList<SharedFolderMember>())
          }
        }
        _stmt.reset()
        `$this`.__fetchRelationshipsharingAccessTableAsSharedFolderRecord(_connection, _collectionMembers)
        val _result: MutableList<SharedFolderWithMembers> = ArrayList<SharedFolderWithMembers>()
        while (_stmt.step()) {
          val _item: SharedFolderWithMembers
          val _tmpSharedFolderEntity: SharedFolderEntity
          val _tmpFolderId: UUID
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFolderId)
          _tmpFolderId = getUuidConverter(`$this`).uuidFromString(_tmp)
          val _tmpSharedFolderId_1: String
          _tmpSharedFolderId_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpKeyVersion: Long
          _tmpKeyVersion = _stmt.getLong(_columnIndexOfKeyVersion)
          _tmpSharedFolderEntity = SharedFolderEntity(_tmpFolderId, _tmpSharedFolderId_1, _tmpName, _tmpKeyVersion)
          val _tmpMembersCollection: MutableList<SharedFolderMember>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          _tmpMembersCollection = _collectionMembers.getValue(_tmpKey_1)
          _item = SharedFolderWithMembers(_tmpSharedFolderEntity, _tmpMembersCollection)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds folderId and runs the same two passes, but builds a result only from the first row; an
     * empty result gives null.
     */
    private fun queryByFolderId(
      query: String,
      folderId: String,
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
    ): SharedFolderWithMembers? {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        // The key is bound before the first step, and the later reset keeps this binding for the
        // second pass.
        _stmt.bindText(_argIndex, folderId)
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
        val _collectionMembers: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfSharedFolderId)
          if (!_collectionMembers.containsKey(_tmpKey)) {
            _collectionMembers.put(_tmpKey, ArrayList<SharedFolderMember>())
          }
        }
        _stmt.reset()
        `$this`.__fetchRelationshipsharingAccessTableAsSharedFolderRecord(_connection, _collectionMembers)
        val _result: SharedFolderWithMembers?
        if (_stmt.step()) {
          val _tmpSharedFolderEntity: SharedFolderEntity
          val _tmpFolderId: UUID
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFolderId)
          _tmpFolderId = getUuidConverter(`$this`).uuidFromString(_tmp)
          val _tmpSharedFolderId: String
          _tmpSharedFolderId = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpKeyVersion: Long
          _tmpKeyVersion = _stmt.getLong(_columnIndexOfKeyVersion)
          _tmpSharedFolderEntity = SharedFolderEntity(_tmpFolderId, _tmpSharedFolderId, _tmpName, _tmpKeyVersion)
          val _tmpMembersCollection: MutableList<SharedFolderMember>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          _tmpMembersCollection = _collectionMembers.getValue(_tmpKey_1)
          _result = SharedFolderWithMembers(_tmpSharedFolderEntity, _tmpMembersCollection)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Works like queryByFolderId, but the key bound and matched is sharedFolderId.
     */
    private fun queryBySharedFolderId(
      query: String,
      sharedFolderId: String,
      `$this`: SharedFolderDaoImpl,
      _connection: SQLiteConnection,
    ): SharedFolderWithMembers? {
      val _stmt: SQLiteStatement = _connection.prepare(query)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sharedFolderId)
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _columnIndexOfSharedFolderId: Int = getColumnIndexOrThrow(_stmt, "sharedFolderId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfKeyVersion: Int = getColumnIndexOrThrow(_stmt, "keyVersion")
        val _collectionMembers: ArrayMap<String, MutableList<SharedFolderMember>> = ArrayMap()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfSharedFolderId)
          if (!_collectionMembers.containsKey(_tmpKey)) {
            _collectionMembers.put(_tmpKey, ArrayList<SharedFolderMember>())
          }
        }
        _stmt.reset()
        `$this`.__fetchRelationshipsharingAccessTableAsSharedFolderRecord(_connection, _collectionMembers)
        val _result: SharedFolderWithMembers?
        if (_stmt.step()) {
          val _tmpSharedFolderEntity: SharedFolderEntity
          val _tmpFolderId: UUID
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFolderId)
          _tmpFolderId = getUuidConverter(`$this`).uuidFromString(_tmp)
          val _tmpSharedFolderId_1: String
          _tmpSharedFolderId_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpKeyVersion: Long
          _tmpKeyVersion = _stmt.getLong(_columnIndexOfKeyVersion)
          _tmpSharedFolderEntity = SharedFolderEntity(_tmpFolderId, _tmpSharedFolderId_1, _tmpName, _tmpKeyVersion)
          val _tmpMembersCollection: MutableList<SharedFolderMember>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfSharedFolderId)
          _tmpMembersCollection = _collectionMembers.getValue(_tmpKey_1)
          _result = SharedFolderWithMembers(_tmpSharedFolderEntity, _tmpMembersCollection)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
