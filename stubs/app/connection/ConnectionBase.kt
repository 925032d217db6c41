// Stands in for the instant-search layer's connection base: connect wires a piece to its source,
// disconnect undoes it.
package app.connection

abstract class ConnectionBase {
    abstract fun connect()
    abstract fun disconnect()
}
