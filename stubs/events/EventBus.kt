// Stand-in for a renamed view-model event sink (post takes an action).
package events

fun interface EventBus {
    fun post(action: Any)
}
