/*
 * Gets the MeasureMarker from the application's component.
 */
package app.di

import android.content.Context
import valsavik.measure.MeasureMarker
import io.valt.valtandroid.wiring.PasswordsApplication

class LocalStorageModule {

    /**
     * Throws ClassCastException if the application context is not a PasswordsApplication.
     */
    fun provideAppComponent(context: Context): MeasureMarker =
        (context.applicationContext as PasswordsApplication).component.measureMarker
}
