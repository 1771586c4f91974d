package app.compat

import android.net.NetworkRequest
import android.os.Build

/**
 * Returns the capabilities of this request as an IntArray.
 */
fun NetworkRequest.capabilitiesCompat(): IntArray {
    // From API 31 the request reports its own capabilities, so the fixed probe list below is only
    // used on older releases.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        NetworkRequestApi31.capabilities(this)
    } else {
        // Capability constants probed one by one before API 31
        val capabilities = intArrayOf(
            17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14,
            16, 6, 9
        )
        // The result keeps the probe order, not ascending order; an empty array means no probed
        // capability matched.
        val matchCapabilities = mutableListOf<Int>()
        for (capability in capabilities) {
            // If the NetworkRequest has this capability add it to the list
            if (NetworkRequestChecks.hasCapability(this, capability)) {
                matchCapabilities.add(capability)
            }
        }
        matchCapabilities.toIntArray()
    }
}

/**
 * Returns the transport types of this request as an IntArray.
 */
fun NetworkRequest.transportTypesCompat(): IntArray {
    // From API 31 the request reports its transports directly; older releases fall back to probing
    // each constant.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        NetworkRequestApi31.transportTypes(this)
    } else {
        // Transport type constants probed one by one before API 31
        val transportTypes = intArrayOf(2, 0, 3, 6, 9, 8, 4, 1, 5)
        // Only constants in the probe list can appear in the result, so a transport missing from
        // the list is never reported.
        val matchTransports = mutableListOf<Int>()
        for (transportType in transportTypes) {
            // If the NetworkRequest has this transport type add it to the list
            if (NetworkRequestChecks.hasTransport(this, transportType)) {
                matchTransports.add(transportType)
            }
        }
        matchTransports.toIntArray()
    }
}
