package app.tournament

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.jalrivik.PickerMode
import app.model2.Event
import app.util2.ListUtils2

/**
 * Player picker for the invitees of a recurring event.
 * Instead of inviting, it returns the selected player paths to the calling activity.
 */
class RecurringInviteesFragment : InviteFriendsFragment() {

    init {
        inviteMode = PickerMode.PLAYERS_AND_LISTS_ONLY
        game = Event()
    }

    override val title: String get() {
        return "Recurring Event Invitees"
    }

    /**
     * Left empty so confirming stays possible with no one selected.
     */
    override fun updateCreateMenuEnabled() {
        // nothing - the confirm item stays enabled
    }

    override fun submitGame() {
        val currentAdapter = invitePresenter
        // No adapter gives an empty array; a null from collectSelectedPaths leaves the extra out
        // entirely.
        val paths = if (currentAdapter != null) currentAdapter.collectSelectedPaths(true) else emptyList()
        val intent = Intent()
        if (paths != null) {
            intent.putExtra("BV_PPATHS", paths.toTypedArray())
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments
        super.onCreate(savedInstanceState)
        // Players passed in by the caller start out selected
        val preselectedList = args?.getParcelableArrayList<Parcelable>("BV_SP_PRESELECTED")
            ?.let { ListUtils2.toList(it) }
            ?: emptyList()
        // Without the argument nothing starts out selected.
        preselectedInvites = preselectedList
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = createMenuItem
        item?.title = "Confirm"
        item?.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitePresenter?.defaultCountText = "Select players"
        invitePresenter?.updateCountLabel()
        // Caps the selection at 100 players.
        invitePresenter?.maxInvites = 100
        invitePresenter?.alreadyInvitedText = "already\nadded"
        inviteTextLabel.visibility = View.GONE
        // A 12 dp top margin in pixels
        val layoutParams = binding!!.swipeRefresh.layoutParams as ConstraintLayout.LayoutParams
        // Density is scaled first, then truncated: 2.75 gives 33 px.
        layoutParams.topMargin = (resources.displayMetrics.density * 12).toInt()
    }
}
