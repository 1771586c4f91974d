/*
 * A process-wide holder in which both values stay null until their setter runs. Only these setters
 * can change them, and nothing stops a second call.
 */
package valsavik.identity

import valsavik.keyset.SessionHandle
import java.util.UUID

/**
 * The app's sign-in handle and device id, set once at start.
 */
object AppIdentity {
    var auth: SessionHandle? = null
        private set
    var deviceId: UUID? = null
        private set

    @JvmStatic
    fun setAuth(auth: SessionHandle) {
        this.auth = auth
    }

    @JvmStatic
    fun setDeviceId(deviceId: UUID) {
        this.deviceId = deviceId
    }
}
