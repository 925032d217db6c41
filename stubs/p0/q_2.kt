// Stand-in for the obfuscated Compose FocusRequester: the served class.
package p0

typealias q_2 = androidx.compose.ui.focus.FocusRequester
