/*
 * Asks Pool.animateScrollToPage to move start back one page, and does nothing when currentPage is
 * 0.
 */
package app.torvevik.ui

class SeekBackwardLambda(val start: PageState): suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
    val cp = ProgressDefaults.threshold
    if(start.currentPage-1 >= 0) { Pool.animateScrollToPage(start,start.currentPage-1) }
    }
}
