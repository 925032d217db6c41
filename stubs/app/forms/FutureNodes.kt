// Stand-ins for the listenable-future internals its atomic helper (PaymentComposables' abstract
// members) works on: a waiting thread's node, a listener's node and the future itself. The helper
// only passes them along.
package app.forms

class ThreadNode(@JvmField var thread: Thread? = null, @JvmField var next: ThreadNode? = null)

class CallbackNode(@JvmField val task: Runnable? = null, @JvmField var next: CallbackNode? = null)

class ItemKind(@JvmField var value: Any? = null, @JvmField var listeners: CallbackNode? = null, @JvmField var waiters: ThreadNode? = null)
