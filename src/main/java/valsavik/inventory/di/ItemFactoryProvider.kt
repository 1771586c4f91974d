/*
 * Exposes the item analytics ContextProvider from ProvidersModule to Dagger as a Factory. get and
 * the static provideItemFactory share one null check. Because the module builds a new
 * ForeignUserProvider on each call, every get returns a fresh instance.
 */
package valsavik.inventory.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.analytics.ContextProvider
import valsavik.analytics3.ForeignUserFieldsEvent

public class ItemFactoryProvider(
    private val module: ProvidersModule
) : Factory<ContextProvider<ForeignUserFieldsEvent>> {

    override fun get(): ContextProvider<ForeignUserFieldsEvent> = provideItemFactory(module)

    public companion object {
        @JvmStatic
        public fun create(module: ProvidersModule): ItemFactoryProvider = ItemFactoryProvider(module)

        // Throws with the given message if the module returns null, instead of handing null on.
        public fun provideItemFactory(module: ProvidersModule): ContextProvider<ForeignUserFieldsEvent> =
            Preconditions.checkNotNull(
                module.provideItemFactory(),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
