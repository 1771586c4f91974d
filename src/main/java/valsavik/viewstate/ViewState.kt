package valsavik.viewstate

import valsavik.request.RequestParams

/**
 * A null transientState means only the persistent part is present.
 */
data class ViewState<PS: PersistentState, TS: TransientState>(
  val persistentState: PS,
  val transientState: UniqueTransientState<TS>? = null,
): RequestParams {
  constructor(persistentState: PS) : this(persistentState, null)
}
