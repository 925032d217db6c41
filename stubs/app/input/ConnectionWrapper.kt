// Stands in for the renamed Compose input-connection wrapper: the input connection it hands calls
// on to, which is closed and dropped when the connection goes away.
package app.input

import android.view.inputmethod.InputConnection

class ConnectionWrapper(var delegate: InputConnection?) {
    fun closeDelegate(connection: InputConnection) {
        connection.closeConnection()
    }
}

/** An edit command the input method sends. */
interface TextCommand
