package app.callbacks

import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the listeners of a value; [kind] tells the holders apart. */
open class CallbackHolder<T>(@JvmField val kind: Int) {
    @JvmField
    val listeners: MutableList<T> = CopyOnWriteArrayList()
}
