/*
 * A singleton function object that passes its receiver to Q0.t_2.a.
 */
package app.tellalio

object SemanticsLambda : (Q0.j_2) -> Unit {
    override fun invoke(receiver: Q0.j_2) {
        Q0.t_2.a(receiver)
    }
}
