package app.device

import android.app.admin.DevicePolicyManager
import android.content.Context

/**
 * Gets the Device Policy Manager in a Context
 */
object DevicePolicyHelper {
    /**
     * The cast throws if the service is absent, rather than returning null.
     */
    @JvmStatic
    fun getDevicePolicyManager(context: Context) =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
}
