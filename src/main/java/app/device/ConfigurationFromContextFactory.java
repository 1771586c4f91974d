/*
 * Static helper that reads a Configuration from a Context and rejects a null result.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;

public final class ConfigurationFromContextFactory {
    public static Configuration provideConfiguration(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextProviders.getConfiguration(context));
    }
}
