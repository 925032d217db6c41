// Stand-in for the instant-search layer's connection handler: each connection added is connected
// and kept, so the screen can disconnect them all when it goes away. The argument is the
// default-argument mask.
package app.support

import app.connection.ConnectionBase

class GestureHelper(mask: Int) {
    val connections = ArrayList<ConnectionBase>()

    fun addListener(connection: ConnectionBase) {
        connection.connect()
        connections.add(connection)
    }
}
