/*
 * Shows four related privacy switches in an untitled dialog and reports their final states to the
 * caller when the dialog closes. onCreate copies five boolean flags from the arguments,
 * onCreateView binds the switches into binding, and onViewCreated seeds their checked and enabled
 * states and adds listeners that keep the enable rules in step. onDismiss posts the four checked
 * states under "pubDetailsDialog" unless suppressDismissResult is set. The switch getters need
 * binding, so they work only between a successful onCreateView and onDestroyView.
 */
package app.tournament

import com.kg.torvevik.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PitchBinding
import app.fragments.FragmentResultBus
import app.views.ViewLookup as ViewUtils
import bundles.BundleUtils

class PublicDetailsDialog: BaseDialogFragment() {

    // App UI elements.
    var binding: PitchBinding? = null
    /**
     * Each getter force-unwraps binding, so reading it before the view is bound or after
     * onDestroyView throws.
     */
    val publicSwitch: Switch get() = binding!!.thirdView as Switch
    val showProfileSwitch: Switch get() = binding!!.fourthView as Switch
    val openAccessSwitch: Switch get() = binding!!.secondView as Switch
    val notifyNearbySwitch: Switch get() = binding!!.firstView as Switch

    // Data fields.
    var isPublic = false
    var showProfile = false
    var openAccess = false
    var notifyNearby = false
    /**
     * When false, the nearby switch stays unchecked and disabled whatever notifyNearby says.
     */
    var notifyNearbyEnabled = false


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key both give false.
        isPublic = arguments?.getBoolean("BV_SPUB") ?: false
        showProfile = arguments?.getBoolean("BV_SSHOWP") ?: false
        openAccess = arguments?.getBoolean("BV_SOPENA") ?: false
        notifyNearby = arguments?.getBoolean("BV_NNRBY") ?: false
        notifyNearbyEnabled = arguments?.getBoolean("BV_NNRBYENBLD") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pitch, container, false)
        // Bind the required child views; the id of the first missing one is reported.
        var id = R.id.pubDetailsTitle
        // id is updated before each lookup, so on failure it names the first view not found; for
        // example, if only the public switch is absent, id ends as R.id.publicSwitch.
        if (ViewUtils.findChildViewById(view, R.id.pubDetailsTitle) as TextView? != null) {
            id = R.id.notifyNearbySwitch
            val notifyNearbyView = ViewUtils.findChildViewById(view, R.id.notifyNearbySwitch) as Switch?
            if (notifyNearbyView != null) {
                id = R.id.openAccessSwitch
                val openAccessView = ViewUtils.findChildViewById(view, R.id.openAccessSwitch) as Switch?
                if (openAccessView != null) {
                    id = R.id.publicSwitch
                    val publicView = ViewUtils.findChildViewById(view, R.id.publicSwitch) as Switch?
                    if (publicView != null) {
                        id = R.id.showMyProfSwitch
                        val showProfileView = ViewUtils.findChildViewById(view, R.id.showMyProfSwitch) as Switch?
                        if (showProfileView != null) {
                            val root = view as ConstraintLayout
                            binding = PitchBinding(root, notifyNearbyView, openAccessView, publicView, showProfileView, 5)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when any of the five lookups returns null; nothing is bound in that case.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping binding here makes the switch getters throw until a new view is created.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When set, the dialog closes without posting any result.
        if (suppressDismissResult) {
            return
        }

        // Reads the switches' current checked states, so the view must still be bound when the
        // dialog is dismissed.
        FragmentResultBus.setFragmentResult(
            this,
            "pubDetailsDialog",
            BundleUtils.bundleOf(
                "publique" to publicSwitch.isChecked,
                "showProf" to showProfileSwitch.isChecked,
                "openAccess" to openAccessSwitch.isChecked,
                "notifyNearby" to notifyNearbySwitch.isChecked
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set initial state of the switches.
        publicSwitch.isChecked = isPublic
        showProfileSwitch.isChecked = showProfile
        // The profile switch is usable only for a public setting without open access; for example,
        // public true and open access true disables it.
        showProfileSwitch.isEnabled = publicSwitch.isChecked && !openAccess
        openAccessSwitch.isChecked = openAccess
        openAccessSwitch.isEnabled = publicSwitch.isChecked
        // A stored true is shown only if the feature is enabled; notifyNearby true with
        // notifyNearbyEnabled false shows unchecked.
        notifyNearbySwitch.isChecked = notifyNearbyEnabled && notifyNearby
        notifyNearbySwitch.isEnabled = publicSwitch.isChecked && notifyNearbyEnabled

        // Set switch change listeners
        publicSwitch.setOnCheckedChangeListener { _, isChecked ->
            showProfileSwitch.isEnabled = isChecked && !openAccessSwitch.isChecked
            openAccessSwitch.isEnabled = isChecked
            notifyNearbySwitch.isEnabled = isChecked && notifyNearbyEnabled
        }

        // Turning open access on disables the profile switch; turning it off re-enables it only
        // while the public switch is checked.
        openAccessSwitch.setOnCheckedChangeListener { _, isChecked ->
            showProfileSwitch.isEnabled = !isChecked && publicSwitch.isChecked
        }
    }
}
