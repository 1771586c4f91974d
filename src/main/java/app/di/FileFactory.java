/*
 * Resolves a File from the FileModule's getExportDirectory for a Context. get() first takes the
 * Context from its Provider, then hands the module and the Context to the static provide, which
 * other code can also call without a factory.
 */
package app.di;

import android.content.Context;
import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FileFactory implements Factory<File> {
  public final FileModule module;

  public final Provider<Context> context;

  public FileFactory(FileModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static FileFactory create(FileModule module, Provider<Context> context) {
    return new FileFactory(module, context);
  }

  /**
   * The Context is passed straight through. A new call to getExportDirectory(context) is made on every get().
   */
  public static File provide(FileModule instance, Context context) {
    // If getExportDirectory returns null, a NullPointerException is raised here instead of the
    // null reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.getExportDirectory(context));
  }

  @Override
  public File get() {
    return provide(module, context.get());
  }
}
