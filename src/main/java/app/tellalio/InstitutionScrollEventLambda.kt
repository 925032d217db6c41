/*
 * Sends a "search.scroll" analytics event for the institution picker pane, tagged with indexed IDs
 * of the current search results.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tellalio

import analytics.AnalyticsEvent
import utils.toAnalyticsParams

internal class InstitutionScrollEventLambda(private val viewModel: TellaLioViewModel) {
  operator fun invoke() {
    val pane = TellaLioViewModel.pane
    viewModel.eventTracker.track(AnalyticsEvent(
        "search.scroll",
        toAnalyticsParams(viewModel.searchResultLoadedParams() + mapOf("pane" to pane.value)),
        true,
    ))
  }

  private fun TellaLioViewModel.searchResultLoadedParams() =
      (stateStore.state.value.searchInstitutions()?.institutions?.map { it.id }?.toSet() ?: emptySet())
          .mapIndexed { index, id -> "institution_ids[$index]" to id }
          .toMap()
}
