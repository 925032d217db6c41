// Stand-ins for renamed view-model action pieces that small callbacks post: ActionDispatcher takes
// a Request (the id of an action holder); ShapeAction carries an item to an event bus; ShapeCallback
// and ShapeHandler are handed an item; DismissAction asks an invite flow to close.
package dispatch

fun interface ActionDispatcher {
    fun dispatch(request: Request)
}

class Request(@JvmField val id: Any?)

class ShapeAction(@JvmField val item: shapes.ShapeHolder)

fun interface ShapeCallback {
    fun invoke(item: shapes.ShapeHolder)
}

fun interface ShapeHandler {
    fun invoke(item: shapes.ShapeHolder)
}

object DismissAction
