// Stand-ins for the states of a loaded value as a payment-sheet collector switches on them: a value,
// an error, still loading, and nothing.
package app.content

/** The loaded value. */
class ComposeContentValue(@JvmField val value: Any?)

/** Loading failed with [throwable]. */
class ComposeContentError(@JvmField val throwable: Throwable)

/** Still loading. */
object ComposeContentLoading

/** Nothing to show. */
object ComposeContentEmpty
