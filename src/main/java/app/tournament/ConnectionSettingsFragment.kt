/*
 * Shows a dialog of connection switches (block, mute public posts, mute invites, no DMs) for one
 * other player and wires Save to a click dispatcher. The arguments read in onCreate decide how it
 * starts. A passed PlayerConnection is bound at once in onViewCreated. Otherwise, when the loading
 * flag is set, a loading cover stays up while the connection document is fetched from Firestore
 * under the signed-in user's document. bindConnection fills the switches and swaps the cover for
 * the content, while showError swaps it for a message instead. The view binding exists only
 * between onCreateView and onDestroyView, so async callbacks check it before touching views.
 */
package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Switch

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.model2.PlayerConnection

import app.binding.MatchListBinding
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.dispatch.SignInHelpers

class ConnectionSettingsFragment : DialogFragment() {
    lateinit var otherPlayerPid: String
    var connection: PlayerConnection? = null
    private var showLoading = false
    private var _binding: MatchListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!

    val blockSwitch : Switch
        get() = binding.blockSwitch

    val convosSwitch : Switch
        get() = binding.convosSwitch

    val muteInvitesSwitch : Switch
        get() = binding.muteInvitesSwitch

    val mutePublicPostSwitch : Switch
        get() = binding.mutePublicPostSwitch

    val loadingCoverView : ConstraintLayout
        get() = binding.loadingCoverView
    val saveButton: Button
        get() = binding.saveButt

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument, a fixed fallback id is used as the connection document id.
        otherPlayerPid = arguments?.getString("BV_OPPID") ?: "players/blah"
        connection  = arguments?.getParcelable("BV_CNCTN")
        showLoading = arguments?.getBoolean("BV_CLOAD", false) ?: false
    }

    override fun onCreateView(
            inflater: android.view.LayoutInflater,
            container: android.view.ViewGroup?,
            savedInstanceState: android.os.Bundle?
    ): android.view.View { _binding = MatchListBinding.inflateConnectionSettings(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val savedConnection = connection
        if(savedConnection != null) {
            bindConnection(savedConnection)
        }
        else if(showLoading) {
            loadingCoverView.visibility = View.VISIBLE
            saveButton.visibility = View.INVISIBLE
            // With no signed-in user or no user document path there is nothing to fetch, and the
            // early return leaves the loading cover up and Save hidden.
            val doc = if(getFirebaseAuth().currentUser == null || SignInHelpers.userDocPath == null)
                null else FirestoreProvider.firestore.document(SignInHelpers.userDocPath!!)

            if(doc == null) return
            // The _binding checks drop results that arrive after the view is gone. A missing
            // document makes toObject return null, so the cover stays up.
            doc.collection("connections").document(otherPlayerPid)
                .get()
                .addOnSuccessListener { snapDoc -> if(_binding != null) snapDoc.toObject(PlayerConnection::class.java)?.let { bindConnection(it) } }
                .addOnFailureListener { if(_binding != null) showError(it.localizedMessage) }
        }
    }

    fun bindConnection(connection: PlayerConnection) {
        // A bound connection gives back the content and Save that the loading cover took.
        loadingCoverView.visibility = View.INVISIBLE
        saveButton.visibility = View.VISIBLE
        mutePublicPostSwitch.isChecked = connection.mutePublicPosts
        muteInvitesSwitch.isChecked = connection.muteInvites
        convosSwitch.isChecked = connection.noDMs
        blockSwitch.isChecked = connection.blocked

        // A blocked connection starts with the other three switches visible but disabled;
        // unchecking Block later re-enables them.
        mutePublicPostSwitch.isEnabled = !blockSwitch.isChecked
        muteInvitesSwitch.isEnabled = !blockSwitch.isChecked
        convosSwitch.isEnabled = !blockSwitch.isChecked

        // Checking Block hides the other switches with an animated transition but keeps their
        // checked state; unchecking shows them again without a transition.
        blockSwitch.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                val contentLayout = binding.contentLayout
                TransitionManager.beginDelayedTransition(contentLayout)
                mutePublicPostSwitch.visibility = View.INVISIBLE
                muteInvitesSwitch.visibility = View.INVISIBLE
                convosSwitch.visibility = View.INVISIBLE
            } else {
                mutePublicPostSwitch.visibility = View.VISIBLE
                muteInvitesSwitch.visibility = View.VISIBLE
                convosSwitch.visibility = View.VISIBLE
                mutePublicPostSwitch.isEnabled = true
                muteInvitesSwitch.isEnabled = true
                convosSwitch.isEnabled = true
            }
        }

        saveButton.setOnClickListener(app.clicks.ClickDispatcher(this, 28))
    }

    /**
     * Save stays hidden from the loading state, the message replaces the title, and touches
     * outside the dialog may cancel it.
     */
    fun showError(msg: String?) {
        loadingCoverView.visibility = View.INVISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.titleText.text = msg
        dialog?.setCanceledOnTouchOutside(true)
    }

}
