/*
 * Reads resources and configuration out of whichever AndroidComponent is passed in; it holds no
 * state, and each call forwards straight to that component.
 */
package app.device

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Exposes resources and configuration of an AndroidComponent
 */
class AndroidComponentAccessor {
    fun getResources(androidComponent: AndroidComponent): Resources = androidComponent.getResources()
    fun getConfiguration(androidComponent: AndroidComponent): Configuration =
        androidComponent.getConfiguration()
}
