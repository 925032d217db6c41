// Stands in for the state and input spec a library form text field (ComposeWidgets.textField) is
// drawn with; its renderer reads them, nothing here does.
package app.text

interface TextFieldState

interface InputSpec
