// Stands in for the renamed Compose dialog properties: the served DialogProperties.
package dialog

typealias DialogOptions = androidx.compose.ui.window.DialogProperties
