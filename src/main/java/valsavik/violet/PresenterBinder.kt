/*
 * Holds a presenter with the binder for its screen; bind reads the presenter's current state once
 * and renders only its persistent part.
 */
package valsavik.violet

import com.airbnb.mvrx.withState
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

class PresenterBinder<P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState>(
    val presenter: P,
    private val viewStateBinder: ViewStateBinder<PS, TS>
) {

    fun bind() {
        withState(presenter) { state ->
            viewStateBinder.renderState(state.persistentState)
        }
    }

}
