/*
 * Handles clicks on a ProfileFragment; kind picks the action. It can open the photo viewer, share
 * a profile link built from the username, show that link as a QR code, list mutual connections,
 * edit the profile or open user settings, and any other kind lists connections. Most branches do
 * nothing when fragment.profile is null. Only the edit branch reports a missing profile, which it
 * does with a message dialog.
 */
package app.tournament

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.MessageDialog
import app.qr.QrCodeFragment
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.ProfileEditActivity

class ProfileClickListener(private val fragment: ProfileFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val profile = fragment.profile
                if (null != profile) {
                    val nav = fragment.activity as? NavigationActivity
                    if (null != nav) {
                        val photoFrag = PhotoViewerFragment()
                        photoFrag.arguments = bundleOf("BV_PLYR" to profile)
                        nav.pushFragment(photoFrag)
                    }
                }
            }
            1 -> {
                val profile = fragment.profile
                // The link is null exactly when the profile is null, so the check below also
                // covers a missing profile.
                val profileLink = profile?.let { "https://profiles.example/" + it.username }
                if (profileLink != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, profileLink)
                    intent.type = "text/plain"
                    // The intent is wrapped in a chooser with a null title, so the user picks
                    // which app receives the plain-text link.
                    fragment.startActivity(Intent.createChooser(intent, null), null)
                }
            }
            2 -> {
                val profile = fragment.profile
                val profileLink = profile?.let { "https://profiles.example/" + it.username }
                if (profileLink != null) {
                    val main = fragment.activity as? MainActivity
                    if (main != null) {
                        val qrFrag = QrCodeFragment()
                        qrFrag.arguments = bundleOf("BV_QRURL" to profileLink)
                        // Shown through MainActivity's showDLocFrag rather than pushed; if the
                        // host is not a MainActivity, nothing happens.
                        main.showDLocFrag(qrFrag)
                    }
                }
            }
            3 -> {
                // All three must hold: a profile, a connection and at least one pending
                // connection. The !! reads below depend on this check.
                if (fragment.profile != null && fragment.connection != null && fragment.pendingConnections.isNotEmpty()) {
                    val connection = fragment.connection!!
                    val profile = fragment.profile!!
                    val mpp = fragment.pendingConnections
                    val mutualsFragment = MutualsFragment()
                    mutualsFragment.arguments = bundleOf(
                        "BV_CNXN" to connection,
                        "BV_OPLYR" to profile,
                        "BV_MPP" to mpp
                    )
                    (fragment.activity as MainActivity).pushFragment(mutualsFragment)
                }
            }
            4 -> {
                val profile = fragment.profile
                if (profile == null) {
                    val dialog = MessageDialog.newMessageDialog(
                        "Could not start edit. Please try again and restart the app if needed.",
                        "Edit Profile Error"
                    )
                    dialog.show(fragment.parentFragmentManager, "prof_edit_error")
                } else {
                    // The profile goes in as the BV_PLAYER extra, and the outcome comes back
                    // through the fragment's activity-result handling.
                    val editProfileIntent = Intent(fragment.context, ProfileEditActivity::class.java)
                    editProfileIntent.putExtra("BV_PLAYER", profile)
                    // request code 2: profile edit
                    fragment.startActivityForResult(editProfileIntent, 2)
                }
            }
            5 -> {
                fragment.openUserSettings()
            }
            else -> {
                // Any kind above 5 or below 0 lands here.
                val profile = fragment.profile
                if (profile != null) {
                    val fragj = ConnectionsFragment()
                    fragj.arguments = bundleOf("BV_PLYR" to profile)
                    (fragment.activity as MainActivity).pushFragment(fragj)
                }
            }
        }
    }
}
