/*
 * Renders a presenter's state, with separate callbacks for persistent and transient state.
 */
package valsavik.violet

import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

interface ViewStateBinder<PS : PersistentState, TS : TransientState> {

    fun renderTransientState(state: TS)

    fun renderState(state: PS)

}
