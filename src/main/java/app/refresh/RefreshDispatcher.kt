package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrivik.PlayerInviteAdapter

/**
 * Pull to refresh of the invite picker (kind 27): the spinner stops and the favorites and the
 * player lists are read again from their registries.
 */
class RefreshDispatcher(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val adapter = target as PlayerInviteAdapter
        adapter.refreshLayout.isRefreshing = false
        adapter.loadFavorites()
        adapter.loadMyLists()
    }
}
