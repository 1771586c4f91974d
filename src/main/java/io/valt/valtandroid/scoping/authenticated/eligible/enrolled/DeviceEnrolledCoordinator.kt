/*
 * Abstract base for the enrolled-device coordinator. It fixes the generic Coordinator to the
 * enrolled-device local data source, so subclasses receive that source with its type.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled

import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

abstract class DeviceEnrolledCoordinator(dataSource: DeviceEnrolledDataSourceLocal) :
    Coordinator<DeviceEnrolledDataSourceLocal>(dataSource)
