// Stand-in for the renamed Compose DrawTransform: the served interface.
package app.transforms

typealias ScopeTransform = androidx.compose.ui.graphics.drawscope.DrawTransform
