// Stands in for an R8-merged snapshot-flow block that captures the sheet state; kind 12, the one
// the bottom-sheet host uses, reads whether the sheet is visible.
package state

import R.ActionRequest

class SnackbarConfig(private val sheetState: ActionRequest, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = sheetState.isVisible
}
