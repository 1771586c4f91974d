/*
 * Base coordinator for the recovery scope; callers drive it by invoking it with one of the two
 * Action values.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import io.valt.valtandroid.scoping.Coordinator

abstract class RecoveryCoordinator(
    dataSource: RecoveryDataSourceLocal,
) : Coordinator<RecoveryDataSourceLocal>(dataSource) {
    
    enum class Action {
        AccountRecovered,
        ResendNotification,
    }

    abstract operator fun invoke(action: Action)
}
