package valsavik.input

/**
 * Outcome of dispatching an input event: [Consumed] when a handler reacted to it,
 * [NotConsumed] otherwise.
 */
sealed class KeyResult {
    /**
     * Singletons, so results can be compared by identity or matched with is.
     */
    object Consumed : KeyResult()
    object NotConsumed : KeyResult()

    companion object KeyResultFactory {
        /**
         * Maps true to Consumed and false to NotConsumed.
         */
        fun fromConsumed(consumed: Boolean): KeyResult =
            if (consumed) Consumed else NotConsumed
    }
}
