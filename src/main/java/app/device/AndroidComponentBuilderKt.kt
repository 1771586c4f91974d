package app.device

import android.app.Application

/** Creates an AndroidComponent connected to the Android application. */
fun buildAndroidComponent(app: Application): AndroidComponent {
    // Builds a fresh component per call from the given application.
    return app.let {
        DaggerAppComponent.builder()
            .create(it)
    }
}
