/*
 * Builds a new team from an event's attendees and returns it as a TeamEntry. onCreate reads the
 * event and optional division from the arguments, onCreateView binds the list, label and action
 * button, and onViewCreated loads attendee paths, drops those already on a team, orders them and
 * attaches the adapter. updateViews refreshes the list and label after selectedNames changes and
 * enables the Done item and action button only while at least one name is chosen. Both controls
 * finish with a copy of selectedNames.
 */
package app.tournament

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.jalrivik.fetchPlayers
import app.binding.NumberStepperBinding
import app.model2.Event
import app.model2.TeamEntry
import app.model2.TournamentData
import app.views.ViewLookup
import com.kg.torvevik.R

class AddTeamFragment : BaseMenuFragment() {
    override fun actionBarTitle() = "Add Team"

    lateinit var game: Event
    /**
     * Null means the team is added at event level; a missing BV_DID argument arrives as -1 and is
     * mapped to null.
     */
    var divisionId: Int? = null
    lateinit var division: TournamentData
    /**
     * Set only while the view exists (onCreateView to onDestroyView); the methods that read it
     * with !! throw outside that window.
     */
    var binding: NumberStepperBinding? = null
    var doneItem: MenuItem? = null
    var playerIds = ArrayList<String>()
    val selectedNames = ArrayList<String>()

    fun updateViews() {
        val binding = binding!!
        (binding.valueView as RecyclerView).adapter?.notifyDataSetChanged()

        if (selectedNames.isEmpty()) {
            (binding.labelView as TextView).text = "..."
        }
        else {
            // Snapshot taken now, so the label shows the names as they were at this call whenever
            // the fetchPlayers callback runs.
            val names = ArrayList(selectedNames)
            val team = TeamEntry(selectedNames.first(), selectedNames)
            selectedNames.fetchPlayers { _, _ ->
                (binding.labelView as TextView).applyTeamName(team, names)
            }
        }
        doneItem?.isEnabled = selectedNames.isNotEmpty()
        binding.actionView.isEnabled = selectedNames.isNotEmpty()
    }

    fun refreshAvailability() {
        // Stays null when there is no coed split. A division found by divisionId decides the
        // split, otherwise the event does; with a split the flag is true for an even count, e.g. 4
        // ids give true and 5 give false.
        var seekBoy: Boolean? = null
        val div = game.findDivision(divisionId)
        val needsSplit = if (div != null) (div.coedSplit) else (game.coedSplit)
        if (needsSplit) {
            seekBoy = (playerIds.size % 2 == 0)
        }
        // The flag is passed wrapped in a Ref to PlayerNameComparator, and playerIds is then
        // reordered in place.
        val comparator = Comparator(app.tournament.PlayerNameComparator(Ref.ObjectRef<Boolean?>().also { it.element = seekBoy }, this))
        playerIds.sortWith(comparator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BV_GAME must hold an Event; if it is absent the cast throws and the fragment fails to
        // create.
        game = arguments?.getParcelable<Parcelable>("BV_GAME") as Event
        val did = arguments?.getInt("BV_DID", -1)
        divisionId = if (did == -1) null else did
        division = game.getDivision(divisionId)!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val item = menu.add("Done")
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setOnMenuItemClickListener {
            // A fresh copy, so later edits to selectedNames do not change the returned team.
            finishWithResult(TeamEntry("unique_id", ArrayList(selectedNames)))
            true
        }
        doneItem = item
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        val view = inflater.inflate(R.layout.dialog_number_stepper, container, false)
        // each required child is looked up in turn; the first one missing is reported
        var missingId = 2131363276
        val listView = ViewLookup.findChildViewById(view, 2131363276) as RecyclerView?
        if (listView != null) {
            missingId = 2131363290
            if ((ViewLookup.findChildViewById(view, 2131363290) as TextView?) != null) {
                missingId = 2131363296
                val labelView = ViewLookup.findChildViewById(view, 2131363296) as TextView?
                if (labelView != null) {
                    missingId = 2131363455
                    val actionButton = ViewLookup.findChildViewById(view, 2131363455) as Button?
                    if (actionButton != null) {
                        val root = view as ConstraintLayout
                        // The second looked-up view is only checked for presence and is not kept
                        // in the binding.
                        binding = NumberStepperBinding(root, listView, labelView, actionButton, 0)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerIds = game.sortedAttendeePaths()
        // Attendees already on a team entry of the event or a division are dropped before sorting.
        playerIds.removeAll { ActionLambda(this, 0)(it) == true }
        // Runs after filtering, so the even or odd count that refreshAvailability uses is of the
        // remaining attendees.
        refreshAvailability()

        val binding = binding!!
        (binding.valueView as RecyclerView).adapter = TournamentListAdapter(this, 1)
        (binding.valueView as RecyclerView).layoutManager = LinearLayoutManager(activity)

        doneItem?.isEnabled = selectedNames.isNotEmpty()
        binding.actionView.setOnClickListener {
            finishWithResult(TeamEntry("unique_id", ArrayList(selectedNames)))
        }
    }
}
