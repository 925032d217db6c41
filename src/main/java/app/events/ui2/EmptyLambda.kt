package app.events.ui2

/**
 * Lambda that does nothing when invoked.
 */
object EmptyLambda : Function0<Unit> {
    /**
     * Returns Unit with no side effects, so it fits anywhere a () -> Unit is required.
     */
    override fun invoke() {
        // no-op
    }
}
