/*
 * Recovery scope. Besides the coordinator, it supplies the data source and the three word
 * behaviors, and its Factory builds the scope around a given RecoveryDataSourceLocal.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import io.valt.valtandroid.scoping.CoordinatorProvider

interface RecoveryDependencies : CoordinatorProvider<RecoveryCoordinator> {

    fun enterRecoveryWordsBehavior(): EnterRecoveryWordsBehavior
    fun editRecoveryWordBehavior(): EditRecoveryWordBehavior
    fun incorrectWordsBehavior(): IncorrectWordsBehavior

    fun dataSource(): RecoveryDataSourceLocal

    interface Factory {

        fun create(
            dataSource: RecoveryDataSourceLocal
        ): RecoveryDependencies
    }
}
