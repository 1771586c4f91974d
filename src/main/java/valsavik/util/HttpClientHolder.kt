/*
 * Keeps one process-wide OkHttp client and one ServiceFactory, created when the object first
 * loads.
 */
package valsavik.util

import okhttp3.OkHttpClient as Scheduler
import valsavik.service.ServiceFactory

/**
 * Holds shared client instances.
 */
object HttpClientHolder {
    private val client = Scheduler.Builder().build()
    /**
     * Java callers can read this statically, without going through INSTANCE.
     */
    @JvmStatic
    val serviceFactory = ServiceFactory()
}
