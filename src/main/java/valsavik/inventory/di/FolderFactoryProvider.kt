/*
 * Exposes the folder analytics ContextProvider from ProvidersModule to Dagger as a Factory. get
 * and the static provideFolderFactory share one null check. Because the module builds a new
 * SettingsProvider on each call, every get returns a fresh instance.
 */
package valsavik.inventory.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.analytics.ContextProvider
import valsavik.analytics3.IdentityFieldsEvent

public class FolderFactoryProvider(
    private val module: ProvidersModule
) : Factory<ContextProvider<IdentityFieldsEvent>> {

    override fun get(): ContextProvider<IdentityFieldsEvent> = provideFolderFactory(module)

    public companion object {
        @JvmStatic
        public fun create(module: ProvidersModule): FolderFactoryProvider = FolderFactoryProvider(module)

        // Throws with the given message if the module returns null, instead of handing null on.
        public fun provideFolderFactory(module: ProvidersModule): ContextProvider<IdentityFieldsEvent> =
            Preconditions.checkNotNull(
                module.provideFolderFactory(),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
