// Stands in for kotlinx.coroutines' failed channel result (closed, or nothing to take): the holder
// of a receive that got no element.
package channels

class ClosedMarker(@JvmField val cause: Throwable?)
