/*
 * Opens an InviteToTeamFragment for a team event, forwarding the required event, an integer id and
 * an optional team entry from the launching intent.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.model2.TeamEntry
import app.tournament.BaseMenuFragment
import app.tournament.InviteToTeamFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** Creates an [InviteToTeamFragment] for the given team event. */
class InviteTeamMembersActivity : SingleFragmentActivity() {

    override fun createFragment(): BaseMenuFragment =
            InviteToTeamFragment()
                    .apply {
                        // "BV_DID" becomes -1 when the intent lacks it; the event is mandatory and
                        // !! throws if it is missing.
                        arguments = BundleUtils.toBundle(
                                "BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!,
                                "BV_DID" to intent.getIntExtra("BV_DID", -1))
                        (intent.getParcelableExtra<Parcelable>("BV_TE") as? TeamEntry)
                                ?.let { arguments?.putParcelable("BV_TE", it) }
                    }

}
