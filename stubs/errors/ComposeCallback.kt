// Stand-in for a payment screen's error state as its content reads it: the error to show.
package errors

class ComposeCallback(val payload: Any?)
