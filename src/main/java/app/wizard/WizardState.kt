package app.wizard

/** A step-by-step flow's pending action and the event it last reported. */
data class WizardState(val action: Any? = NoAction, val event: Any? = null)

/** Go to the named step. */
data class StepAction(val step: String)

/** Open the given page. */
data class PageAction(val page: String)

/** Nothing to do. */
object NoAction

/** A message to show. */
data class MessageEvent(val message: String)
