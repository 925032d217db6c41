/*
 * Lets the user pick team entries from a pool, in order, to form one match: the first entries
 * picked make team A and the rest make team B. onCreate reads the game, pool and division from the
 * arguments, onCreateView builds the list panel binding, and onViewCreated attaches the list
 * adapter and the footer click handler. updateUi rebuilds the whole screen state from
 * selectedTeamEntryIds: it refreshes the list, looks up matches for the two partial teams, and
 * sets the header, the Done item and the footer from the selection size.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.kg.torvevik.R
import app.badge.BadgeLambda
import app.binding.ListPanelBinding
import app.callback.ResultCallback
import app.model2.Pool
import app.clicks.ClickDispatcher
import app.model2.Game
import app.model2.GameType
import app.model2.TournamentData

class AddMatchToPoolFragment : BaseMenuFragment() {

    override fun actionBarTitle() = "Add Match To Pool"

    lateinit var tournamentData: TournamentData

    lateinit var game: Game

    lateinit var pool: Pool

    lateinit var gameType: GameType

    /**
     * All team entries of the pool; teamEntryIdChoices starts as a separate ArrayList copy, so
     * changing the choices leaves this list untouched.
     */
    lateinit var teamEntryIdOptions: List<Int>

    var teamEntryIdChoices = arrayListOf<Int>()

    /**
     * Order matters: buildTeamPairs puts the first pairSize ids in team A and the remaining ones
     * in team B.
     */
    val selectedTeamEntryIds = arrayListOf<Int>()

    /**
     * Number of team entries in a full match, using integer division; for example, sideSize() 2
     * and teamEntrySize 1 give 2 * 2 / 1 = 4.
     */
    fun getMaxTeams(): Int = gameType.sideSize() * 2 / tournamentData.teamEntrySize

    // Splits the selection into the first team and everything selected after it.
    fun buildTeamPairs(): Pair<List<Int>, List<Int>> {
        // Entries per side. With pairSize 2 and 3 selected, team A is the first 2 ids and team B
        // is the last one; with 1 selected, restCount is -1 and team B is empty.
        val pairSize = gameType.sideSize() / tournamentData.teamEntrySize
        val fullSelected: List<Int> = selectedTeamEntryIds.toList()
        val teamAIds = fullSelected.take(pairSize)
        val restCount = fullSelected.size - pairSize
        val teamBIds = if (restCount > 0) {
            // restCount + pairSize equals fullSelected.size, so the sublist always runs to the end
            // of the selection.
            fullSelected.subList(pairSize, restCount + pairSize)
        } else emptyList()
        return teamAIds.toList<Int>() to teamBIds.toList<Int>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BV_DID is optional: a missing key gives -1, and a missing arguments bundle gives null,
        // and both end as a null division id.
        val did = arguments?.getInt("BV_DID", -1).takeIf { it != -1 }
        // BV_GAME and BV_POOL are required, and the !! throws if either is absent; the same
        // happens in the next line when getDivision returns null for did.
        game = arguments?.getParcelable("BV_GAME")!!
        tournamentData = game.getDivision(did)!!
        pool = arguments?.getParcelable("BV_POOL")!!
        teamEntryIdOptions = pool.teamEntryIds
        gameType = game.getDivisionGameType(did)
        teamEntryIdChoices = ArrayList(teamEntryIdOptions)
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Kept so updateUi and onViewCreated can enable Done only once the selection size equals
        // getMaxTeams().
        doneMenuItem = menu.add("Done").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener(MenuItemHandler(this@AddMatchToPoolFragment, 0))
        }
    }

    var doneMenuItem: MenuItem? = null

    var binding: ListPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, onCreateOptionsMenu is not called and doneMenuItem stays null.
        setHasOptionsMenu(true)
        val root = inflater.inflate(R.layout.list_panel, container, false)
        val primaryView: RecyclerView = ViewBindings.findChildViewById(root, R.id.primaryView)
            ?: missingId(root, R.id.primaryView)
        val secondaryView: TextView = ViewBindings.findChildViewById(root, R.id.secondaryView)
            ?: missingId(root, R.id.secondaryView)
        val tertiaryView: TextView = ViewBindings.findChildViewById(root, R.id.tertiaryView)
            ?: missingId(root, R.id.tertiaryView)
        val headerView: TextView = ViewBindings.findChildViewById(root, R.id.headerView)
            ?: missingId(root, R.id.headerView)
        val footerView: Button = ViewBindings.findChildViewById(root, R.id.footerView)
            ?: missingId(root, R.id.footerView)
        // footerView2 is only checked for presence; it is not passed into the binding.
        ViewBindings.findChildViewById<TextView>(root, R.id.footerView2)
            ?: missingId(root, R.id.footerView2)
        return ListPanelBinding((root as ConstraintLayout), primaryView, secondaryView, tertiaryView, headerView, footerView, 1).also { this.binding = it }.rootView
    }

    /**
     * Throws with the resource name, so a layout that lacks a required id fails at view creation
     * with a readable message.
     */
    private fun missingId(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! in updateUi or onViewCreated would throw until onCreateView runs
        // again.
        binding = null
    }

    fun updateUi() {
        (binding!!.primaryView as RecyclerView).adapter?.notifyDataSetChanged()
        val (teamAIds, teamBIds) = buildTeamPairs()
        // The selection is copied before it goes to BadgeLambda, so later edits to
        // selectedTeamEntryIds do not change what the callback receives.
        val selTeamEntryIds = selectedTeamEntryIds.toMutableList()
        tournamentData.findMatchesForTeamEntries(listOf(teamAIds, teamBIds), false, ResultCallback(BadgeLambda(7, this, selTeamEntryIds), 3))

        doneMenuItem?.setEnabled(selectedTeamEntryIds.size == getMaxTeams())
        // Header trace with pairSize 2 and a maximum of 4: 0 or 1 selected shows Select first
        // team, 2 or 3 shows Select second team, and 4 turns it into Matchup set.
        val pairSize = gameType.sideSize() / tournamentData.teamEntrySize
        (binding!!.headerView as TextView).text = if (selectedTeamEntryIds.size < pairSize) {
            "Select first team"
        } else {
            "Select second team"
        }
        if (selectedTeamEntryIds.size == getMaxTeams()) {
            (binding!!.headerView as TextView).text = "Matchup set"
        }
        binding!!.footerView.isEnabled = selectedTeamEntryIds.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.primaryView as RecyclerView).adapter = TournamentListAdapter(this, 0)
        (binding!!.primaryView as RecyclerView).layoutManager = LinearLayoutManager(activity)
        // doneMenuItem is still null here if the menu has not been created yet; the ?. then skips
        // it, and updateUi sets it on its next run.
        doneMenuItem?.setEnabled(selectedTeamEntryIds.size == getMaxTeams())
        binding!!.footerView.setOnClickListener(ClickDispatcher(this, 16))
    }

}
