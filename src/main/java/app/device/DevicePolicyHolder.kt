package app.device

import android.app.admin.DevicePolicyManager

/**
 * Holds the DevicePolicyManager and its DevicePolicyWrapper.
 */
class DevicePolicyHolder(
    val devicePolicyManager: DevicePolicyManager,
    val devicePolicyWrapper: DevicePolicyWrapper
)
