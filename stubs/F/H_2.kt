// Stand-in for the obfuscated Compose FocusRequester: the served class.
package F

typealias H_2 = androidx.compose.ui.focus.FocusRequester
