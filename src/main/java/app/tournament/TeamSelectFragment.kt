/*
 * Lets the user pick a team from one division of a game for a new team entry. onCreate reads the
 * game, an optional division id (-1 means none) and the new entry from the arguments.
 * onViewCreated first looks up matches for the new entry. It then starts one lookup per team entry
 * in the division, and each TeamLoadCallback shares a countdown of outstanding answers and a map
 * of results. A dropdown pick goes through ItemClickListener kind 9 to selectTeamAt, which maps
 * the position through teamIds into selectedTeamId.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import app.wrappers.ResultCallback
import app.binding.PitchBinding
import app.checkout.ItemClickListener
import app.model2.Game
import app.model2.TeamEntry
import app.model2.TournamentData
import util.Utils
import app.views.ViewLookup as Views
import kotlin.jvm.internal.Ref

class TeamSelectFragment : LoadingCoverFragment() {
    lateinit var game: Game
    /**
     * Null when BV_DID is missing or -1; getDivision passes it to game.getDivision as it is.
     */
    var divisionId: Int? = null
    lateinit var newTeamEntry: TeamEntry
    /**
     * Exists only between onCreateView and onDestroyView.
     */
    var binding: PitchBinding? = null
    /**
     * Stays -1 until selectTeamAt runs.
     */
    var selectedTeamId: Int = -1

    /**
     * Only the first button reacts to busy, and GONE removes it from the layout.
     */
    override fun setBusy(busy: Boolean) {
        (binding!!.firstView as Button).visibility = if (busy) View.GONE else View.VISIBLE
    }

    /**
     * After an error the first button's label changes to OK.
     */
    override fun showError(errorMessage: String) {
        super.showError(errorMessage)
        (binding!!.firstView as Button).text = "OK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null Game throws if BV_GAME is missing, so the game must be passed.
        game = arguments?.getParcelable<Game>("BV_GAME") as Game
        // A missing key, or missing arguments, gives -1 or null, and both become null here.
        divisionId = arguments?.getInt("BV_DID", -1).let { if (it == -1) null else it }
        newTeamEntry = arguments?.getParcelable<TeamEntry>("BV_NEW_TE") as TeamEntry
    }

    // Binds the views by hand and fails on the first missing one.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // id tracks the view being checked, so the exception below names the first missing one.
        val view = inflater.inflate(2131558521, container, false)
        var id = 2131362140
        val firstButton = Views.findChildView(view, 2131362140) as Button?
        if (firstButton != null) {
            id = 2131362361
            if (Views.findChildView(view, 2131362361) as TextView? != null) {
                id = 2131362362
                if (Views.findChildView(view, 2131362362) as ConstraintLayout? != null) {
                    id = 2131362393
                    if (Views.findChildView(view, 2131362393) as TextView? != null) {
                        id = 2131362639
                        if (Views.findChildView(view, 2131362639) as ConstraintLayout? != null) {
                            id = 2131362822
                            if (Views.findChildView(view, 2131362822) as TextView? != null) {
                                id = 2131362823
                                val secondView = Views.findChildView(view, 2131362823) as TextView?
                                if (secondView != null) {
                                    id = 2131363015
                                    if (Views.findChildView(view, 2131363015) as ProgressBar? != null) {
                                        id = 2131363045
                                        val thirdButton = Views.findChildView(view, 2131363045) as Button?
                                        if (thirdButton != null) {
                                            id = 2131363300
                                            val selectLayout = Views.findChildView(view, 2131363300) as TextInputLayout?
                                            if (selectLayout != null) {
                                                id = 2131363301
                                                if (Views.findChildView(view, 2131363301) as LinearLayout? != null) {
                                                    id = 2131363302
                                                    if (Views.findChildView(view, 2131363302) as TextView? != null) {
                                                        id = 2131363379
                                                        if (Views.findChildView(view, 2131363379) != null) {
                                                            id = 2131363383
                                                            if (Views.findChildView(view, 2131363383) as TextView? != null) {
                                                                val root = view as ConstraintLayout
                                                                // Only the root, three found views and the selection
                                                                // layout are kept; the other views are only checked
                                                                // to exist.
                                                                binding = PitchBinding(
                                                                    root, firstButton, secondView,
                                                                    thirdButton, selectLayout, 8
                                                                )
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Valid only while the binding exists; it casts the stored view to the team selection input.
     */
    fun getTeamSelectLayout() = binding!!.fourthView as TextInputLayout

    /**
     * The division is looked up from the game on each call and is not cached.
     */
    fun getDivision(): TournamentData? = game.getDivision(divisionId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen needs the division to exist; the !! throws if it does not.
        val division = getDivision()!!
        // The new entry's own matches are requested before the per-team lookups below.
        division.findMatchesForEntryId(newTeamEntry.teamId, TeamSwapCallback(this, 2))

        // With no entries no lookups start, so the cover is not shown at all.
        if (getDivision()!!.teamEntries.isNotEmpty()) showLoading()
        val teamDivisions = mutableMapOf<Int, TeamEntry>()
        // An IntRef lets every TeamLoadCallback share one mutable count; it starts at the number
        // of entries, so three entries mean three answers to wait for.
        val answerCount = Ref.IntRef()
        answerCount.element = getDivision()!!.teamEntries.size
        for (teams in getDivision()!!.teamEntries) {
            // Each entry is wrapped in a one-item list, and its teamId list is wrapped again, so
            // each lookup covers a single team.
            val teamsWrapper = Utils.singleItemList(teams)
            val searchDivision = getDivision()
            val loadCallback = TeamLoadCallback(answerCount, this, teamDivisions, teams)
            searchDivision!!.findMatchesForTeamEntries(
                Utils.singleItemList(teamsWrapper.map { it.teamId }), false,
                ResultCallback(2, loadCallback)
            )
        }
        // Because of as?, an edit text that is not an AutoCompleteTextView leaves the item
        // listener unset.
        val selectView = getTeamSelectLayout().editText as? AutoCompleteTextView
        selectView?.setOnItemClickListener(ItemClickListener(this, 9))
        (binding!!.firstView as Button).setOnClickListener(SwapTeamClickListener(this, 0))
        (binding!!.thirdView as Button).setOnClickListener(SwapTeamClickListener(this, 1))
    }

    /**
     * The position indexes both teamIds and the adapter, so they must list teams in the same
     * order; a position past the end of teamIds throws.
     */
    fun selectTeamAt(position: Int) {
        selectedTeamId = teamIds[position]
        val selectView = getTeamSelectLayout().editText as? AutoCompleteTextView
        val adapter = selectView?.adapter as? HighlightArrayAdapter
        // setText with false shows the chosen name without filtering the dropdown again.
        adapter?.let {
            (it.getItem(position) as String?)?.let { selected ->
                (getTeamSelectLayout().editText as? AutoCompleteTextView)?.setText(selected, false)
            }
            // The highlight moves to the position even when the adapter item there is null.
            it.selectedPosition = position
        }
    }

    /**
     * Starts empty; selectTeamAt reads it by dropdown position.
     */
    var teamIds = listOf<Int>()
}
