/*
 * Ensures a device HID is stored locally, asking the sharing service only when none is cached and
 * saving the value it returns.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled

import valsavik.factory2.saveDeviceHid
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import valsavik.network2.Result
import sharing.remote.SharingDataSource

/**
 * Fetches the device HID from the server if it is not already cached, and persists it.
 */
class FetchDeviceHidUseCase internal constructor(
    private val sharingDataSourceRemote: SharingDataSource,
    private val normalPreferences: SecurePreferences,
) {
    suspend operator fun invoke(authToken: String) {
        // Any stored value counts as cached, so an existing HID is never refreshed here.
        if (isDeviceHidCached(normalPreferences)) return

        Logger.info("Missing deviceHid - requesting from server")
        // An empty list is passed, and only deviceHid is used from the reply.
        val keysResponse = sharingDataSourceRemote.requestSharingKeys(authToken, emptyList())
        when(keysResponse) {
            is Result.Success -> {
                val deviceHid = keysResponse.value.deviceHid
                normalPreferences.saveDeviceHid(deviceHid)
                Logger.info("deviceHid persisted")
            }
            else -> {}
        }
    }

    private fun isDeviceHidCached(preferences: SecurePreferences): Boolean = preferences.getString("DBX_DEVICE_HID", null) != null
}
