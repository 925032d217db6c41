// Stands in for a renamed list item: its id, matched against a loaded result's unique id.
package listmodel

open class ListItem(val id: Any?)
