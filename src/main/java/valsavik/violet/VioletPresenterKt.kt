/*
 * Reads a presenter's current persistent state through withState and returns whatever the block
 * computes from it.
 */
package valsavik.violet

import com.airbnb.mvrx.withState
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

fun <P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState, C> readState(
    presenter: P,
    block: (PS) -> C
): C {
    return withState(presenter) { state ->
        block(state.persistentState)
    }
}
