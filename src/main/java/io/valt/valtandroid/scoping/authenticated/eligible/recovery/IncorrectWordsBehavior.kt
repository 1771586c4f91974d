/*
 * Lets the user pick a word to fix. It exposes the entered words, read from the data source once
 * at construction, and invoke opens EditRecoveryWordScreen for the chosen index.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import valsavik.di.ViewHost
import valsavik.recovery.withWordIndex
import io.valt.valtandroid.recovery.EditRecoveryWordScreen

class IncorrectWordsBehavior(
    private val viewHost: ViewHost,
    dataSource: RecoveryDataSourceLocal,
) {
    val enteredWords: Array<String> = dataSource.enteredWords

    operator fun invoke(value: Int) = viewHost.transitionTo {
        EditRecoveryWordScreen().apply { withWordIndex(value) }
    }
}
