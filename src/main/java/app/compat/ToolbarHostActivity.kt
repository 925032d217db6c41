package app.compat

/** The app's AppCompat activity base, read for its support action bar. */
typealias ToolbarHostActivity = j.k_2
