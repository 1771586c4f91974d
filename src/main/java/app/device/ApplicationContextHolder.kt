package app.device

import android.content.Context

/**
 * Holds onto the application context and exposes it.
 */
class ApplicationContextHolder private constructor(context: Context) : ContextHolder {
    /**
     * Keeps the application context rather than the given one, so short-lived contexts are not
     * retained.
     */
    val applicationContext: Context = context.applicationContext

    companion object {
        /**
         * The constructor is private, so holders are only made through this factory.
         */
        fun create(context: Context): ContextHolder = ApplicationContextHolder(context)
    }
}
