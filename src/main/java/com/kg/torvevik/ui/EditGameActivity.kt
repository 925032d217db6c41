/*
 * Opens an EditGameFragment for the event passed in the intent, forwarding it under the "BV_GAME"
 * key.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.Event
import app.tournament.BaseMenuFragment
import app.tournament.EditGameFragment
import app.tournament.SingleFragmentActivity
import bundles.BundleUtils

/** Creates an [EditGameFragment] for the given event. */
class EditGameActivity : SingleFragmentActivity() {

    /**
     * A missing or non-Event "BV_GAME" extra makes the !! throw NullPointerException here.
     */
    override fun createFragment(): BaseMenuFragment =
            EditGameFragment()
                    .apply { arguments = BundleUtils.toBundle("BV_GAME" to (intent.getParcelableExtra<Parcelable>("BV_GAME") as? Event)!!) }
}
