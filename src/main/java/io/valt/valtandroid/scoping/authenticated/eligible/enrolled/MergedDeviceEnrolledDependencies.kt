/*
 * Marker interfaces that extend the enrolled-device dependencies and their factory without adding
 * members.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled

interface MergedDeviceEnrolledDependencies : DeviceEnrolledDependencies {

    interface Factory : DeviceEnrolledDependencies.Factory
}
