/*
 * Declares one batch insert: a single suspend call for the whole list.
 */
package valsavik.database

/**
 * Writes autofill_table, the items filled into apps.
 */
public interface NoteDao {
  public suspend fun insert(noteEntities: List<NoteEntity>)
}
