// Stands in for the core text field's callbacks as its input session takes them (edit commands and
// IME actions), and the cursor's default thickness (in dp).
package app.payments.lambdas

typealias EditCommandCallback = (List<androidx.compose.ui.text.input.EditCommand>) -> Unit
typealias BadgeTaskCallback = (androidx.compose.ui.text.input.ImeAction) -> Unit

object CursorDefaults {
    const val thickness: Float = 2f
}
