/*
 * Asks Pool.animateScrollToPage to move start forward one page; with pageCount 5 and currentPage 4
 * it does nothing.
 */
package app.torvevik.ui

class SeekForwardLambda(val start: PageState): suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        val cp = ProgressDefaults.threshold
        if(start.currentPage+1 < start.pageCount) { Pool.animateScrollToPage(start,start.currentPage+1) }
    }
}
