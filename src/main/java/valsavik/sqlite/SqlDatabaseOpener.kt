package valsavik.sqlite

/**
 * Opens connections to SQL databases.
 */
interface SqlDatabaseOpener {

    /**
     * Open a connection to the database at [fileName].
     */
    fun openDatabase(fileName: String): SqlConnection

}
