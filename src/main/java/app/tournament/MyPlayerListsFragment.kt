/*
 * Shows the signed-in user's player lists in a RecyclerView inside a SwipeRefreshLayout. Data
 * comes either from the non-empty PlayerDirectory.players cache or, through fetchLists, from a
 * Firestore call on the user's "/playerlists" path. displayLists then writes the result to
 * PlayerDirectory, stops the spinner and notifies the adapter. Refresh requests from refresh(),
 * MY_LIST_CHANGE events and other callers all pass through requestRefresh, which either posts a
 * task to the main looper or sets refreshPending for onFirstResume to handle. The binding exists
 * only between onCreateView and onDestroyView, and every view access goes through it.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.jalrivik.DefaultConfig
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import app.jalrivik.Refreshable
import app.jalrivik.ResultListener
import app.binding.SimpleContainerBinding
import app.checkout.ActionHandlerLambda
import app.dispatch.SignInHelpers
import app.dispatch.TaskRunnable
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.fragments.FragmentResultBus
import app.tasks.ThumbnailTask
import app.handlers2.CallbackHandler
import app.listeners.CompleteHandler
import app.model2.PlayerList
import com.kg.torvevik.R

class MyPlayerListsFragment : BaseMenuFragment(), ResultListener, Refreshable {
    /**
     * Set when a refresh is requested while the fragment cannot show it; onFirstResume clears it
     * and fetches the lists.
     */
    var refreshPending = false

    var roster: PlayerList? = null

    var lists = ArrayList<PlayerList>()
    /**
     * -1 means no row has been measured yet; these remember the last laid-out size of a row's
     * details layout, so rows that are not laid out yet can still be sized.
     */
    var cachedWidth = -1
    var cachedHeight = -1
    public override fun refresh() {
        requestRefresh()
    }

    override fun onFirstResume() {
        if (refreshPending) {
            refreshPending = false
            fetchLists()
        }
    }
    /**
     * A single handler serves both dialog result keys registered in loadData.
     */
    val dialogListener =
            ActionHandlerLambda(this, 25)
    override fun loadData() {
        FragmentResultBus.setFragmentResultListener(
                this,
                "confirmDialog"
        ) { k, b -> dialogListener(k, b) }
        FragmentResultBus.setFragmentResultListener(
                this,
                "addEditMyListDialog"
        ) { k, b -> dialogListener(k, b) }
    }

    fun displayLists() {
        // Runs after the fetch completes or right away when no signed-in user is found, so the
        // spinner stops in both cases.
        PlayerDirectory.players = lists
        cd.c_2.x0(
                lists,
                DealComparator(4)
        )
        val binding = this.binding!!
        val refreshLayout = binding.contentView as SwipeRefreshLayout
        refreshLayout.setRefreshing(false)
        val adapter = getRecyclerView().getAdapter()
        if (adapter != null) adapter.notifyDataSetChanged()
    }
    var binding: SimpleContainerBinding? = null
    /**
     * Valid only while the binding exists; after onDestroyView the !! throws.
     */
    fun getRecyclerView(): RecyclerView {
        return binding!!.footerView as RecyclerView
    }

    fun loadThumbnails(
            holder: PlayerViewHolder6,
            list: PlayerList
    ) {
        if (getContext() == null) return
        val detailsView = holder.detailsLayout
        // The row is cleared before the size checks, so a row whose size is not yet known ends up
        // with no thumbnails rather than stale ones.
        detailsView.removeAllViews()
        var thumbnailSize = holder.detailsLayout.getHeight()
        // A row not laid out yet reports height 0 and falls back to the cached height; when none
        // is cached either, nothing is drawn.
        if (thumbnailSize == 0 && cachedHeight != -1) thumbnailSize = cachedHeight
        if (thumbnailSize == 0) return

        // Cache height/width when layout is fully laid out
        val mainHolder = holder
        if (detailsView.getHeight() != 0) {
            cachedWidth = mainHolder.detailsLayout.getWidth()
            cachedHeight = mainHolder.detailsLayout.getHeight()
        }
        // About 6dp in pixels. A density of 2.75 gives 16.
        val spacing = (requireContext().resources.displayMetrics.density * 6).toInt()
        // Counts how many square thumbnails plus gaps fit across the cached width, capped at 12.
        // Example: width 600, size 100 and spacing 16 give 616 / 116 = 5.
        val maxThumbnails =
                Math.min((cachedWidth + spacing) / (thumbnailSize + spacing), 12)
        val playerPaths = list.playerPaths
        var count = 0
        var playerIndex = 0
        for (playerPath in playerPaths!!) {
            // Stops when enough thumbnails are shown or when maxThumbnails + 6 paths have been
            // examined. With room for 5, at most 11 paths are checked, so up to 6 uncached ones
            // can trigger loads before the loop gives up.
            if (count >= maxThumbnails || playerIndex >= maxThumbnails + 6) break
            playerIndex++
            val data = DefaultConfig.DEFAULT
            val bitmap = data.getCachedBitmap(playerPath)
            if (bitmap != null) {
                val thumbnail = ImageView(
                        getContext(),
                        null
                )
                val drawable =
                    x1.a_2(
                        thumbnail.getResources(),
                        bitmap
                    )
                drawable.b()
                thumbnail.setImageDrawable(drawable)
                val iconParams =
                        LinearLayout.LayoutParams(
                                thumbnailSize,
                                thumbnailSize,
                                0.0f
                        )
                thumbnail.setLayoutParams(iconParams)
                // The start margin is added only between thumbnails, so the first one sits flush
                // with the row's start.
                if (count > 0) {
                    (thumbnail.getLayoutParams() as LinearLayout.LayoutParams).setMarginStart(
                            spacing
                    )
                }
                detailsView.addView(thumbnail)
                count++
                continue
            }
            // An uncached bitmap is requested through DefaultConfig with a ThumbnailTask that
            // holds this fragment, the holder and the list; it is not drawn in this pass.
            data.loadBitmap(
                    playerPath,
                    ThumbnailTask(this, holder, list, 14)
            )
        }
    }

    fun fetchLists() {
        val binding = this.binding!!
        (binding.contentView as SwipeRefreshLayout).setRefreshing(true)
        lists.clear()
        // Both getFirebaseAuth().f and SignInHelpers.userDocPath must be non-null; otherwise ref
        // stays null and the just-cleared list is displayed empty.
        val ref = if (getFirebaseAuth().f != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)
        } else {
            null
        }
        // Only this branch leaves the spinner running; the CompleteHandler built with this
        // fragment receives the completion.
        if (ref == null) displayLists() else FirestoreProvider.getFirestore()
                .a(ref.g() + "/playerlists")
                .h("uppername")
                .d()
                .addOnCompleteListener(
                        CompleteHandler(
                                this,
                                16
                        )
                )
    }

    fun requestRefresh() {
        // A hidden or detached fragment, or one without a view binding, only records the request;
        // onFirstResume performs the fetch later.
        if (isHidden() || isDetachedFromHost() || this.binding == null) {
            refreshPending = true
        } else {
            // Posting to the main looper makes the task run on the UI thread after the current
            // call returns, whichever thread requestRefresh was called from.
            Handler(Looper.getMainLooper()).post(
                    TaskRunnable(
                            this,
                            19
                    )
            )
        }
    }

    /**
     * The event type and payload are ignored; any registered event triggers a refresh.
     */
    override fun onResult(type: EventType, map: Map<String, Any?>?) {
        requestRefresh()
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val hostActivity = getActivity()
        // The title is set only when the host activity is a j.k_2 with a support action bar.
        val activity: j.k_2? = if (hostActivity is j.k_2) hostActivity else null
        val actionBar = activity?.getSupportActionBar()

        if (actionBar != null) actionBar.setTitle("My Player Lists")

        val addItem: MenuItem = menu.add("Create List")
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so "Create List" appears in the action bar when it
        // fits.
        addItem.setShowAsAction(1)
        addItem.setOnMenuItemClickListener(
                MenuItemHandler(
                        this,
                        5
                )
        )
    }

    public override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val view = inflater.inflate(
                R.layout.simple_list_layout,
                container,
                false
        )
        // The binding is built only when both the refresh layout and the RecyclerView are found;
        // if either is missing, a NullPointerException names its resource ID.
        val swipeRefreshLayout = L7.u_2.C(
            view,
            R.id.contentView
        ) as SwipeRefreshLayout?
        if (swipeRefreshLayout != null) {
            val recyclerView = L7.u_2.C(view, R.id.footerView) as RecyclerView?
            if (recyclerView != null) {
                val root = view as ConstraintLayout
                val binding = SimpleContainerBinding(
                    root,
                    swipeRefreshLayout,
                    recyclerView,
                    1
                )
                this.binding = binding
                return root
            }
            val resourceName = view.getResources().getResourceName(R.id.footerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName2 = view.getResources().getResourceName(R.id.contentView)
        throw NullPointerException("Missing required view with ID: " + resourceName2)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated, so MY_LIST_CHANGE events stop
        // reaching this fragment once it is destroyed.
        ObserverRegistry.unregister(
                this,
                EventType.MY_LIST_CHANGE
        )
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes requestRefresh defer, and it makes getRecyclerView throw if
        // called after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        getRecyclerView().setAdapter(
                TournamentListAdapter(
                        this,
                        7
                )
        )
        getRecyclerView().setLayoutManager(LinearLayoutManager(requireContext()))

        // Set up swipe handling for the rows
        val swipeCallback = SwipeCallback(this, requireContext(), 0)
        androidx.recyclerview.widget.J_2(swipeCallback).g(getRecyclerView())
        val divider =
                androidx.recyclerview.widget.v_2(
                        getRecyclerView().getContext()
                )
        getRecyclerView().addItemDecoration(divider)
        val binding = this.binding!!
        (binding.contentView as SwipeRefreshLayout).setOnRefreshListener(
                CallbackHandler(
                        this,
                        11
                )
        )
        val current = PlayerDirectory.players
        // A non-empty shared directory skips the network and fills a new ArrayList for this
        // screen; an empty one starts a fetch.
        if (current.isEmpty()) {
            fetchLists()
        } else {
            lists = ArrayList(cd.f_2.m1(current))
            cd.c_2.x0(
                    lists,
                    DealComparator(4)
            )
            val adapter = getRecyclerView().getAdapter()
            if (adapter != null) adapter.notifyDataSetChanged()
        }
        ObserverRegistry.register(
                this,
                EventType.MY_LIST_CHANGE
        )
    }
}
