/*
 * Builds the screen for the skip-payment list by forwarding the intent's event to an
 * AddPaySkippersFragment.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.AddPaySkippersFragment
import app.tournament.BaseMenuFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

class AddPlayersToSkipPaymentListActivity : SingleFragmentActivity() {
    override fun createFragment(): BaseMenuFragment = AddPaySkippersFragment()
            .apply {
                // A missing or non-Event "BV_GAME" extra makes !! throw, so callers must always
                // supply it.
                arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!)
            }
}
