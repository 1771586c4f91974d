package valsavik.account2

import valsavik.P2.A
import valsavik.P2.i
import valsavik.V2.m
import valsavik.Y2.d

/**
 * Runs hand-bound SQL against account_table; each call works on the connection passed in by
 * valsavik.V2.b.e.
 */
public class AccountDaoImpl(__db: A) : PasswordDao {
  private val __db: A

  private val __insertionAdapterOfAccountEntity: i<AccountEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfAccountEntity = object : i<AccountEntity>() {
      // A row that conflicts on a unique key is replaced rather than raising an error.
      public override fun b(): String =
          "INSERT OR REPLACE INTO `account_table` (`accountId`,`userId`,`email`,`givenName`,`displayName`,`profileImageUrl`,`paired`,`isVerified`) VALUES (?,?,?,?,?,?,?,?)"

      public override fun a(statement: d, entity: AccountEntity): Unit {
        // Bind positions start at 1 and must follow the column order in the statement above.
        statement.y0(1, entity.accountId)
        statement.y0(2, entity.userId)
        statement.y0(3, entity.email)
        val _tmpGivenName: String? = entity.givenName
        if (_tmpGivenName == null) {
          statement.z(4)
        } else {
          statement.y0(4, _tmpGivenName)
        }
        val _tmpDisplayName: String? = entity.displayName
        if (_tmpDisplayName == null) {
          statement.z(5)
        } else {
          statement.y0(5, _tmpDisplayName)
        }
        val _tmpProfileImageUrl: String? = entity.profileImageUrl
        if (_tmpProfileImageUrl == null) {
          statement.z(6)
        } else {
          statement.y0(6, _tmpProfileImageUrl)
        }
        // Booleans go in as 1 or 0; the reads turn any nonzero value back into true.
        val _tmp: Int = if (entity.paired) 1 else 0
        statement.x(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isVerified) 1 else 0
        statement.x(8, _tmp_1.toLong())
      }
    }
  }

  public override suspend fun deleteAll() {
    return valsavik.V2.b.e(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM account_table"
      val _stmt: d = _connection.Y1(_sql)
      try {
        _stmt.P1()
      } finally {
        // The statement is closed even if executing it throws.
        _stmt.close()
      }
      Unit
    }
  }

  public override suspend fun getAll(): List<AccountEntity> {
    // Reads pass true as the second argument and all three writes pass false; keep that split for
    // new queries.
    return valsavik.V2.b.e(__db, true, true) { _connection ->
      val _sql: String = "SELECT * FROM account_table"
      val _stmt: d = _connection.Y1(_sql)
      try {
        // Indexes are resolved once by column name, so the SELECT * column order need not match
        // the constructor.
        val _columnIndexOfAccountId: Int = m.d(_stmt, "accountId")
        val _columnIndexOfUserId: Int = m.d(_stmt, "userId")
        val _columnIndexOfEmail: Int = m.d(_stmt, "email")
        val _columnIndexOfGivenName: Int = m.d(_stmt, "givenName")
        val _columnIndexOfDisplayName: Int = m.d(_stmt, "displayName")
        val _columnIndexOfProfileImageUrl: Int = m.d(_stmt, "profileImageUrl")
        val _columnIndexOfPaired: Int = m.d(_stmt, "paired")
        val _columnIndexOfIsVerified: Int = m.d(_stmt, "isVerified")
        val _result: MutableList<AccountEntity> = ArrayList<AccountEntity>()
        // The loop ends when P1 returns false; with no rows the list stays empty.
        while (_stmt.P1()) {
          val _item: AccountEntity
          val _tmpAccountId: String
          // accountId, userId and email are read without a null check, so these columns must never
          // hold NULL.
          _tmpAccountId = _stmt.i1(_columnIndexOfAccountId)
          val _tmpUserId: String
          _tmpUserId = _stmt.i1(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.i1(_columnIndexOfEmail)
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.i1(_columnIndexOfGivenName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.i1(_columnIndexOfDisplayName)
          }
          val _tmpProfileImageUrl: String?
          if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
            _tmpProfileImageUrl = null
          } else {
            _tmpProfileImageUrl = _stmt.i1(_columnIndexOfProfileImageUrl)
          }
          val _tmpPaired: Boolean
          val _tmp: Int
          // Only the low 32 bits survive toInt(), so 4294967296 becomes 0 and reads as false;
          // insert writes only 0 or 1.
          _tmp = _stmt.getLong(_columnIndexOfPaired).toInt()
          _tmpPaired = _tmp != 0
          val _tmpIsVerified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
          _tmpIsVerified = _tmp_1 != 0
          _item = AccountEntity(_tmpAccountId, _tmpUserId, _tmpEmail, _tmpGivenName, _tmpDisplayName,
              _tmpProfileImageUrl, _tmpPaired, _tmpIsVerified)
          _result.add(_item)
        }
        // This list is the block's value and is returned after the finally closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(accountId: String) {
    return valsavik.V2.b.e(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM account_table WHERE accountId=?"
      val _stmt: d = _connection.Y1(_sql)
      try {
        // The single ? takes accountId at position 1.
        var _argIndex: Int = 1
        _stmt.y0(_argIndex, accountId)
        _stmt.P1()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun fetch(accountId: String): AccountEntity? {
    return valsavik.V2.b.e(__db, true, true) { _connection ->
      val _sql: String = "SELECT * FROM account_table WHERE accountId=? LIMIT 1"
      val _stmt: d = _connection.Y1(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.y0(_argIndex, accountId)
        val _columnIndexOfAccountId: Int = m.d(_stmt, "accountId")
        val _columnIndexOfUserId: Int = m.d(_stmt, "userId")
        val _columnIndexOfEmail: Int = m.d(_stmt, "email")
        val _columnIndexOfGivenName: Int = m.d(_stmt, "givenName")
        val _columnIndexOfDisplayName: Int = m.d(_stmt, "displayName")
        val _columnIndexOfProfileImageUrl: Int = m.d(_stmt, "profileImageUrl")
        val _columnIndexOfPaired: Int = m.d(_stmt, "paired")
        val _columnIndexOfIsVerified: Int = m.d(_stmt, "isVerified")
        val _result: AccountEntity?
        if (_stmt.P1()) {
          val _tmpAccountId: String
          _tmpAccountId = _stmt.i1(_columnIndexOfAccountId)
          val _tmpUserId: String
          _tmpUserId = _stmt.i1(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.i1(_columnIndexOfEmail)
          val _tmpGivenName: String?
          if (_stmt.isNull(_columnIndexOfGivenName)) {
            _tmpGivenName = null
          } else {
            _tmpGivenName = _stmt.i1(_columnIndexOfGivenName)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.i1(_columnIndexOfDisplayName)
          }
          val _tmpProfileImageUrl: String?
          if (_stmt.isNull(_columnIndexOfProfileImageUrl)) {
            _tmpProfileImageUrl = null
          } else {
            _tmpProfileImageUrl = _stmt.i1(_columnIndexOfProfileImageUrl)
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

  public override suspend fun insert(accountEntities: MutableList<AccountEntity>) {
    return valsavik.V2.b.e(__db, false, true) { _connection ->
      __insertionAdapterOfAccountEntity.c(_connection, accountEntities)
    }
  }

  public companion object {
    /**
     * No migrations are supplied; this list is always empty.
     */
    public fun getMigrations(): List<valsavik.Sd.d<*>> = emptyList()
  }
}
