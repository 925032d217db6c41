// Stand-in for the renamed Compose graphics ShaderBrush.
package r0

typealias Round = androidx.compose.ui.graphics.ShaderBrush
