/*
 * Supplies the PasswordsDatabase by calling the DatabaseModule's provideDatabase with a Context.
 * The DAO factories in this package take a Provider of this type as their input.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import io.valt.valtandroid.db.PasswordsDatabase;

public final class PasswordsDatabaseFactory implements Factory<PasswordsDatabase> {
  public final DatabaseModule module;

  public final Provider<Context> context;

  public PasswordsDatabaseFactory(DatabaseModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static PasswordsDatabaseFactory create(DatabaseModule module,
      Provider<Context> context) {
    return new PasswordsDatabaseFactory(module, context);
  }

  public static PasswordsDatabase provide(DatabaseModule instance, Context context) {
    // Nothing here caches the database: each get() and each direct call to provide invokes
    // provideDatabase again. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }

  @Override
  public PasswordsDatabase get() {
    return provide(module, context.get());
  }
}
