// Stands in for the instant-search layer's search-box view model: query is the text of the box.
// The argument is the default-argument mask.
package viewmodel

import d3.c_2

class SearchViewModel(mask: Int) {
    val query = c_2<String?>(null)
}
