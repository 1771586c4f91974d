/*
 * Declares a provider that never yields a TypedMarker.
 */
package app.di

import valsavik.accountauth.TypedMarker

class HttpModule {
    /**
     * Every call throws IllegalAccessError.
     */
    fun provideUnavailable(): TypedMarker<Any> = throw IllegalAccessError()
}
