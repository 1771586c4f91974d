/*
 * Implements PasswordDao over account_table by running one SQL statement per call inside
 * performSuspending. The two reads pass isReadOnly true and the three writes pass false, and every
 * call runs in a transaction. Each method prepares its statement on the connection it is handed,
 * steps it, and closes it in finally. Rows are copied into AccountEntity: nullable text columns
 * are stored as SQL NULL, and booleans are stored as the integers 1 and 0. Inserts go through the
 * adapter built in init, so a row that clashes on a unique key is replaced instead of raising an
 * error.
 */
package valsavik.account2

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Runs hand-bound SQL against account_table; each call works on the connection passed in by
 * performSuspending.
 */
public class AccountDaoImpl(__db: RoomDatabase) : PasswordDao {
  /**
   * Database handle that every method passes to performSuspending, which supplies the connection
   * and the transaction.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init; holds the insert SQL and how each AccountEntity field binds to
   * placeholders 1 to 8.
   */
  private val __insertionAdapterOfAccountEntity: EntityInsertAdapter<AccountEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfAccountEntity = object : EntityInsertAdapter<AccountEntity>() {
      // OR REPLACE makes inserting an entity whose key already exists delete the old row and write
      // the new one instead of failing.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `account_table` (`accountId`,`userId`,`email`,`givenName`,`displayName`,`profileImageUrl`,`paired`,`isVerified`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column order in createQuery, so changing
      // that column list means renumbering every bind below.
      public override fun bind(statement: SQLiteStatement, entity: AccountEntity): Unit {
        statement.bindText(1, entity.accountId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.email)
        // Null fields are bound as SQL NULL rather than as text; getAll and fetch check isNull to
        // turn them back into null.
        val _tmpGivenName: String? = entity.givenName
        if (_tmpGivenName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGivenName)
        }
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDisplayName)
        }
        val _tmpProfileImageUrl: String? = entity.profileImageUrl
        if (_tmpProfileImageUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpProfileImageUrl)
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // nonzero value as true.
        val _tmp: Int = if (entity.paired) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isVerified) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
      }
    }
  }

  public override suspend fun deleteAll() {
    // Arguments are isReadOnly false, because this is a write, and inTransaction true.
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM account_table"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when step throws.
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun getAll(): List<AccountEntity> {
    // isReadOnly is true here because the query only reads.
    return performSuspending(__db, true, true) { _connection ->
      val _sql: String = "SELECT * FROM account_table"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once, before the loop; a missing column makes
        // getColumnIndexOrThrow throw here instead of reading the wrong field.
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGivenName: Int = getColumnIndexOrThrow(_stmt, "givenName")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "profileImageUrl")
        val _columnIndexOfPaired: Int = getColumnIndexOrThrow(_stmt, "paired")
        val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
        val _result: MutableList<AccountEntity> = ArrayList<AccountEntity>()
        // The loop ends when step returns false; with no rows the list stays empty.
        while (_stmt.step()) {
          val _item: AccountEntity
          val _tmpAccountId: String
          // accountId, userId and email are read without a null check because the entity fields
          // they fill are non-null.
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_columnIndexOfGivenName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpProfileImageUrl: String?
          if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
            _tmpProfileImageUrl = null
          } else {
            _tmpProfileImageUrl = _stmt.getText(_columnIndexOfProfileImageUrl)
          }
          val _tmpPaired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPaired).toInt()
          // For example, a stored 1 becomes true and 0 becomes false.
          _tmpPaired = _tmp != 0
          val _tmpIsVerified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
          _tmpIsVerified = _tmp_1 != 0
          _item = AccountEntity(_tmpAccountId, _tmpUserId, _tmpEmail, _tmpGivenName, _tmpDisplayName,
              _tmpProfileImageUrl, _tmpPaired, _tmpIsVerified)
          _result.add(_item)
        }
        // The last expression of try is the lambda's result; finally still closes the statement
        // after it is computed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(accountId: String) {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM account_table WHERE accountId=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id fills the only placeholder, at index 1.
        _stmt.bindText(_argIndex, accountId)
        // If no row has this id, nothing changes and no error is raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun fetch(accountId: String): AccountEntity? {
    return performSuspending(__db, true, true) { _connection ->
      val _sql: String = "SELECT * FROM account_table WHERE accountId=? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, accountId)
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "accountId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfGivenName: Int = getColumnIndexOrThrow(_stmt, "givenName")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfProfileImageUrl: Int = getColumnIndexOrThrow(_stmt, "profileImageUrl")
        val _columnIndexOfPaired: Int = getColumnIndexOrThrow(_stmt, "paired")
        val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
        val _result: AccountEntity?
        if (_stmt.step()) {
          val _tmpAccountId: String
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.getText(_columnIndexOfGivenName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpProfileImageUrl: String?
          if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
            _tmpProfileImageUrl = null
          } else {
            _tmpProfileImageUrl = _stmt.getText(_columnIndexOfProfileImageUrl)
          }
          val _tmpPaired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPaired).toInt()
          _tmpPaired = _tmp != 0
          val _tmpIsVerified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
          _tmpIsVerified = _tmp_1 != 0
          _result = AccountEntity(_tmpAccountId, _tmpUserId, _tmpEmail, _tmpGivenName, _tmpDisplayName,
              _tmpProfileImageUrl, _tmpPaired, _tmpIsVerified)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insert(accountEntities: List<AccountEntity>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertionAdapterOfAccountEntity.insert(_connection, accountEntities)
    }
  }

  public companion object {
    /**
     * No migration classes are listed.
     */
    public fun getMigrations(): List<KClass<*>> = emptyList()
  }
}
