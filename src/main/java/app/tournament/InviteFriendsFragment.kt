/*
 * Adapts the base fragment into an "invite more people" screen. onCreate reads three optional
 * string arrays from the launching intent: invited players, invited phone numbers and declines.
 * onViewCreated hides the base layout's filters, search and hints, and loads those lists into the
 * invite presenter. Send hands the invites to the presenter and opens a dialog tagged gi_load,
 * which onInviteFailed looks up again later to show the error. Success returns -1
 * (Activity.RESULT_OK) and finishes the activity. The share button opens a link dialog, and its
 * result comes back through eventLinkListener.
 */
package app.tournament

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bundles.BundleUtils.toBundle
import androidx.fragment.app.setFragmentResultListener
import app.jalrivik.ConnectionList

open class InviteFriendsFragment : BaseFragment() {
	/**
	 * These three fields are set only from non-empty intent arrays, so null means nothing was
	 * passed. onViewCreated copies them into the presenter.
	 */
	private var invitedPlayers: List<String>? = null
	private var declinedPlayers: List<String>? = null
	private var phoneInvitedPlayers: List<String>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The safe cast gives null when the extra is missing or is not a String array, and the
		// field then stays null.
		val invitedPlayers = activity?.intent?.getSerializableExtra("BV_AINVITES") as? Array<String>
		if (invitedPlayers != null && invitedPlayers.isNotEmpty()) {
			this.invitedPlayers = invitedPlayers.toList()
		}
		val invitedPhoneNumbers = activity?.intent?.getSerializableExtra("BV_APHINVITES") as? Array<String>
		if (invitedPhoneNumbers != null && invitedPhoneNumbers.isNotEmpty()) {
			phoneInvitedPlayers = invitedPhoneNumbers.toList()
		}
		val declines = activity?.intent?.getSerializableExtra("BV_PDECLINES") as? Array<String>
		if (declines != null && declines.isNotEmpty()) {
			declinedPlayers = declines.toList()
		}
		// The link dialog is shown on parentFragmentManager, the manager this listener is
		// registered with, so a result set there under this key reaches eventLinkListener.
		setFragmentResultListener(
			"generateEventLinkDialog",
			eventLinkListener
		)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		createMenuItem?.title = "Send"
		// Whether Send is enabled depends on the presenter's contact items, so the flag is worked
		// out again once the menu item exists.
		updateCreateMenuEnabled()
	}

	override val title: String?
		get() = "Invite More People"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The base layout's browsing controls are hidden, and the share button takes their place.
		binding!!.filterView.visibility = View.INVISIBLE
		contactsLabel.visibility = View.INVISIBLE
		searchBar.visibility = View.INVISIBLE
		binding!!.detailView.visibility = View.INVISIBLE
		binding!!.toggleButton.visibility = View.INVISIBLE
		binding!!.secondaryView.visibility = View.INVISIBLE
		hintView.visibility = View.INVISIBLE
		shareLinkButton.visibility = View.VISIBLE
		shareLinkButton.setOnClickListener {
			val dialog = GenerateEventLinkDialog()
			dialog.arguments = toBundle(
				EVENT_PATH to game
			)
			dialog.show(parentFragmentManager, "gel_show")
		}
		// density is scaled first, then the result is truncated to whole pixels
		(binding!!.swipeRefresh.layoutParams as ConstraintLayout.LayoutParams).topMargin =
			(resources.displayMetrics.density * 20).toInt()
		// hasStuff makes rebuildLists run at most once, and not at all when the intent carried no
		// lists.
		var hasStuff = false
		// Local copies of the mutable properties let the non-null smart cast hold inside each if.
		val invitedPlayers = invitedPlayers
		if (invitedPlayers?.isNotEmpty() == true) {
			invitePresenter?.setInvitedPlayers(invitedPlayers.toList())
			hasStuff = true
		}
		val phoneInvitedPlayers = phoneInvitedPlayers
		if (phoneInvitedPlayers?.isNotEmpty() == true) {
			invitePresenter?.phoneNumbers = ArrayList(phoneInvitedPlayers)
			hasStuff = true
		}
		val declinedPlayers = declinedPlayers
		if (declinedPlayers?.isNotEmpty() == true) {
			invitePresenter?.pendingPaths = ArrayList(declinedPlayers)
			hasStuff = true
		}
		if (hasStuff) {
			invitePresenter?.rebuildLists(false)
		}
	}

	override fun updateCreateMenuEnabled() {
		val item = createMenuItem
		// With no presenter or no contact list, the Send item stays disabled.
		item?.isEnabled = invitePresenter?.contactItems?.isNotEmpty() ?: false
	}

	override fun submitGame() {
		// The gi_load tag is how onInviteFailed finds this dialog again.
		invitePresenter?.sendInvites(game.docPath)
		val dialog = MessageDialogFragment()
		dialog.arguments = toBundle("BV_OKTXT" to "OK")
		dialog.show(parentFragmentManager, "gi_load")
	}
	override fun onInvitesSent(numSent: Int) {
		// Clears ConnectionList.needsReload, then returns -1 (RESULT_OK) to the caller with an
		// empty Intent.
		ConnectionList.needsReload = false
		val ret = Intent()
		getActivity()?.setResult(-1, ret)
		getActivity()?.finish()
	}
	override fun onInviteFailed(error: String?) {
		var message = "Invites failed to send."
		if (error != null) {
			// For example, the error "timeout" gives "Invites failed to send. timeout".
			message += " $error"
		}
		val dialog: MessageDialogFragment? = parentFragmentManager.findFragmentByTag("gi_load") as? MessageDialogFragment
		// If no dialog is found under gi_load, the cast gives null and the error is not shown.
		dialog?.showError(message)
	}

	private val eventLinkListener: (String, Bundle) -> Unit = { _, bundle ->
		val link = bundle.getString(EVENT_LINK)
		if (link != null) {
			val sharingIntent = Intent(Intent.ACTION_SEND)
			sharingIntent.type = "text/plain"
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join Our Event On ExampleApp!")
			sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
			startActivity(Intent.createChooser(sharingIntent, "Share link via"))
		}
	}
}
