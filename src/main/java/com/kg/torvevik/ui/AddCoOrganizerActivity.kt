/*
 * Builds the screen for adding co-organizers by handing the event from the launching intent to an
 * AddCoOrganizersFragment.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.AddCoOrganizersFragment
import app.tournament.BaseMenuFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** A [SingleFragmentActivity] hosting [AddCoOrganizersFragment]. */
class AddCoOrganizerActivity : SingleFragmentActivity() {

    /**
     * The "BV_GAME" extra must be present and be an Event; otherwise the !! throws when the
     * fragment is created.
     */
    override fun createFragment(): BaseMenuFragment =
            AddCoOrganizersFragment()
                    .apply { arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!) }

}
