package app.callbacks

/** A finished UI action that succeeded, with the message it hands on. */
open class UiEventSuccess(val message: Any?)

/** A finished UI action that failed. */
open class UiEventError(val error: Throwable?)
