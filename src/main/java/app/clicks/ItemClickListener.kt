/*
 * Handles three click sources in one listener, picking the branch by kind and casting owner to the
 * matching type, so the kind and owner passed in must agree or the cast fails.
 */
package app.clicks

import android.view.View
import app.tournament.BadgeDetailFragment
import app.tournament.OrgSubscriptionFragment
import app.tournament.ProfileFragment
import app.tournament.SubscriptionFragment
import bundles.BundleUtils as BundleHelpers

class ItemClickListener(private val owner: Any, private val position: Int, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as EmojiAdapter
                val index = position
                // The callback hears about every tap, including a repeat tap on the tab already
                // selected.
                adapter.onEmojiSelected(index)
                val selectedIndex = adapter.selectedIndex
                if (index != selectedIndex) {
                    // Both the old and new tabs are rebound; the rebind happens on a later layout
                    // pass, by which point selectedIndex already holds the new index.
                    adapter.notifyItemChanged(selectedIndex)
                    adapter.notifyItemChanged(index)
                    adapter.selectedIndex = index
                }
            }
            1 -> {
                val frag1 = owner as OrgSubscriptionFragment
                val organization = frag1.organization
                val orgSubscription = frag1.orgSubscription
                // Here position indexes the player group's paths.
                val tag = frag1.getPlayerGroup().playerPaths[position]
                val organizationPath = organization.path
                val subscription = orgSubscription.productId
                val subscribeDialState = SubscriptionFragment()
                subscribeDialState.arguments = BundleHelpers.bundleOf(Pair("BV_ORGP", organizationPath), Pair("BV_PRODID", subscription), Pair("BV_OPP", tag))
                subscribeDialState.show(frag1.parentFragmentManager, "org_membershp_edit_dlog")
            }
            else -> {
                val frag2 = owner as ProfileFragment
                val profile = frag2.profile
                val badgeFrag = BadgeDetailFragment()
                badgeFrag.arguments = BundleHelpers.bundleOf(Pair("BV_BADGE_ID", position), Pair("BV_BADGE_PLAYER", profile))
                badgeFrag.show(frag2.parentFragmentManager, "prof_badgedetail")
            }
        }
    }
}
