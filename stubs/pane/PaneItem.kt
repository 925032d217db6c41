// Stands in for a renamed pane list item: the payload its error row shows.
package pane

interface PaneItem {
    val payload: Any?
}
