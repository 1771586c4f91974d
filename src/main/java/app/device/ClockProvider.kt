/*
 * Returns the Clock held by whichever DeviceComponent is passed in.
 */
package app.device

/**
 * Provides component's clock
 */
class ClockProvider() {
    fun getClock(deviceComponent: DeviceComponent): Clock = deviceComponent.getClock()
}
