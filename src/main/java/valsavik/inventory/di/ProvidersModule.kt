/*
 * Builds the two analytics context providers that the factory classes wrap, returning a new
 * instance on every call.
 */
package valsavik.inventory.di

import app.analytics.ContextProvider
import app.analytics.ForeignUserProvider
import app.analytics.SettingsProvider
import valsavik.analytics3.ForeignUserFieldsEvent
import valsavik.analytics3.IdentityFieldsEvent

public class ProvidersModule {
    public fun provideItemFactory(): ContextProvider<ForeignUserFieldsEvent> = ForeignUserProvider()

    public fun provideFolderFactory(): ContextProvider<IdentityFieldsEvent> = SettingsProvider()
}
