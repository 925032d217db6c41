// Stands in for the renamed text-input delegate that takes the edit commands of an input session.
package app.text

import app.input.TextCommand

fun interface TextInputDelegate {
    fun onCommand(command: TextCommand)
}
