package com.kg.torvevik.ui

import android.os.Parcelable
import androidx.core.os.bundleOf
import app.model2.OrganizationSubscription
import app.tournament.BaseMenuFragment
import app.tournament.MemberListFragment
import app.tournament.PlayerGroup
import app.tournament.SingleFragmentActivity

/**
 * Members of an organization's plan (extras BV_ORGPATH, BV_ORGSUB, BV_MADDED: the member paths),
 * listed by a MemberListFragment under the plan's title.
 */
class MemberListActivity : SingleFragmentActivity() {
    override fun createFragment(): BaseMenuFragment {
        val subscription = intent.getParcelableExtra<Parcelable>("BV_ORGSUB") as? OrganizationSubscription
        val members = intent.getStringArrayExtra("BV_MADDED")?.toList() ?: emptyList()
        return MemberListFragment().apply {
            arguments = bundleOf(
                MemberListFragment.PLAYER_GROUP to PlayerGroup(subscription?.productTitle, members),
                MemberListFragment.TITLE to (subscription?.productTitle ?: "Members")
            )
        }
    }
}
