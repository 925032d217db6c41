/*
 * Both variants do nothing when invoked; the two shared instances differ only in their variant
 * number.
 */
package app.ui.lambdas

/** Callback that does nothing. */
class EmptyCallbackLambda(
    @JvmField val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField val INSTANCE_A = EmptyCallbackLambda(0)
        @JvmField val INSTANCE_B = EmptyCallbackLambda(1)
    }
}
