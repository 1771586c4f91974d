/*
 * Wraps a platform SQLiteStatement: binding is inherited from the program wrapper, and each
 * execute call forwards to the same delegate.
 */
package valsavik.framework

import android.database.sqlite.SQLiteStatement
import valsavik.db.SupportSQLiteStatement

internal class FrameworkSQLiteStatement(
        private val delegate: SQLiteStatement) : FrameworkSQLiteProgram(delegate), SupportSQLiteStatement {

    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    override fun execute() {
        delegate.execute()
    }
}
