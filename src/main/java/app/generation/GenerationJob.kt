package app.generation

/**
 * An action that runs after [delaySeconds] seconds (see delayedAction); [delayed] is true while it
 * waits.
 */
class GenerationJob(val delaySeconds: Int, val action: () -> Unit) {
    var delayed = false
}
