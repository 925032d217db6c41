package app.listeners2

/**
 * A view whose look follows its focus (ViewFocusHandler kind 0): [currentState] works out the state
 * to show and [applyState] shows it.
 */
interface AtomicCounter {
    fun currentState(): Any?
    fun applyState(state: Any?)
}
