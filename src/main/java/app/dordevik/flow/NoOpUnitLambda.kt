/*
 * A Function0 that does nothing, shared through the single INSTANCE field.
 */
package app.dordevik.flow

class NoOpUnitLambda : kotlin.jvm.functions.Function0<Unit> {
    override operator fun invoke(): Unit {
    }

    companion object {
        @JvmField
        val INSTANCE: NoOpUnitLambda = NoOpUnitLambda()
    }
}
