package valsavik.violet

import valsavik.l4.U
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

/**
 * Returns whatever block computes from the persistent state; transient state is not exposed.
 */
fun <P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState, C> readState(
    presenter: P,
    block: (PS) -> C
): C {
    return U.a(presenter) { state ->
        block(state.persistentState)
    }
}
