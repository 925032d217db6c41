// Stand-in for the lazy list's key-to-index map of the items near the first visible one (the range
// and the interval content); it keeps no keys of its own, so the content supplies them.
package app.store

import app.lazy.Config

class Snapshot(val range: IntRange, val config: Config) {
    fun indexOf(key: Any?): Int = -1

    fun keyAt(index: Int): Any? = null
}
