// Stands in for renamed Compose foundation interaction pieces under the interaction package:
// interactions and their source (handed on to Compose) and a bottom sheet's animation spec.
package interaction

typealias UserInteraction = androidx.compose.foundation.interaction.Interaction
typealias InteractionHandle = androidx.compose.foundation.interaction.MutableInteractionSource

/** The animation a modal bottom sheet's state moves with. */
typealias ActionState = androidx.compose.animation.core.AnimationSpec<Float>
