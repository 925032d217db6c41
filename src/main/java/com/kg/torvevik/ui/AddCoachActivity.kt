/*
 * Builds the screen for adding a coach by passing the event from the launching intent to an
 * AddCoachFragment under the same key.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.AddCoachFragment
import app.tournament.BaseMenuFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** A [SingleFragmentActivity] hosting [AddCoachFragment]. */
class AddCoachActivity : SingleFragmentActivity() {

    override fun createFragment(): BaseMenuFragment =
            AddCoachFragment()
                    .apply {
                        // If the "BV_GAME" extra is missing or is not an Event, the safe cast
                        // gives null and !! throws NullPointerException.
                        arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!)
                    }

}
