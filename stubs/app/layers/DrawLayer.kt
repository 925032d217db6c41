// Names Compose's graphics layer a host draws into.
package app.layers

typealias DrawLayer = androidx.compose.ui.graphics.layer.GraphicsLayer
