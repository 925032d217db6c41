package app.tournament

import app.model2.SortType

/** The pool's standings are ranked by [sortType] from now on; unsaved standings edits are dropped. */
fun PoolMatchesFragment.onPoolUpdated(sortType: SortType) {
    pool.scoringRule = sortType
    pendingChanges = null
    refreshTable()
}
