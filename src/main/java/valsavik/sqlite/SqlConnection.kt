package valsavik.sqlite

/**
 * An open SQL connection to a database.
 */
interface SqlConnection : AutoCloseable {

    /**
     * Prepare [sql] for execution with [SqlStatement]s.
     */
    fun prepare(sql: String): SqlStatement

    /**
     * Closes this connection.
     */
    override fun close()

}
