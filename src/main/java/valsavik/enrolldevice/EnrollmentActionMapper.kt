/*
 * Maps each enrollment action one to one onto the pin action of the same name. The when has no
 * else branch, so a new EnrollAction constant stops compilation until it gets a mapping.
 */
package valsavik.enrolldevice

import valsavik.enrollment.EnrollAction
import valsavik.sharing.PinAction

public fun toEnrollmentType(enrollAction: EnrollAction): PinAction {
    return mapAction(enrollAction)
}

private fun mapAction(enrollAction: EnrollAction): PinAction {
    return when (enrollAction) {
        EnrollAction.ENROLL_DEVICE -> PinAction.ENROLL_DEVICE
        EnrollAction.RESET_PIN -> PinAction.RESET_PIN
        EnrollAction.OTHER -> PinAction.OTHER
    }
}
