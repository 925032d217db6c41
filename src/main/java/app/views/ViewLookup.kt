package app.views

/** The view-binding helper that finds a child view by id (null when absent). */
typealias ViewLookup = androidx.viewbinding.ViewBindings
