/*
 * A shared function object that returns true only when both Boolean inputs are false.
 */
package app.checkout2

class NeitherLambda : (Boolean, Boolean) -> Boolean {

    override fun invoke(p1: Boolean, p2: Boolean): Boolean = !p1 && !p2

    companion object {
        @JvmField
        val NEITHER: NeitherLambda = NeitherLambda()
    }
}
