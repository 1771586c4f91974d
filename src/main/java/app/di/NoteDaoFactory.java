package app.di;

import valsavik.notes.NoteDao;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;
import io.valt.valtandroid.db.PasswordsDatabase;

/**
 * Supplies a NoteDao from the same PasswordsDatabase type that PasswordDaoFactory uses.
 */
public final class NoteDaoFactory implements e<NoteDao> {
  public final DatabaseModule module;

  public final i<PasswordsDatabase> database;

  public NoteDaoFactory(DatabaseModule module, i<PasswordsDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static NoteDaoFactory create(DatabaseModule module, i<PasswordsDatabase> database) {
    return new NoteDaoFactory(module, database);
  }

  /**
   * The DAO is taken from the database passed in. The module's noteDao decides how.
   */
  public static NoteDao provide(DatabaseModule instance, PasswordsDatabase database) {
    return h.c(instance.noteDao(database));
  }

  @Override
  public NoteDao get() {
    return provide(module, database.get());
  }
}
