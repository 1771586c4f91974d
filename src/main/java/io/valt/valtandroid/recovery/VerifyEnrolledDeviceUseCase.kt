package io.valt.valtandroid.recovery

/**
 * The result is true when the device counts as enrolled, false otherwise.
 */
interface VerifyEnrolledDeviceUseCase {
    // region Public Interface
    suspend operator fun invoke(): Boolean

    // endregion
}
