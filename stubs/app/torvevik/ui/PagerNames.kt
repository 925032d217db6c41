// Stands in for renamed Compose pager names: PageState is the served PagerState, Pool.animateScrollToPage
// its animated scroll to a page, and ProgressDefaults.threshold the page-offset fraction (half a page)
// past which the pager counts the next page as current.
package app.torvevik.ui

typealias PageState = androidx.compose.foundation.pager.PagerState

object Pool {
    @JvmStatic
    suspend fun animateScrollToPage(state: PageState, page: Int) = state.animateScrollToPage(page)
}

object ProgressDefaults {
    const val threshold = 0.5f
}
