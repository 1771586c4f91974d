package valsavik.measure

/** ID for identifying specific instances of user actions in a round time measurements. */
@JvmInline
value class MeasureId(val value: String)
