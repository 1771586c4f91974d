/*
 * Builds the DeviceComponent for an Application through DaggerServiceComponent's builder.
 */
package app.device

import android.app.Application

/**
 * Creates AppComponent
 */
fun buildComponent(application: Application): DeviceComponent {
    return DaggerServiceComponent.builder().create(application)
}
