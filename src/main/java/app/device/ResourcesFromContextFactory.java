/*
 * Static helper that reads Resources from a Context and rejects a null result.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFromContextFactory {
    public static Resources provideResources(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextProviders.getResources(context));
    }
}
