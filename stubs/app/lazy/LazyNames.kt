// Stands in for renamed Compose lazy-layout pieces under app.lazy: the list state (handed on to
// Compose) and the item configuration a lazy layout snapshot is built from.
package app.lazy

typealias ListStateSpec = androidx.compose.foundation.lazy.LazyListState

/** The item configuration of a lazy layout: its interval content. */
typealias Config = app.compose.widgets.ListIntervalContent
