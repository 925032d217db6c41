// Stands in for a library dropdown text field's composable, which R8 merged into the class the code
// calls GameHost: a renderer stand-in that draws nothing.
package ui.compose.textfield

import app.forms.GameHost

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter", "FunctionName")
fun GameHost.Companion.Render(vararg args: Any?) {}
