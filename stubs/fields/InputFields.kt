// Stand-in for a renamed input field composable (inputField: title, enabled, text, options,
// position, image, modifier, selected, callbacks, hint, composer, changed flags): a renderer
// stand-in that draws nothing.
package fields

object InputFields {
    @JvmStatic fun inputField(vararg args: Any?) {}
}
