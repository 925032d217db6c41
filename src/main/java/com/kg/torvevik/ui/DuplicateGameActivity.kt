/*
 * Opens a PlayerFilterFragment for the event passed in the intent, forwarding it under the same
 * "BV_GAME" key.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.BaseMenuFragment
import app.tournament.PlayerFilterFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** Hosts a [PlayerFilterFragment] for the given event. */
class DuplicateGameActivity : SingleFragmentActivity() {

    /**
     * The event is required: a missing or mistyped extra makes !! throw during fragment creation.
     */
    override fun createFragment(): BaseMenuFragment =
            PlayerFilterFragment()
                    .apply { arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!) }

}
