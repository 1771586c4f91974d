/*
 * Builds the app's LegacyGraph. The graph creates one OkHttp client when it is built and returns
 * that same client every time it is asked.
 */
package valsavik.legacy

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Builds the [LegacyGraph] of the application.
 */
object LegacyComponent {
    @JvmStatic
    fun factory(): Factory = Factory

    object Factory {
        fun create(context: Context): LegacyGraph = object : LegacyGraph {
            private val httpClient = OkHttpClient()

            override fun httpClient(): OkHttpClient = httpClient
        }
    }
}
