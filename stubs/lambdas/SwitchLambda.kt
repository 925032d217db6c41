// Stands in for a renamed Compose click lambda: kind 10 runs the wrapped action.
package lambdas

class SwitchLambda(private val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (target as Function0<*>).invoke()
}
