// Stand-in for obfuscated bank-account (Financial Connections) composables a, b and k: renderer
// stand-ins that draw nothing; r reports a tab choice (nothing to do here). y encodes a document path for a stored row; here its text form. n and
// p copy a byte or short array; x reads a dimension resource.
package T4

object a_2 {
    @JvmStatic fun a(vararg args: Any?) {}
    @JvmStatic fun b(vararg args: Any?) {}
    @JvmStatic fun k(vararg args: Any?) {}
    @JvmStatic fun r(viewModel: Any?, state: Any?, tab: String) {}
    @JvmStatic fun n(bytes: ByteArray): ByteArray = bytes.clone()
    @JvmStatic fun p(values: ShortArray): ShortArray = values.clone()
    @JvmStatic fun y(path: Any?): String = path.toString()

    /** A dimension resource inside a composition (the served dimensionResource). */
    @androidx.compose.runtime.Composable
    @JvmStatic fun x(id: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.res.dimensionResource(id)
}
