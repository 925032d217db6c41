// Stands in for renamed Compose foundation interaction pieces under the interaction package:
// interactions and their source (handed on to Compose) and the state an action works on.
package interaction

typealias UserInteraction = androidx.compose.foundation.interaction.Interaction
typealias InteractionHandle = androidx.compose.foundation.interaction.MutableInteractionSource

/** The state an action handler works on. */
interface ActionState
