/*
 * Passes the caller's preselected players to a new RecurringInviteesFragment, reading them from
 * the SP_PRESELECTED extra and storing them under BV_SP_PRESELECTED.
 */
package com.kg.torvevik.ui

import android.os.Parcelable
import app.tournament.BaseMenuFragment
import app.tournament.RecurringInviteesFragment
import app.tournament.SingleFragmentActivity

class SelectPlayersActivity: SingleFragmentActivity() {
	@Suppress("DEPRECATION")
	override fun createFragment(): BaseMenuFragment {
		// A missing extra falls back to an empty list, so the argument is always set.
		val preselected = intent.getParcelableArrayListExtra<Parcelable>("SP_PRESELECTED")?.let { cd.f_2.k1(it) } ?: emptyList()
		return RecurringInviteesFragment().apply {
			arguments = F8.f_2.e0(
				"BV_SP_PRESELECTED" to ArrayList(preselected)
			)
		}
	}
}
