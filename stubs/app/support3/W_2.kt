// Stands in for the obfuscated measurement-service preferences holder that the health monitor
// (SequenceTracker) keeps its start time in: S checks the calling thread, a0 gives the shared
// preferences. A plain stand-in: the check passes and the preferences are the ones it is built on.
package app.support3

import android.content.SharedPreferences

open class W_2(private val preferences: SharedPreferences) {
    fun S() {}

    fun a0(): SharedPreferences = preferences
}
