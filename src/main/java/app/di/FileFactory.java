package app.di;

import android.content.Context;
import java.io.File;
import valsavik.rb.e;
import valsavik.rb.h;
import valsavik.rb.i;

/**
 * Supplies a File that FileModule derives from the injected Context.
 */
public final class FileFactory implements e<File> {
  public final FileModule module;

  public final i<Context> context;

  public FileFactory(FileModule module, i<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static FileFactory create(FileModule module, i<Context> context) {
    return new FileFactory(module, context);
  }

  /**
   * The Context is passed straight through. A new call to file(context) is made on every get().
   */
  public static File provide(FileModule instance, Context context) {
    return h.c(instance.file(context));
  }

  @Override
  public File get() {
    return provide(module, context.get());
  }
}
