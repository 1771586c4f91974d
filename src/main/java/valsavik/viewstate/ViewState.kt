/*
 * Mavericks state pairing a required persistent state with an optional, id-tagged transient state
 * that defaults to null.
 */
package valsavik.viewstate

import com.airbnb.mvrx.MavericksState

data class ViewState<PS: PersistentState, TS: TransientState>(
  val persistentState: PS,
  val transientState: UniqueTransientState<TS>? = null,
): MavericksState {
  constructor(persistentState: PS) : this(persistentState, null)
}
