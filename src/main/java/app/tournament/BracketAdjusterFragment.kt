/*
 * Shows a bracket editor with a list of teams that can be reordered by dragging. onCreate reads
 * the tournament data and bracket play from the arguments. onCreateView builds a binding that
 * pairs a frame for the bracket drawing with a RecyclerView footer list. onViewCreated wires that
 * list, fills teams from filtered matches, copies every match into bracketMatches and posts a task
 * to the main looper. refreshBracket draws bracketMatches into the frame, so it needs binding to
 * be set, which holds only between onCreateView and onDestroyView.
 */
package app.tournament

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.BracketDrawer
import app.jalrivik.GameMessageCache
import app.binding.SimpleContainerBinding
import app.common.ItemPredicate
import app.dispatch.TaskRunnable
import app.model2.BracketPlay
import app.model2.Match
import app.model2.TeamSelection
import app.model2.TournamentData
import app.ui.util.ComposeUtils
import app.util2.ListUtils2
import com.kg.torvevik.R

class BracketAdjusterFragment : BaseMenuFragment() {

    lateinit var bracketPlay: BracketPlay
    lateinit var tournamentData: TournamentData
    var binding: SimpleContainerBinding? = null
    override fun actionBarTitle(): String = "Bracket Adjuster"

    override fun clearMenu() {
        super.clearMenu()
        val item = menu?.add("Save")
        item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // When menu is null, each safe call is skipped and no Save item appears.
        item?.setOnMenuItemClickListener(MenuItemHandler(this, 3))
    }

    /**
     * onViewCreated replaces teams as a whole, and entries returns this same list typed as a
     * read-only List.
     */
    var teams : ArrayList<TeamSelection> = ArrayList()
    val entries: List<TeamSelection> get() = teams
    var bracketMatches : List<Match> = listOf()

    /**
     * Throws if called while binding is null or there is no view. The width is reduced by 60dp, so
     * on a 1080px-wide view at density 2.0 the drawer gets 1080 - 120 = 960px. The height is the
     * content frame's current height, which is zero until layout has run.
     */
    fun refreshBracket() {
        val drawer = BracketDrawer(binding!!.contentView as FrameLayout,
            tournamentData,
            bracketPlay,
            resources
        )
        val width = requireView().width
        val mainActivity = GameMessageCache.activity
        drawer.draw(bracketPlay.seedingList.size,
            bracketMatches,
            Dimensions(width - (60 * resources.displayMetrics.density).toInt(), binding!!.contentView.height),
            false
        )
    }

    /**
     * Valid only while binding is set, and it depends on the footer view being a RecyclerView.
     */
    val tableView: RecyclerView  get() {
        return binding!!.footerView as RecyclerView
    }

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required, because a missing key makes the !! throw during onCreate.
        tournamentData = requireArguments().getParcelable("BV_TDATA")!!
        bracketPlay = requireArguments().getParcelable("BV_BRCKT")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.simple_container_layout, container, false)
        // A missing view fails fast with the resource name in the message, rather than failing
        // later inside the binding.
        val contentView = ComposeUtils.findViewByIdRecursive(root, R.id.content_view) as FrameLayout?
        if (contentView == null) {
            val missingId = root.resources.getResourceName(R.id.content_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val footerView = ComposeUtils.findViewByIdRecursive(root, R.id.footer_view) as RecyclerView?
        if (footerView == null) {
            val missingId = root.resources.getResourceName(R.id.footer_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The layout's root must be a ConstraintLayout or this cast throws.
        binding = SimpleContainerBinding(root as ConstraintLayout, contentView, footerView, 0)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding releases the destroyed view hierarchy, and any later binding!! access
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val adapter = TournamentListAdapter(this, 2)
        tableView.adapter = adapter
        tableView.layoutManager = LinearLayoutManager(activity)
        val decor = DividerItemDecoration(tableView.context, DividerItemDecoration.VERTICAL)

        tableView.addItemDecoration(decor)
        val itemTouchHelper = ItemTouchHelper(
            ReorderItemTouchCallback(this,
                requireContext(),
                0
            )
        )
        itemTouchHelper.attachToRecyclerView(tableView)

        // Each match that passes the filter adds teamA and then teamB, each only if it has
        // players, so a match yields zero to two entries in match order.
        teams = ListUtils2.toArrayList(ListUtils2.filter(ItemPredicate(29), bracketPlay.matches).flatMap { match ->
            val selected = ArrayList<TeamSelection>()
            if (match.teamAHasPlayers()) {
                selected.add(match.teamA)
            }
            if (match.teamBHasPlayers()) {
                selected.add(match.teamB)
            }
            selected
        })
        // Builds a new Match for each entry in the same order, so bracketMatches is a separate
        // list from bracketPlay.matches.
        bracketMatches = bracketPlay.matches.map { it ->
            Match(it.matchId, it.teamA, it.teamB, it.setConfigs)
        }
        // Posting defers the task to a later main-thread pass instead of running it inside
        // onViewCreated.
        Handler(Looper.getMainLooper()).post(TaskRunnable(this, 10))
    }
}
