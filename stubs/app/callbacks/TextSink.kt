// Names Compose's UriHandler (openUri) as the link-opening lambda uses it.
package app.callbacks

typealias TextSink = androidx.compose.ui.platform.UriHandler
