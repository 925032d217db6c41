/*
 * Asks the user to confirm declining a set of invitations whose paths come from the fragment
 * arguments. onCreate reads the paths. onCreateView inflates the layout, checks every required
 * view and wraps the needed ones in a PitchBinding. onViewCreated writes the count into the
 * question and attaches click listeners. The binding exists only from onCreateView to
 * onDestroyView, so setBusy and onViewCreated must run inside that window.
 */
package app.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PitchBinding
import com.kg.torvevik.R

class DeclineInvitesDialog : LoadingCoverFragment() {
	/**
	 * Null outside the view's lifetime; every read unwraps it with !!, so a call outside that
	 * window throws a NullPointerException.
	 */
	var binding: PitchBinding? = null
	/**
	 * Set in onCreate, which runs before onViewCreated reads its size.
	 */
	lateinit var invitationPaths: List<String>
	override fun setBusy(busy: Boolean) {
		val binding = this.binding!!
		// The confirm button is hidden while busy.
		binding.firstView.visibility = if (busy) View.GONE else View.VISIBLE
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val accessor = this.arguments
		// With no arguments, or no list under that key, this is empty and the question then reads
		// "decline 0 invites".
		invitationPaths = accessor?.getStringArrayList("BV_BIIP")?.toList().orEmpty()
	}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val root = inflater.inflate(R.layout.dialog_confirm_decline, container, false)
		// Each lookup throws with the resource name if the layout lacks that view. Several results
		// are discarded, so those lines only check that the view is present.
		val confirmButton = root.findViewById<Button>(R.id.cdx_confirm) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_confirm)}")
		root.findViewById<TextView>(R.id.cdx_title) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_title)}")
		root.findViewById<ConstraintLayout>(R.id.cdx_root) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_root)}")
		val declineButton = root.findViewById<Button>(R.id.cdx_cancel) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_cancel)}")
		val buttonContainer = root.findViewById<TextView>(R.id.cdx_buttons) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_buttons)}")
		root.findViewById<ConstraintLayout>(R.id.cdx_decline_layout) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_decline_layout)}")
		root.findViewById<ProgressBar>(R.id.cdx_loading) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_loading)}")
		root.findViewById<TextView>(R.id.cdx_never_again) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_never_again)}")
		val switch = root.findViewById<Switch>(R.id.cdx_never_again_switch) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_never_again_switch)}")
		root.findViewById<View>(R.id.cdx_transparent_dimmer) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_transparent_dimmer)}")
		root.findViewById<TextView>(R.id.cdx_warning_container) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cdx_warning_container)}")
		// The cast fails with ClassCastException unless the layout's root is a ConstraintLayout.
		val rootLayout = root as ConstraintLayout
		binding = PitchBinding(rootLayout, confirmButton, declineButton, buttonContainer, switch, 2)
		return rootLayout
	}
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Only a size of exactly 1 takes the singular; for example, 3 gives "Are you sure you want
		// to decline 3 invites?".
		val suffix = if (invitationPaths.size == 1) "invite" else "invites"
		val binding = this.binding!!
		(binding.thirdView as TextView).text = "Are you sure you want to decline ${invitationPaths.size} $suffix?"
		val binding2 = this.binding!!
		// Both views get the same listener class, holding this dialog; the second argument, 0 or
		// 1, selects which action it runs.
		binding2.firstView.setOnClickListener(InviteDeclineClickListener(this, 0))
		val binding3 = this.binding!!
		binding3.secondView.setOnClickListener(InviteDeclineClickListener(this, 1))
	}
}
