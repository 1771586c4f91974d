/*
 * Mirrors the network status held by NetworkStateManager. It reads the status once at
 * construction, registers itself as a listener, and re-reads the status on every change
 * notification, so both queries answer from the cached value. Registration lasts until
 * stopMonitoring is called.
 */
package valsavik.network3

import android.app.Application
import valsavik.analytics3.ConnectionType
import valsavik.connectivity.NetworkStateManager
import valsavik.connectivity.NetworkStatus

class NetworkStateMonitor(
    private val networkStateManager: NetworkStateManager,
    private val application: Application
) : NetworkStateManager.Listener {

    private var networkStatus: NetworkStatus = networkStateManager.getStatus(application)

    init {
        networkStateManager.addListener(this)
    }

    override fun onNetworkStatusChanged() {
        networkStatus = networkStateManager.getStatus(application)
    }

    fun stopMonitoring() {
        networkStateManager.removeListener(this)
    }

    fun getConnectionType(): ConnectionType {
        // Any status other than OFFLINE and WIFI, including ONLINE_WITH_UNKNOWN_TYPE, reports
        // CELLULAR.
        return when (networkStatus) {
            NetworkStatus.OFFLINE -> ConnectionType.NONE
            NetworkStatus.WIFI -> ConnectionType.WIFI
            else -> ConnectionType.CELLULAR
        }
    }

    /**
     * Every known status except OFFLINE counts as connected; only ONLINE_WITH_UNKNOWN_TYPE asks the manager
     * whether it is actually online.
     */
    fun isConnected(): Boolean {
        return networkStatus != NetworkStatus.OFFLINE &&
            (networkStatus != NetworkStatus.ONLINE_WITH_UNKNOWN_TYPE || networkStateManager.isOnline())
    }
}
