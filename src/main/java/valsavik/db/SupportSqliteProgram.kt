/*
 * Declares indexed binding for the five value kinds that SimpleSqliteQuery maps arguments onto.
 */
package valsavik.db

import java.io.Closeable

public interface SupportSqliteProgram : Closeable {
    public fun bindBlob(index: Int, value: ByteArray)

    public fun bindString(index: Int, value: String)

    public fun bindDouble(index: Int, value: Double)

    public fun bindLong(index: Int, value: Long)

    public fun bindNull(index: Int)
}
