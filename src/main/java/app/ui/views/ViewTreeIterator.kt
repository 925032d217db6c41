/*
 * Traverses depth-first in pre-order, keeping parent iterators on a stack. next either descends
 * into the returned view's children or pops finished levels, so hasNext only has to check current.
 */
package app.ui.views

class ViewTreeIterator(current: ChildViewIterator) : Iterator<Any?> {
    val stack = ArrayList<Iterator<*>>()
    var current: Iterator<*> = current

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): Any? {
        val obj = current.next()
        val children = ViewGroupIteratorFactory.instance.invoke(obj) as Iterator<*>?
        val iteratorStack = this.stack
        if (children != null && children.hasNext()) {
            iteratorStack.add(current)
            current = children
        } else {
            // climb back up to the nearest parent that still has children left
            while (!current.hasNext() && !iteratorStack.isEmpty()) {
                current = iteratorStack.last()
                iteratorStack.removeLast()
            }
        }
        return obj
    }
}
