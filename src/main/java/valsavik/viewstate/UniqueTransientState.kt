package valsavik.viewstate

// Pairs a transient state with an id, so that two otherwise equal
// states are still told apart.
public data class UniqueTransientState<TS: TransientState>(
  val internalState: TS,
  val uniqueId: String,
)
