/*
 * The request kinds that are passed to transmitKeys when answering an enrollment.
 */
package valsavik.enrollment

/**
 * What an enrollment request asks the approving device to do.
 */
enum class EnrollAction {
    ENROLL_DEVICE,
    RESET_PIN,
    OTHER,
}
