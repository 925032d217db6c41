// Stands in for renamed Compose foundation interactions under app.interaction: the interaction
// source and press interactions (handed on to Compose), and a start/stop pair whose stop names the
// start it ends.
package app.interaction

import androidx.compose.foundation.interaction.Interaction

typealias InteractionTracker = androidx.compose.foundation.interaction.MutableInteractionSource
typealias UiEvent = Interaction
typealias UiEventLoad = androidx.compose.foundation.interaction.PressInteraction.Press
typealias UiEventRelease = androidx.compose.foundation.interaction.PressInteraction.Release
typealias UiEventCancel = androidx.compose.foundation.interaction.PressInteraction.Cancel
typealias UiEventDirect = androidx.compose.foundation.interaction.PressInteraction.Press

/** An interaction that starts and stays active until its ListRemove arrives. */
class ListAdd : Interaction

/** Ends the ListAdd it names. */
class ListRemove(@JvmField val source: ListAdd) : Interaction
