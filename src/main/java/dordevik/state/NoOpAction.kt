/*
 * Zero-argument callback that does nothing, shared through one instance.
 */
package dordevik.state

class NoOpAction : Function0<Unit> {

    override fun invoke() = Unit

    companion object {
        @JvmField
        val instance: NoOpAction = NoOpAction()
    }
}
