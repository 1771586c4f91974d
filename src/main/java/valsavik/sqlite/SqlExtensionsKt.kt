/*
 * Helpers that run a single SQL statement on a connection and raise SQL errors.
 */
package valsavik.sqlite

import android.database.SQLException

fun SqlConnection.execSql(sql: String) {
    // use closes the statement even if step throws, and the step result is discarded.
    prepare(sql).use { statement -> statement.step() }
}

fun throwSqlError(errorCode: Int, errorMsg: String?): Nothing {
    var message = "Error code: $errorCode"
    if (errorMsg != null) {
        message += ", message: $errorMsg"
    }
    throw SQLException(message)
}
