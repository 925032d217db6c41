// Stands in for Compose's renamed text selection manager: dropping the selection.
package app.selection

interface SelectionController {
    fun deselect(position: Any?)
}
