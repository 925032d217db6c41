// Names the served SwipeRefreshLayout refresh listener as the app's handlers implement it.
package refresh

typealias RefreshListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
