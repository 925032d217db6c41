/*
 * Destination tied to a BottomSheetNavigator that carries composable content and is marked as
 * floating.
 */
package app.bottomsheet

import navigation.FloatingDestination
import navigation.MatchScore
import app.persistentmap.ComposableLambda

internal class BottomSheetDestination(
    navigator: BottomSheetNavigator,
    val content: ComposableLambda,
) : MatchScore(navigator), FloatingDestination
