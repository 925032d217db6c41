// Stand-in for the obfuscated Compose AndroidView composable (a): a renderer stand-in that hosts
// no view.
package androidx.compose.ui.viewinterop

object a_2 {
    @JvmStatic fun a(vararg args: Any?) {}
}
