// Stands in for the renamed closed status of a context menu: the same class as app.compose's.
package contextmenu

typealias ClosedStatus = app.compose.ClosedStatus
