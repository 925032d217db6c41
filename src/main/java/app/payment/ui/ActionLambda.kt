package app.payment.ui

/**
 * A one-argument block that holds one captured value; kind picks what it does.
 * Kind 9: the pop-up-to block of a route's navigation options (captured: the pop-up target). It
 * leaves the pop-up-to settings (argument) at their defaults, so the target itself stays.
 */
class ActionLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            9 -> arg as m2.T
        }
        return Unit
    }
}
