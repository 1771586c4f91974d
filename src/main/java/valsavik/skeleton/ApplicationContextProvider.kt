package valsavik.skeleton

import android.app.Application
import android.content.Context

/**
 * Provides the application context.
 */
public class ApplicationContextProvider {

    /**
     * @param app The application
     * @return The application context of [app].
     */
    public fun getAppContext(app: Application): Context = app.applicationContext
}
