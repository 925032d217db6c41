// Stand-ins for the renamed dynamic-module loader's version policy: UnsetMarker gives a module's
// versions (getValue the remote one, getDefaultValue the local one; 0 for none), SelectionPolicy
// picks between them, AtomicCounter is its result (value the remote version, defaultValue the
// local one, choice 1 = remote, -1 = local, 0 = none).
package modules

import android.content.Context

interface UnsetMarker {
    fun getValue(context: Context, key: String, forceStaging: Boolean): Int

    fun getDefaultValue(context: Context, key: String): Int
}

class AtomicCounter {
    @JvmField var value: Int = 0
    @JvmField var defaultValue: Int = 0
    @JvmField var choice: Int = 0
}

interface SelectionPolicy {
    fun resolveResource(context: Context, key: String, name: UnsetMarker): AtomicCounter
}
