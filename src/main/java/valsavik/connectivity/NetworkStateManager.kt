/*
 * Reading the status needs a Context while isOnline takes none, and observers register to be told
 * of changes.
 */
package valsavik.connectivity

import android.content.Context

/**
 * Reports the device's connection and tells its listeners when it changes.
 */
interface NetworkStateManager {
    fun getStatus(context: Context): NetworkStatus

    fun isOnline(): Boolean

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {
        fun onNetworkStatusChanged()
    }
}
