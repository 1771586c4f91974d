/*
 * A Room DAO. The insert adapter holds the SQL and the binding for one entity, and insert applies
 * it to every entity in the list on one connection.
 */
package valsavik.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Runs the bound insert into autofill_table on the connection passed in by performSuspending.
 */
public class NoteDaoImpl(__db: RoomDatabase) : NoteDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfNoteEntity: EntityInsertAdapter<NoteEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfNoteEntity = object : EntityInsertAdapter<NoteEntity>() {
      // A second fill of the same item replaces its row.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `autofill_table` (`itemId`,`packageName`) VALUES (?,?)"

      public override fun bind(statement: SQLiteStatement, entity: NoteEntity) {
        // Bind indexes are 1-based and follow the column list: uuid goes to itemId and
        // dateModified goes to packageName.
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.dateModified)
      }
    }
  }

  public override suspend fun insert(noteEntities: List<NoteEntity>) {
    // The call is not read-only and runs in a transaction, so the whole list is written together.
    return performSuspending(__db, false, true) { _connection ->
      __insertionAdapterOfNoteEntity.insert(_connection, noteEntities)
    }
  }

  public companion object {
    /**
     * Both columns bind as text, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
