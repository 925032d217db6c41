// Stands in for the renamed Compose text-input service and IME options.
package textfield

typealias TextInputService = androidx.compose.ui.text.input.TextInputService
typealias ImeOptions = androidx.compose.ui.text.input.ImeOptions
