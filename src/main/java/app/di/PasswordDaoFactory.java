/*
 * Supplies a PasswordDao by passing a PasswordsDatabase to the DatabaseModule's provideKeysetDao.
 * It has the same shape as the NoteDao factory, with the same module type and database Provider,
 * and differs only in the module method it calls.
 */
package app.di;

import valsavik.account2.PasswordDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.valt.valtandroid.db.PasswordsDatabase;

public final class PasswordDaoFactory implements Factory<PasswordDao> {
  public final DatabaseModule module;

  public final Provider<PasswordsDatabase> database;

  public PasswordDaoFactory(DatabaseModule module, Provider<PasswordsDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static PasswordDaoFactory create(DatabaseModule module,
      Provider<PasswordsDatabase> database) {
    return new PasswordDaoFactory(module, database);
  }

  /**
   * The DAO is obtained from the database argument. If the result is null,
   * checkNotNullFromProvides throws a NullPointerException.
   */
  public static PasswordDao provide(DatabaseModule instance, PasswordsDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeysetDao(database));
  }

  @Override
  public PasswordDao get() {
    return provide(module, database.get());
  }
}
