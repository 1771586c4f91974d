/*
 * Exposes a single OkHttp client, and LegacyComponent provides an implementation of it.
 */
package valsavik.legacy

import okhttp3.OkHttpClient

/**
 * The graph kept beside the merged component: it holds the app's one OkHttp client, which the
 * merged component's requestor is built on.
 */
interface LegacyGraph {
    fun httpClient(): OkHttpClient
}
