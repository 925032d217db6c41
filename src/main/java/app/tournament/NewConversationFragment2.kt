/*
 * Reuses the invite-friends picker, limited to players and lists and given a blank Game, to start
 * a conversation. submitGame picks the path from the number selected: none closes the activity,
 * one creates the conversation at once, and two or more first ask for a title through
 * NewConversationFragment. The title result returns on simpleTitleEditDialog to
 * titleDialogListener. returnResult hands the new conversation path back to the calling activity.
 */
package app.tournament

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.PickerMode
import app.fragments.FragmentResultBus
import app.model2.Game
import app.ui.helpers.AppComposeHelpers

class NewConversationFragment2 : InviteFriendsFragment(), ModalResultListener {
    /**
     * Holds the selection between submitGame and the title dialog's result; it stays null on the
     * zero-player and one-player paths.
     */
    var selectedPlayers: ArrayList<String>? = null
    val titleDialogListener = ResultListenerLambda(this, 0)

    init {
        inviteMode = PickerMode.PLAYERS_AND_LISTS_ONLY
        game = Game()
    }

    override val title: String?
        get() = "New Conversation"

    override fun submitGame() {
        val players = invitePresenter?.collectSelectedPaths(true)
        if (players.isNullOrEmpty()) {
            activity?.finish()
        } else if (players.size == 1) {
            AppComposeHelpers.createConversation(parentFragmentManager, players, null, this)
        } else {
            // need to get convo title
            selectedPlayers = players
            val dlg = NewConversationFragment()
            dlg.show(parentFragmentManager, "convo_title_frag")
        }
    }

    /**
     * Each extra is added only when its value is non-null, and the activity finishes with
     * RESULT_OK either way.
     */
    override fun returnResult(cpath: String?, numBlocked: Int?) {
        val intent = Intent()
        if (cpath != null) {
            intent.putExtra("BV_NEW_CPATH", cpath)
        }
        if (numBlocked != null) {
            intent.putExtra("BV_NUM_BLOCKED", numBlocked)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the title result can arrive after submitGame shows the dialog.
        FragmentResultBus.setFragmentResultListener(this, "simpleTitleEditDialog") { k, b -> titleDialogListener(k, b) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        createMenuItem?.let {
            it.title = "Done"
            it.isEnabled = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitePresenter?.let {
            it.defaultCountText = "Select players"
            it.updateCountLabel()
            it.maxInvites = 50
        }
        // hide hint header
        hintView.visibility = View.GONE
        // adjust search bar to have low margin on top
        val searchLayoutParams = searchBar.layoutParams as ConstraintLayout.LayoutParams
        val scale = resources.displayMetrics.density
        // Converts 12 dp to pixels: at density 2.0 the top margin becomes 24 px, and at 1.5 it
        // becomes 18 px.
        searchLayoutParams.topMargin = (scale * 12).toInt()
    }
}
