package valsavik.violet

import valsavik.l4.U
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

class PresenterBinder<P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState>(
    val presenter: P,
    private val viewStateBinder: ViewStateBinder<PS, TS>
) {

    /**
     * Passes only the persistent state to the binder; transient state is never rendered here.
     */
    fun bind() {
        U.a(presenter) { state ->
            viewStateBinder.renderState(state.persistentState)
        }
    }

}
