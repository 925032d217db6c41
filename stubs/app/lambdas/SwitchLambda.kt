// Stands in for a renamed Compose platform lambda: kind 25 is the callback a text input session
// runs once all its connections are closed (the host's input manager is reset).
package app.lambdas

import app.platform.TextInputHost

class SwitchLambda(private val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> (target as TextInputHost).inputService.inputManager.reset()
        }
    }
}
