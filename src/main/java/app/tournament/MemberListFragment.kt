/*
 * Shows the members of a group passed in as a Parcelable argument, with a title, a "N members"
 * label and a list of profiles loaded page by page. onCreate reads the group and title;
 * onCreateView builds binding; onViewCreated fills the labels, sets up the list and requests the
 * first page. loadNextPage requests profiles for the next pageSize paths and counts the requests
 * in flight in pendingLoads. Each request is tagged with loadGeneration, which setPlayerGroup
 * increments before it resets the paging state for a new group. The view properties read binding,
 * so they work only between onCreateView and onDestroyView.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.ListItemHolder
import app.jalrivik.PlayerRepository
import app.binding.ListPanelBinding
import app.dispatch.TaskRunnable
import bundles.BundleUtils.toBundle
import app.lambdas.PlayerFetchLambda
import app.model2.ItemSource
import app.model2.PlayerProfile
import app.views.ViewLookup as ViewFinder
import com.kg.torvevik.MainActivity

open class MemberListFragment : BaseMenuFragment() {
    private lateinit var playerGroup: ItemSource
    private var title: String? = null
    /**
     * Index of the next playerPaths entry to request; -1 means there is nothing more to load.
     */
    var nextIndex = 0
    /**
     * Keeps an empty group from posting more than one delayed task.
     */
    var retryScheduled = false
    /**
     * While this is above zero, loadNextPage starts no new page.
     */
    var pendingLoads = 0
    var loadGeneration = 0
    var binding: ListPanelBinding? = null
    val pageSize = 25
    var items = ArrayList<PlayerProfile>()
    var itemsById = LinkedHashMap<String, PlayerProfile>()

    override fun actionBarTitle() = title ?: "Chat Members"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not an ItemSource, throws NullPointerException here.
        playerGroup = (arguments?.getParcelable<Parcelable>(PLAYER_GROUP) as? ItemSource)!!
        title = arguments?.getString(TITLE)
    }

    // Binds the panel's views by id and fails with the name of the first missing one
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        // missingId is moved forward before each lookup, so the exception below names the view
        // that was not found.
        val view = inflater.inflate(2131558511, container, false)
        var missingId = 2131361881
        val button = ViewFinder.findChildViewById(view, 2131361881) as Button?
        if (button != null) {
            missingId = 2131362178
            val countView = ViewFinder.findChildViewById(view, 2131362178) as TextView?
            if (countView != null) {
                missingId = 2131362265
                // This view and the progress bar are only checked for presence; neither is kept in
                // the binding.
                if (ViewFinder.findChildViewById(view, 2131362265) != null) {
                    missingId = 2131362639
                    val innerLayout = ViewFinder.findChildViewById(view, 2131362639) as ConstraintLayout?
                    if (innerLayout != null) {
                        missingId = 2131363014
                        if (ViewFinder.findChildViewById(view, 2131363014) as ProgressBar? != null) {
                            missingId = 2131363276
                            val recycler = ViewFinder.findChildViewById(view, 2131363276) as RecyclerView?
                            if (recycler != null) {
                                missingId = 2131363383
                                val titleView = ViewFinder.findChildViewById(view, 2131363383) as TextView?
                                if (titleView != null) {
                                    val root = view as ConstraintLayout
                                    binding = ListPanelBinding(root, button, countView, innerLayout, recycler, titleView)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, tableView, titleLabel and countLabel throw, because they read binding!!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleLabel.text = playerGroup.getName()
        titleLabel.visibility = if (titleLabel.getText().isNullOrBlank()) View.GONE else View.VISIBLE

        updateCountLabel()

        // With no title, the count label gets an 11 dp top margin converted to pixels; at density
        // 2.0 that is 22 px.
        if (titleLabel.getText().isNullOrBlank()) {
            (countLabel.layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = (11 * resources.displayMetrics.density).toInt()
        }

        tableView.adapter = TournamentListAdapter(
            this,
            8,
        )
        tableView.layoutManager = LinearLayoutManager(activity)
        tableView.addOnScrollListener(
            androidx.recyclerview.widget.x_2(
                    this,
                    4
            )
        )
        tableView.addItemDecoration(androidx.recyclerview.widget.v_2(tableView.context))
        loadNextPage()
    }

    fun setPlayerGroup(group: PlayerGroup) {
        // The generation is bumped before the state reset, so requests still tagged with the old
        // value belong to the previous group.
        loadGeneration++
        playerGroup = group
        updateCountLabel()
        items = ArrayList()
        nextIndex = 0
        itemsById = LinkedHashMap()
        pendingLoads = 0
        loadNextPage()
    }

    val tableView: RecyclerView
        get() = binding!!.headerView as RecyclerView

    val titleLabel: TextView
        get() = binding!!.tertiaryView as TextView

    val countLabel: TextView
        get() = binding!!.secondaryView as TextView

    fun getPlayerGroup() = playerGroup

    // Requests the next page of player profiles unless loading is finished or still running
    fun loadNextPage() {
        // The list is finished, or the previous page still has requests in flight.
        if (nextIndex == -1 || pendingLoads > 0) {
            return
        }
        // For an empty group, loading is marked finished and one task is posted to the main looper
        // after 100 ms.
        if (playerGroup.count == 0) {
            nextIndex = -1
            if (!retryScheduled) {
                retryScheduled = true
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 21), 100)
            }
            return
        }
        val generation = loadGeneration
        // With count 30, the first call requests 0 to 24 and sets nextIndex to 25. The second
        // requests 25 to 29, then hits index 30 and sets -1. With count exactly 25, the second
        // call sets -1 at once without requesting anything.
        val endIndex = nextIndex + pageSize
        var index = nextIndex
        while (index < endIndex) {
            if (index >= playerGroup.count) {
                nextIndex = -1
                return
            }
            pendingLoads++
            val profileId = playerGroup.playerPaths[index] as String
            // The callback receives this fragment, the generation captured above and the profile
            // id.
            PlayerRepository.fetchPlayer(
                    profileId,
                    PlayerFetchLambda(
                        this,
                            generation,
                            3,
                            profileId
                    )
            )
            index++
        }
        nextIndex += pageSize
    }

    open fun setupAdapter() {
        // Works only on an EditableMemberListFragment instance; on any other class the cast throws
        // ClassCastException.
        val swipeHandler: ItemTouchHelper.Callback = SwipeCallback(this as EditableMemberListFragment, requireContext(),
            1)
        val touchHelper = ItemTouchHelper(swipeHandler)
        touchHelper.attachToRecyclerView(tableView)
    }

    open fun openPlayerProfile(holder: ListItemHolder) {
        val position = holder.startPos
        // Positions not yet backed by a loaded profile are ignored.
        if (position >= items.size) {
            return
        }
        // The profile path and name are passed as arguments. The push requires the host activity
        // to be MainActivity.
        ProfileFragment()
            .apply {
                arguments = toBundle(
                    "BV_PPFVIEW" to items[position].path,
                    "BV_PTITTY" to items[position].name
                )
            }
            .also {
                (activity as MainActivity).pushFragment(it)
            }
    }

    fun updateCountLabel() {
        val count = playerGroup.count
        // A count of 1 gives "1 member"; 0 and 2 give "0 members" and "2 members".
        countLabel.text = "$count ${memberWord(count != 1)}"
    }

    open fun memberWord(plural: Boolean) = when {
        plural -> "members"
        else -> "member"
    }

    companion object {
        const val TITLE = "BV_VTITLE"
        const val PLAYER_GROUP = "BV_PLIST"
    }
}
