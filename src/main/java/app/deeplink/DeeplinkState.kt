package app.deeplink

/** How a flow that left the app stands, and the route to continue with. */
data class DeeplinkState(val mode: DeeplinkMode = DeeplinkMode.NONE, val route: DeeplinkTarget? = null)

enum class DeeplinkMode { NONE, INTERMEDIATE_DEEPLINK }

/** The address a deep link continues at. */
data class DeeplinkTarget(val url: String)
