// Stands in for renamed Compose pieces under app.observers: a value an observer compares for
// change (any value), and a weakly held input connection with the session it closes.
package app.observers

typealias ObservedValue = Any

interface InputConnectionRef {
    var session: Any?
    fun close(session: Any)
}
