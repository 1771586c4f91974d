/*
 * Keeps one process-wide connectivity tracker. The first getStatus call registers a
 * default-network callback, once, under a lock. Each getStatus call then classifies the active
 * network and stores the result, which isOnline reads. The callback only notifies listeners and
 * never updates that stored status.
 */
package valsavik.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import valsavik.connectivity.NetworkStateManager
import valsavik.connectivity.NetworkStatus
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The process-wide [NetworkStateManager]: reads the system's connectivity and, once a status has been read,
 * tells the listeners of each change of the default network.
 */
class SharedConfig private constructor() : NetworkStateManager {
    /**
     * A copy-on-write set ignores duplicate listeners and lets the callbacks iterate while
     * listeners are added or removed on other threads.
     */
    private val listeners = CopyOnWriteArraySet<NetworkStateManager.Listener>()

    @Volatile
    private var lastStatus = NetworkStatus.OFFLINE

    private var callback: ConnectivityManager.NetworkCallback? = null

    override fun getStatus(context: Context): NetworkStatus {
        // Without a ConnectivityManager this returns OFFLINE and leaves both the stored status and
        // the callback untouched.
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return NetworkStatus.OFFLINE
        synchronized(this) {
            if (callback == null) {
                callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = listeners.forEach { it.onNetworkStatusChanged() }
                    override fun onLost(network: Network) = listeners.forEach { it.onNetworkStatusChanged() }
                    override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) =
                        listeners.forEach { it.onNetworkStatusChanged() }
                }.also { connectivity.registerDefaultNetworkCallback(it) }
            }
        }
        val caps = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        lastStatus = when {
            // The checks run in order. No capabilities, or no internet capability, gives OFFLINE.
            // Wi-Fi is tested before cellular, so a network with both transports reports WIFI.
            // Ethernet with internet gives ONLINE_WITH_UNKNOWN_TYPE.
            caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkStatus.OFFLINE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkStatus.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkStatus.CELLULAR
            else -> NetworkStatus.ONLINE_WITH_UNKNOWN_TYPE
        }
        return lastStatus
    }

    /** Whether the status last read was online. */
    override fun isOnline(): Boolean = lastStatus != NetworkStatus.OFFLINE

    override fun addListener(listener: NetworkStateManager.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: NetworkStateManager.Listener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = SharedConfig()

        @JvmStatic
        fun getInstance(): NetworkStateManager = instance
    }
}
