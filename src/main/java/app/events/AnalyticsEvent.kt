package app.events

/**
 * Two implementers share this name: an application that owns the app's dependency graph
 * ([component], the graph, built on first use) and a logged analytics event ([eventName] with its
 * [params] and three flags). Each overrides its own members; the others keep these defaults.
 */
interface AnalyticsEvent {
    val component: Any? get() = null
    val eventName: String get() = ""
    val params: Map<String, Any?> get() = emptyMap()
    val firstFlag: Boolean get() = false
    val secondFlag: Boolean get() = false
    val thirdFlag: Boolean get() = false
}
