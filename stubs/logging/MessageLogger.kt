// Stands in for a renamed logger interface that takes one message.
package logging

interface MessageLogger {
    fun log(message: String)
}
