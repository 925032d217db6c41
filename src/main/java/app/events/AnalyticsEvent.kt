package app.events

/** An application that owns the app's dependency graph; [component] is the graph, built on first use. */
interface AnalyticsEvent {
    val component: Any?
}
