package app.device

/**
 * Holds onto device-based accessors
 */
interface DeviceComponent {
    /**
     * Gives the clock used for time readings throughout the component.
     */
    fun getClock(): Clock
}
