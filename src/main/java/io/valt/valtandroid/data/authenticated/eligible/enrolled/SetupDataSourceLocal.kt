package io.valt.valtandroid.data.authenticated.eligible.enrolled

import valsavik.factory2.SetupOption

/**
 * Adds per-option seen flags to the enrolled-device data source.
 */
interface SetupDataSourceLocal : DeviceEnrolledDataSourceLocal {
    /**
     * Returns true if the setup option has been marked as seen.
     */
    fun hasBeenSeen(setupOption: SetupOption): Boolean

    /**
     * Mark a setup option as seen.
     */
    fun markAsSeen(setupOption: SetupOption)
}
