/*
 * Creates an AndroidComponent for an Application by delegating to buildAndroidComponent.
 */
package app.device

import android.app.Application

/**
 * Factory method for AndroidComponent
 */
object AndroidComponentFactory {
    fun createAndroidComponent(app: Application): AndroidComponent =
        buildAndroidComponent(app)
}
