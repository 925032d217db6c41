/*
 * Action 0 opens the screen for adding players to the skip-payment list and passes it the game.
 * Every other action opens the payments dashboard in a browser through an ACTION_VIEW intent.
 */
package app.tournament

import android.content.Intent
import android.net.Uri
import com.kg.torvevik.ui.AddPlayersToSkipPaymentListActivity

class PaymentLinkAction(private val trackingFragment: PaymentTrackingFragment, private val action: Int) : Function0<Unit> {

  override fun invoke() {
    when (action) {
      0 -> {
        val intent = Intent(trackingFragment.context, AddPlayersToSkipPaymentListActivity::class.java)
        intent.putExtra("BV_GAME", trackingFragment.game)
        // The result comes back to trackingFragment under request code 8.
        trackingFragment.startActivityForResult(intent, 8)
      }
      else -> {
        trackingFragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://dashboard.stripe.com/payments")))
      }
    }
  }
}
