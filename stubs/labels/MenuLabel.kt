// Stands in for the label of a text context-menu item: its kind (1 cut, 2 copy, 3 paste, 4 select
// all) and flags.
package labels

data class MenuLabel(val kind: Int, val flags: Int)
