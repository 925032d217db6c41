// Stands in for the instant-search layer's hits view: it is handed the hits the presenter made of
// each search result.
package app.views

interface HitsView {
    fun onHits(hits: List<Any>)
}
