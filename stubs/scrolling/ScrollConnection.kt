// Stands in for the renamed Compose nested-scroll connection: the served NestedScrollConnection.
package scrolling

typealias ScrollConnection = androidx.compose.ui.input.nestedscroll.NestedScrollConnection
