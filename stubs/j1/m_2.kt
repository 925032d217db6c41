// Stand-in for an obfuscated bank-account (Financial Connections) button composable (r): a
// renderer stand-in that draws nothing.
package j1

object m_2 {
    @JvmStatic fun r(vararg args: Any?) {}
}
