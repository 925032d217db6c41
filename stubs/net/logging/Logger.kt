// Stands in for the renamed logger of a client plugin, writing to the Android log under its name.
package net.logging

import android.util.Log

class Logger(val name: String) {
    fun log(message: String) {
        Log.d(name, message)
    }
}
