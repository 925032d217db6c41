// Stands in for the payment sheet's labelled row renderer, which R8 merged into the class the
// code calls AnalyticsConfig: a plain stand-in that draws nothing.
package app.badge

import app.dispatch.AnalyticsConfig

@Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")
fun AnalyticsConfig.LabeledItem(label: String, enabled: Boolean, selected: Boolean, weight: Float, onClick: () -> Unit) {}
