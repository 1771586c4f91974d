package valsavik.database

/**
 * One row of autofill_table: the item (uuid, column itemId) filled into the app named by
 * dateModified (column packageName).
 */
data class NoteEntity(
    val uuid: String,
    val dateModified: String,
)
