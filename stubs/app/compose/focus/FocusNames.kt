// Stand in for the renamed Compose focus pieces: the focus manager (moves focus between cells) and
// the focus requester, both handed on to Compose.
package app.compose.focus

typealias FocusController = androidx.compose.ui.focus.FocusManager

typealias FocusRequestHandle = androidx.compose.ui.focus.FocusRequester
