// Stands in for the interaction source (the served MutableInteractionSource) and focus state a
// library form text field is drawn with; the renderer reads them, nothing here does.
package app.payments.lambdas

typealias InteractionSource = androidx.compose.foundation.interaction.MutableInteractionSource

interface InteractionState
