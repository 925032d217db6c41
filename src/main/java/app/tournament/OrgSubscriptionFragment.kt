package app.tournament

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.model2.ClubInfo
import app.model2.OrganizationSubscription
import kotlinx.coroutines.launch

/**
 * Organizer view of one membership plan (arguments BV_ORGPATH, BV_ORGSUB): the organization is
 * read and the plan's members listed (OrganizationLoadContinuation); the menu opens the full member
 * list and the subscriptions dashboard.
 */
class OrgSubscriptionFragment : MemberListFragment() {
    lateinit var organizationPath: String
    lateinit var orgSubscription: OrganizationSubscription
    lateinit var organization: ClubInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        organizationPath = args.getString("BV_ORGPATH") ?: ""
        orgSubscription = args.getParcelable("BV_ORGSUB")!!
        if (!args.containsKey(PLAYER_GROUP)) {
            arguments = Bundle(args).apply {
                putParcelable(PLAYER_GROUP, PlayerGroup(null, emptyList()))
                putString(TITLE, orgSubscription.productTitle)
            }
        }
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { OrganizationLoadContinuation(this@OrgSubscriptionFragment).load() }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addToCurrentMenu("Member List", OrganizationActionLambda(this, 0))
        addToCurrentMenu("Subscriptions Dashboard", OrganizationActionLambda(this, 1))
    }
}
