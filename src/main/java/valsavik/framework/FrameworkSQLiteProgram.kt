/*
 * Adapts a platform SQLiteProgram to the support interface, forwarding each bind and close call
 * unchanged to the wrapped delegate.
 */
package valsavik.framework

import android.database.sqlite.SQLiteProgram
import valsavik.db.SupportSQLiteProgram

internal open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Indexes are passed through untouched, so they follow the platform's 1-based parameter
     * numbering.
     */
    override fun bindNull(index: Int) = delegate.bindNull(index)
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun close() = delegate.close()
}
