/*
 * Tracks how far a CSV stream has progressed through three fixed states and exposes two flags read
 * from whichever state is current.
 */
package valsavik.csv

internal class CsvStreamState {
    private var state: State = State.InitialState

    val isFirstLineWritten: Boolean
        get() = state.wroteFirstLine

    val isLineEndTerminated: Boolean
        get() = state.wroteLineEndTerminator

    fun markFirstLineWritten() {
        state = State.FirstLineState
    }

    /**
     * Jumps straight to the terminated state, so the first-line flag also reads true afterwards,
     * even if markFirstLineWritten was never called.
     */
    fun markTerminated() {
        state = State.TerminatedState
    }

    sealed class State(val wroteFirstLine: Boolean, val wroteLineEndTerminator: Boolean) {
        object InitialState : State(
            wroteFirstLine = false,
            wroteLineEndTerminator = false
        )
        object FirstLineState : State(
            wroteFirstLine = true,
            wroteLineEndTerminator = false
        )
        object TerminatedState : State(
            wroteFirstLine = true,
            wroteLineEndTerminator = true
        )
    }
}
