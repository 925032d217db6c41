// Names Compose ui's subcompose measure scope, measurable and placeable as the scaffold measure
// lambda uses them.
package app.measure

typealias SubcomposeScope = androidx.compose.ui.layout.SubcomposeMeasureScope

typealias MeasureTarget = androidx.compose.ui.layout.Measurable

typealias MeasuredItem = androidx.compose.ui.layout.Placeable
