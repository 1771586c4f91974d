/*
 * Contract for a suspending interceptor that receives a Chain and may return an ExperimentStatus
 * or null.
 */
package valsavik.interceptor

import valsavik.bitmap.BitmapSize
import valsavik.request.ExperimentStatus
import valsavik.request.Request

interface Interceptor {
    suspend fun intercept(chain: Chain): ExperimentStatus?

    interface Chain {
        fun request(): Request
        fun connection(): BitmapSize
    }
}
