/*
 * Lets a player pick a team in one tournament division and confirm or remove the choice, with the
 * Event, division id and optional player read from the fragment arguments in onCreate.
 * onCreateView checks the layout and keeps a binding that the button and field getters read, so
 * they work only until onDestroyView. onViewCreated fills invitedTeamIds in one of two ways.
 * Without a player, it queries this user's team invites and hands the result to CallbackHandler.
 * With a player, it takes the division's teams with open spots. setupTeamDropdown then turns those
 * ids into dropdown rows, and selectTeamAt keeps selectedIndex in step with the shown row.
 */
package app.tournament

import com.kg.torvevik.R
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
import androidx.viewbinding.ViewBindings
import app.auth.AuthSession
import app.jalrivik.PlayerRepository
import app.checkout.ItemClickListener
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.handlers2.CallbackHandler
import app.binding.NumberStepperBinding
import app.model2.Event
import app.model2.PlayerProfile
import app.model2.TournamentData
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.DocumentSnapshot

class TeamInviteFragment : LoadingCoverFragment() {
    /**
     * Set in onCreate from the "BV_GAME" argument, so it must not be read before then.
     */
    lateinit var game: Event

    /**
     * Chooses the mode: null lists the teams this user was invited to, non-null lists the
     * division's teams that still have room.
     */
    var player: PlayerProfile? = null

    // Team ids in the same order as the dropdown items; index 0 is -1 for "no team"
    var dropdownTeamIds: List<Int> = emptyList()

    // Team id picked in the dropdown, -1 when none is selected
    var selectedIndex: Int = -1

    /**
     * Team ids the dropdown is built from, refilled by showInvitedTeams or onViewCreated.
     */
    val invitedTeamIds = ArrayList<Int>()

    /**
     * Null when the "BV_DID" argument is -1 or the arguments are missing.
     */
    var divisionId: Int? = null

    /**
     * Created in onCreateView and cleared in onDestroyView; the getters below dereference it with
     * !!, so they throw outside that span.
     */
    var binding: NumberStepperBinding? = null

    /**
     * INVISIBLE rather than GONE keeps the buttons' space in the layout, so nothing jumps while a
     * request runs.
     */
    override fun setBusy(busy: Boolean) {
        this.confirmButton.setVisibility(if (busy) View.INVISIBLE else View.VISIBLE)
        this.removePlayerButton.setVisibility(if (busy) View.INVISIBLE else View.VISIBLE)

    }

    /**
     * After an error, the confirm button reads "OK" and the remove button leaves the layout.
     */
    override fun showError(message: String) {
        super.showError(message)
        this.confirmButton.setText("OK")
        confirmButton.setVisibility(View.VISIBLE)
        removePlayerButton.setVisibility(View.GONE)
    }

    val confirmButton: Button
        get() = binding!!.actionView as Button

    val removePlayerButton: Button
        get() = binding!!.valueView as Button

    val teamSelectLayout: TextInputLayout
        get() = binding!!.labelView as TextInputLayout

    /** The team tiles that the toggle opens under the field; closed until toggled. */
    val teamDropdownLayout: View
        get() = requireView().findViewById(R.id.tileGroup)

