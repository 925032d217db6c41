/*
 * Runs one of two organization actions when invoked, chosen by actionId: 0 opens the member list
 * screen with the organization path, subscription and monthly lesson members as extras, and any
 * other id opens the subscriptions web dashboard in a browser.
 */
package app.tournament

import android.content.Intent
import android.net.Uri
import com.kg.torvevik.ui.MemberListActivity

class OrganizationActionLambda(val activity: OrgSubscriptionFragment, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when(actionId) {
            0 -> {
                val listIntent = Intent(activity.context, MemberListActivity::class.java)
                listIntent.putExtra("BV_ORGPATH", activity.organizationPath)
                listIntent.putExtra("BV_ORGSUB", activity.orgSubscription)
                listIntent.putExtra(
                    "BV_MADDED",
                    activity.organization.monthlyLessonsMembers.toTypedArray()
                )
                activity.startActivity(listIntent)
            }

            else -> {

                // Any actionId other than 0, negative ones included, lands here.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://dashboard.stripe.com/subscriptions")
                )
                activity.startActivity(intent)
            }
        }
    }

}
