// Stand-in for the renamed Compose scroll scope the bring-into-view animation scrolls in: the served interface.
package app.ui

typealias ScrollScope = androidx.compose.foundation.gestures.ScrollScope
