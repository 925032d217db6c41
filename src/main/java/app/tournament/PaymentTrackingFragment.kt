/*
 * Member list that tracks payments for one event. The menu adds two payment actions, and the count
 * label compares paid players with attending ones. A result for request 8 merges the returned
 * player paths into a new paid group.
 */
package app.tournament

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.model2.Event

class PaymentTrackingFragment : MemberListFragment() {
    lateinit var game : Event

    override fun clearMenu() {
        super.clearMenu()
        addToCurrentMenu("Mark Players as Paid", PaymentLinkAction(this, 0))
        addToCurrentMenu("View Payments in Stripe", PaymentLinkAction(this, 1))
    }

    fun updatePaidCount() {
        val attendingCount = getPlayerGroup().count
        val paidCount = game.paid.size
        // With 10 attending and 4 paid, the label reads 4 paid. 6 no-pay-needed *.
        countLabel.text = "$paidCount paid. ${attendingCount - paidCount} no-pay-needed *"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The BV_GAME argument must be present, or the non-null assertion throws.
        game = arguments?.getParcelable("BV_GAME")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tableView.adapter = InviteListAdapter(this, 2)
        updatePaidCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Missing or mistyped extras are ignored through the safe cast.
            val added = data?.getSerializableExtra("BV_PPATHS_ADDED") as? Array<String>

            if(added != null) {
                val pending = game.paySkippers + added.toList()
                val paid = game.paid + cd.f_2.H0(pending)

                setPlayerGroup(PlayerGroup(null, paid))

                updatePaidCount()
            }
        }
    }
}
