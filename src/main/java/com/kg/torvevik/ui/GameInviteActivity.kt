/*
 * Opens an InviteFriendsFragment for the event from the intent. The class is open, but subclasses
 * cannot replace the fragment it creates.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.BaseMenuFragment
import app.tournament.InviteFriendsFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** Creates an [InviteFriendsFragment] for the given event. */
open class GameInviteActivity : SingleFragmentActivity() {

    /**
     * Marked final, so subclasses of this open activity always host InviteFriendsFragment with the
     * required "BV_GAME" event.
     */
    final override fun createFragment(): BaseMenuFragment =
            InviteFriendsFragment()
                    .apply { arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!) }

}
