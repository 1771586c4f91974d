/*
 * Supplies a NoteDao from a PasswordsDatabase through the DatabaseModule's provideInventoryDao.
 * get() resolves the database Provider on each call, so the DAO comes from whatever database that
 * Provider returns at that moment.
 */
package app.di;

import valsavik.database.NoteDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.valt.valtandroid.db.PasswordsDatabase;

public final class NoteDaoFactory implements Factory<NoteDao> {
  public final DatabaseModule module;

  public final Provider<PasswordsDatabase> database;

  public NoteDaoFactory(DatabaseModule module, Provider<PasswordsDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static NoteDaoFactory create(DatabaseModule module, Provider<PasswordsDatabase> database) {
    return new NoteDaoFactory(module, database);
  }

  /**
   * The DAO is taken from the database passed in. The module's provideInventoryDao decides how.
   */
  public static NoteDao provide(DatabaseModule instance, PasswordsDatabase database) {
    // If provideInventoryDao returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInventoryDao(database));
  }

  @Override
  public NoteDao get() {
    return provide(module, database.get());
  }
}
