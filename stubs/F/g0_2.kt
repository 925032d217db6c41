// Stand-in for the obfuscated Compose MeasurePolicy.
package F

typealias g0_2 = androidx.compose.ui.layout.MeasurePolicy
