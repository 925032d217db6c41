// Stands in for the renamed Compose text-input edit commands: handed on to Compose's commands
// (androidx.compose.ui.text.input), plus the edit handler a view-model factory provides.
package editing

typealias EditCommand = androidx.compose.ui.text.input.EditCommand
typealias CommitTextCommand = androidx.compose.ui.text.input.CommitTextCommand
typealias SetComposingTextCommand = androidx.compose.ui.text.input.SetComposingTextCommand
typealias RegionEditCommand = androidx.compose.ui.text.input.SetComposingRegionCommand
typealias SurroundingDeleteCommand = androidx.compose.ui.text.input.DeleteSurroundingTextCommand
typealias CodePointDeleteCommand = androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
typealias SelectionEditCommand = androidx.compose.ui.text.input.SetSelectionCommand
typealias FinishComposingTextCommand = androidx.compose.ui.text.input.FinishComposingTextCommand
typealias DeleteAllCommand = androidx.compose.ui.text.input.DeleteAllCommand

/** The edit handler a view-model factory hands out. */
interface EditHandler
