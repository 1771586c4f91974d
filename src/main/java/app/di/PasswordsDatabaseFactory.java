package app.di;

import android.content.Context;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;
import io.valt.valtandroid.db.PasswordsDatabase;

/**
 * Supplies the PasswordsDatabase that both DAO factories depend on.
 */
public final class PasswordsDatabaseFactory implements e<PasswordsDatabase> {
  public final DatabaseModule module;

  public final i<Context> context;

  public PasswordsDatabaseFactory(DatabaseModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static PasswordsDatabaseFactory create(DatabaseModule module,
      i<Context> context) {
    return new PasswordsDatabaseFactory(module, context);
  }

  /**
   * A new call to passwordsDatabase(context) is made on every get(). Any reuse must come from
   * scoping at the provider level.
   */
  public static PasswordsDatabase provide(DatabaseModule instance, Context context) {
    return h.c(instance.passwordsDatabase(context));
  }

  @Override
  public PasswordsDatabase get() {
    return provide(module, context.get());
  }
}
