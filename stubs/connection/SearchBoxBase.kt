// Stands in for the instant-search layer's search-box connection base: start wires the search box
// to its searcher, stop undoes it.
package connection

abstract class SearchBoxBase {
    abstract fun start()
    abstract fun stop()
}
