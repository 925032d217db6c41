package app.navigation

/** A screen's pending navigation action (null when there is none). */
data class NavigationState(val action: Any? = null)

/** Open the given path. */
data class OpenPathAction(val path: String)

/** Open the given path; id tells two requests for the same path apart. */
data class OpenPathWithIdAction(val path: String, val id: Long)
