package app.di;

import valsavik.passwords.PasswordDao;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;
import io.valt.valtandroid.db.PasswordsDatabase;

/**
 * Supplies a PasswordDao taken from the injected PasswordsDatabase.
 */
public final class PasswordDaoFactory implements e<PasswordDao> {
  public final DatabaseModule module;

  public final i<PasswordsDatabase> database;

  public PasswordDaoFactory(DatabaseModule module, i<PasswordsDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static PasswordDaoFactory create(DatabaseModule module,
      i<PasswordsDatabase> database) {
    return new PasswordDaoFactory(module, database);
  }

  /**
   * The DAO comes from whatever database instance the provider yields. Sharing one database across
   * DAOs depends on that provider.
   */
  public static PasswordDao provide(DatabaseModule instance, PasswordsDatabase database) {
    return h.c(instance.passwordDao(database));
  }

  @Override
  public PasswordDao get() {
    return provide(module, database.get());
  }
}
