/*
 * Shows one bracket of one game's division as a list and builds its menu from the game's current
 * state. onCreate reads the game and the two ids from the arguments, and the bracket property
 * resolves the bracket through the game on each read, so it follows whichever game object is
 * current. Between onViewCreated and onDestroyView the fragment listens for GAME_SNAP_UPDATE;
 * onResult swaps in a newer snapshot of the same game, refreshes the list and rebuilds the menu.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthSession
import app.jalrivik.ObserverRegistry
import app.binding.MessageBinding
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.BracketPlay
import app.model2.Game
import app.model2.TournamentData
import app.views.ViewLookup

class BracketManualShifterFragment : app.tournament.BaseMenuFragment(), app.jalrivik.ResultListener {

    lateinit var game: Game
    var divisionId: Int? = null
    var bracketPlayerId: Int? = null

    var binding: MessageBinding? = null

    /**
     * Items are added only for a user the game counts as invited; docId stays null when nobody is
     * signed in or no user document path is known, and that null goes to isInvited unchanged.
     */
    override fun clearMenu() {
        super.clearMenu()

        // check invites ...
        val docId = if (AuthSession.getInstance().currentUser != null && SignInHelpers.userDocPath != null)
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!)?.g()
        else
            null
        if (!game.isInvited(docId))
            return

        // check num matches
        val matches = bracket.matches
        // Counts the sides that have players, summed over all matches: one full match plus one
        // half-filled match gives 2 + 1 = 3, which offers bracket editing, while a single
        // one-sided match gives 1 and hides it.
        val availableMatchCount = matches.map { match ->
            (if (match.teamAHasPlayers()) 1 else 0) + (if (match.teamBHasPlayers()) 1 else 0)
        }.sum()

        if (availableMatchCount > 1) {
            addToCurrentMenu("Manually Adjust Bracket", ManualBracketAdjustAction(this, ACTION_EDIT_BRACKET))
        }

        // check can edit match configuration
        val divisionStatus = game.getDivisionTournamentStatus(divisionId)
        if (divisionStatus.value <= 5) {
            addToCurrentMenu("Edit Match Configuration", ManualBracketAdjustAction(this, ACTION_EDIT_MATCH_CONFIGURATION))
        }
    }

    override fun actionBarTitle(): String {
        return bracket.bracketName
    }
    
    val resultListener = ResultListenerLambda(this, 4)

    override fun loadData() {
        app.fragments.FragmentResultBus.setFragmentResultListener(this, FRAGMENT_RESULT_KEY, resultListener)
    }

    /**
     * Looked up again on every read, and both !! assertions throw if the division or bracket id
     * matches nothing in the current game.
     */
    val bracket: BracketPlay
        get() {
            val data = getPlayerBracket()
            return data!!.findBracketPlay(bracketPlayerId)!!
        }

    fun getPlayerBracket(): TournamentData? {
        return game.getDivision(divisionId)
    }

    override fun onResult(type: app.jalrivik.ResultEvent, results: Map<String, Any>?) {
        if (type ==app.jalrivik.ResultEvent.GAME_SNAP_UPDATE && binding != null && !isDetachedFromHost()) {
            val snapGame = results?.get("game")
            if (snapGame is Game) {
                // Snapshots for other games share the event type, so only one with the same
                // docPath replaces the field; writing it back into the arguments lets a re-created
                // fragment start from the newest copy.
                if (snapGame.docPath == this.game.docPath) {
                    game = snapGame
                    arguments?.putParcelable(F_GAME, game)
                    (binding!!.contentView as RecyclerView).adapter?.notifyDataSetChanged()
                    clearMenu()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        game = arguments?.getParcelable(F_GAME)!!
        // A missing key comes back as the -1 default, which the checks below turn into null.
        divisionId = arguments?.getInt(F_DIVISION_ID, -1)
        bracketPlayerId = arguments?.getInt(F_BRACKET_ID, -1)
        if (divisionId != null && divisionId == -1)
            divisionId = null
        if (bracketPlayerId != null && bracketPlayerId == -1)
            bracketPlayerId = null
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        setHasOptionsMenu(true)

        val view = inflater.inflate(2131558526, container, false)
        // the list is a direct child of the root layout
        val recyclerView = ViewLookup.findChildViewById(view, 2131363276) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363276))
        val root = view as ConstraintLayout

        val viewBinding = MessageBinding(2, recyclerView, root)

        binding = viewBinding

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.unregister(this, app.jalrivik.ResultEvent.GAME_SNAP_UPDATE) // onViewCreated registers again

        // Cleared so onResult, which checks for null, stops updating a view that no longer exists.
        binding = null
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.contentView as RecyclerView).adapter = TournamentListAdapter(this, 11)

        (binding!!.contentView as RecyclerView).layoutManager = LinearLayoutManager(activity)

        ObserverRegistry.register(this, app.jalrivik.ResultEvent.GAME_SNAP_UPDATE)

        (binding!!.contentView as RecyclerView).adapter?.notifyDataSetChanged()
    }

    companion object {
        const val F_GAME = "BV_GAME"
        const val F_DIVISION_ID = "BV_DID"
        const val F_BRACKET_ID = "BV_BPID"
        /**
         * Action codes handed to ManualBracketAdjustAction by clearMenu.
         */
        const val ACTION_EDIT_BRACKET = 0
        const val ACTION_EDIT_MATCH_CONFIGURATION = 1
        const val FRAGMENT_RESULT_KEY = "BracketManualShifterFragmentResult"
    }
}
