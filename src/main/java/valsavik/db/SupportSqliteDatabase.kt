/*
 * Declares the database operations callers rely on: compiling statements, controlling
 * transactions, querying with optional bound arguments and cancellation, updating, and running raw
 * SQL. endTransactionSafely is the only member with a body. It forwards straight to
 * endTransaction, so implementations may override it.
 */
package valsavik.db

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

public interface SupportSqliteDatabase : Closeable {
    public fun compileStatement(sql: String): SupportSqliteStatement

    public fun beginTransaction()

    public fun beginTransactionNonExclusive()

    public fun endTransaction()

    public fun endTransactionSafely() {
        endTransaction()
    }

    public fun setTransactionSuccessful()

    public fun inTransaction(): Boolean

    public val isDbLockedByCurrentThread: Boolean

    public val isOpen: Boolean

    public val path: String?

    public fun query(query: String): Cursor

    public fun query(query: SupportSqliteQuery): Cursor

    public fun query(query: SupportSqliteQuery, cancellationSignal: CancellationSignal?): Cursor

    public fun update(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String, whereArgs: Array<Any>): Int

    public fun execSQL(sql: String)

    public fun execSQLWithArgs(sql: String, bindArgs: Array<Any>)

    /**
     * Both the list and the second element of each pair are nullable.
     */
    public fun getAttachedDbs(): List<Pair<String, String?>>?
}
