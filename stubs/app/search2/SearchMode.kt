// Stands in for the instant-search layer's search mode of a search box.
package app.search2

enum class SearchMode {
    /** Searches as the text changes, a blank text included. */
    IfBlank
}