    /** Opens or closes the team tiles (shown and hidden at once, [animate] or not). */
    fun toggleTeamSelector(show: Boolean, animate: Boolean) {
        teamDropdownLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the division for divisionId in the game; null when the game has no such division.
     */
    val selectedTeam: TournamentData?
        get() = game.getDivision(divisionId)

    /**
     * Document ids must parse as integers, or toInt throws NumberFormatException.
     */
    fun showInvitedTeams(teams: List<DocumentSnapshot>) {
        this.invitedTeamIds.clear()

        val teamIds: List<Int> = teams.map { doc -> doc.id.toInt() }
        this.invitedTeamIds.addAll(teamIds)

        if (this.invitedTeamIds.isEmpty()) {
            showError("You have not been invited to any other teams.")
        } else {
            // Captains of unnamed teams, whose names must be loaded
            val teams2 = ArrayList<String>()
            // Only unnamed teams need their captain's profile, because named teams show their own
            // name in the dropdown.
            for (teamId in invitedTeamIds) {
                val teamEntry = selectedTeam?.findTeamEntryById(teamId)
                val captain: String? =
                    if (teamEntry != null && teamEntry.teamName == null) teamEntry.teamCaptain else null
                if (captain != null) {
                    teams2.add(captain)
                }
            }
            // Runs even when no captain was collected, so TeamChangeHandler is reached on every
            // non-empty invite list.
            PlayerRepository.fetchPlayers(teams2, TeamChangeHandler(this, 3))
        }
    }

    /**
     * Each row takes the team name, or the captain's display name, or "team <id>". For example,
     * invites [4, 7] where 4 is named "Alpha" and 7 has no name or loaded captain give rows ["No
     * team selected", "Alpha", "team 7"] and ids [-1, 4, 7].
     */
    fun setupTeamDropdown() {
        val teams = ArrayList<String?>()
        val teamIds = ArrayList<Int>()
        // Ids with no entry in the selected division are skipped, so rows and ids stay the same
        // length.
        for (id in this.invitedTeamIds) {
            val teamEntry = selectedTeam?.findTeamEntryById(id)
            if (teamEntry != null) {
                val captain: PlayerProfile? = PlayerRepository.getPlayer(teamEntry.teamCaptain)
                var name = teamEntry.teamName
                if (name == null) {
                    name = captain?.displayName() ?: "team $id"

                }
                teams.add(name)
                teamIds.add(teamEntry.teamId)
            }
        }
        // With a player set, an empty list still builds a dropdown holding only the placeholder.
        if (teams.isEmpty()&&player==null) {
            showError("Could not load teams. Please close and try again.")
            return
        }


        // The placeholder row at position 0 pairs with id -1, so dropdownTeamIds stays aligned
        // with the adapter items.
        teams.add(0, if (teams.isEmpty()) "All teams full" else "No team selected")
        teamIds.add(0, -1)
        dropdownTeamIds = teamIds
        val adapter = HighlightArrayAdapter(
            requireContext(),
            teams as List<Any>
        )
        val autoCompleteTextView =
            teamSelectLayout.getEditText() as? AutoCompleteTextView
        autoCompleteTextView?.setAdapter(adapter)
        // Starts on the placeholder, so selectedIndex is -1 until the user picks a team.
        selectTeamAt(0)
        teamSelectLayout.requestFocus()
    }

    /**
     * Stores the team id at pos, not pos itself; a pos outside dropdownTeamIds throws.
     */
    fun selectTeamAt(pos: Int) {
        this.selectedIndex = dropdownTeamIds.get(pos)
        val actv = teamSelectLayout.getEditText() as? AutoCompleteTextView
        val adapter = actv?.getAdapter() as? HighlightArrayAdapter
        if (adapter != null) {
            // setText with filter false shows the chosen name without opening the suggestion list.
            val team = adapter.getItem(pos) as String?
            if (team != null) {
                (teamSelectLayout.getEditText() as? AutoCompleteTextView)?.setText(
                    team,
                    false
                )
            }
            adapter.selectedPosition = pos
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is absent, so the fragment must always be created with a
        // game.
        game = arguments?.getParcelable<Event>("BV_GAME") as Event
        val tid = arguments?.getInt("BV_DID", -1)

        divisionId = if ((tid == -1)) null else tid
        player = arguments?.getParcelable<PlayerProfile>("BV_PLYR")
    }


    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup runs only when the one before it succeeded, and missingId is advanced first.
        // When a view is absent, missingId names it for the exception. Only four of the views
        // found go into the binding.
        val root = inflater.inflate(
            R.layout.team_invite_layout,
            container,
            false
        )

        // Id of the first required view that could not be found
        var missingId = R.id.confirmButton
        val button = ViewBindings.findChildViewById<Button>(root, R.id.confirmButton)
        if (button != null) {
            missingId = R.id.label
            if (ViewBindings.findChildViewById<TextView>(root, R.id.label) != null) {
                missingId = R.id.playerMenu
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.playerMenu) != null) {
                    missingId = R.id.sharedLayer
                    if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.sharedLayer) != null) {
                        missingId = R.id.progressBar
                        if (ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar) != null) {
                            missingId = R.id.removePlayerButton
                            val button1 = ViewBindings.findChildViewById<Button>(root, R.id.removePlayerButton)
                            if (button1 != null) {
                                missingId = R.id.teamSelectLayout
                                val layout = ViewBindings.findChildViewById<TextInputLayout>(root, R.id.teamSelectLayout)
                                if (layout != null) {
                                    missingId = R.id.tileGroup
                                    if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.tileGroup) != null) {
                                        missingId = R.id.titleText
                                        if (ViewBindings.findChildViewById<TextView>(root, R.id.titleText) != null) {
                                            missingId = R.id.toggleButton
                                            if (ViewBindings.findChildViewById<View>(root, R.id.toggleButton) != null) {
                                                missingId = R.id.autoCompleteTextView
                                                if (ViewBindings.findChildViewById<TextView>(root, R.id.autoCompleteTextView) != null) {
                                                    // The layout's root view must be a ConstraintLayout,
                                                    // or this cast throws.
                                                    val rootLayout = root as ConstraintLayout
                                                    binding = NumberStepperBinding(rootLayout, button, button1, layout)
                                                    return rootLayout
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
        // Reached only when a view was not found; its resource name goes into the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (player == null) {
            removePlayerButton.setVisibility(View.GONE)
        }

        // A document is built only when someone is signed in and a user document path is known.
        // Otherwise no teams load, but the listeners below are still attached.
        val currentUserDoc =
            if (AuthSession.instance().currentUser != null && SignInHelpers.userDocPath != null) {
                FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
            } else {
                null
            }
        if (currentUserDoc != null) {
            val userId = currentUserDoc.id
            if (userId != null) {
                // Nothing loads unless the game has this division.
                if (game.hasDivision(divisionId, true)) {
                    if (player == null) {
                        showLoading()
                        val matchQuery = FirestoreProvider.firestore().document(
                            game.docPath
                        )
                            .collection("teaminvites")
                            .whereArrayContains("invitees", userId)
                        // The query result goes to CallbackHandler, which is handed this fragment.
                        matchQuery.get()
                            .continueWith(CallbackHandler(this, 3))
                    } else {
                        // Teams of this division that still have open spots
                        val invites = selectedTeam!!.teamEntries.filter { teamEntry ->
                            teamEntry.players.size < selectedTeam!!.teamEntrySize
                        }.toMutableList()
                        // Drops every open team for which TeamChangeHandler(this, 0) returns true.
                        invites.removeAll { TeamChangeHandler(this, 0)(it) as Boolean }
                        invitedTeamIds.clear()
                        this.invitedTeamIds.addAll(
                            invites.map { teamEntry -> teamEntry.teamId }
                        )
                        if (invitedTeamIds.isEmpty() && player==null) this.showError("There are no other teams with open spots.")
                        else {
                            setupTeamDropdown()
                        }
                    }
                }
            }
        }

        (this.teamSelectLayout.getEditText() as? AutoCompleteTextView)?.onItemClickListener = ItemClickListener(
            this,
            2
        )
        // Both buttons use the same listener class, told apart by the ids 0 and 1.
        confirmButton.setOnClickListener(TeamChangeClickListener(this, 0))
        removePlayerButton.setOnClickListener(TeamChangeClickListener(this, 1))
    }
}
