// Stand-in for the obfuscated Compose AbstractComposeView (the served class).
package K0

typealias a_2 = androidx.compose.ui.platform.AbstractComposeView
