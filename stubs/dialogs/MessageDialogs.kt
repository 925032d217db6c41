// Stand-ins for a renamed message dialog composable (messageDialog: title, content, enabled, on
// dismiss, composer, changed flags; a renderer stand-in that draws nothing) and its content
// (nothing reads its members).
package dialogs

open class DialogContent

object MessageDialogs {
    @JvmStatic fun messageDialog(vararg args: Any?) {}
}
