/*
 * Hands the PlayerList from the BV_PLYR_LIST extra to a new SharePlayerListFragment as its
 * BV_PLIST argument.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.model2.PlayerList
import app.tournament.BaseMenuFragment
import app.tournament.SharePlayerListFragment
import app.tournament.SingleFragmentActivity
import F8.f_2

class SharePlayerListActivity: SingleFragmentActivity() {
	@Suppress("DEPRECATION")
	override fun createFragment(): BaseMenuFragment {
		// Throws when the extra is absent or is not a PlayerList.
		val playerList = (intent.getParcelableExtra<Parcelable>("BV_PLYR_LIST") as? PlayerList)!!
		return SharePlayerListFragment().apply {
			arguments = f_2.e0(
				"BV_PLIST" to playerList
			)
		}
	}
}
