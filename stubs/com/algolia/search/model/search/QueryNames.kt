// Stand-ins for the minified names of Algolia's Query that the app sets: u is hitsPerPage, C is
// aroundLatLng.
package com.algolia.search.model.search

var Query.u: Int?
    get() = hitsPerPage
    set(value) {
        hitsPerPage = value
    }

var Query.C: Point?
    get() = aroundLatLng
    set(value) {
        aroundLatLng = value
    }
