/*
 * Implementers supply the Locale; this declares only that accessor.
 */
package valsavik.localization

import java.util.Locale

/**
 * Hands out the locale the app talks to the server in.
 */
interface LocalizationComponent {
    fun provideLocale(): Locale
}
