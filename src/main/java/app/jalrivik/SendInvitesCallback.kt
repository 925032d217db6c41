/*
 * Callback for PlayerInviteAdapter, dispatched by id: 0 takes a Boolean progress flag, 1 takes the
 * result map of a send, and any other id takes an error message for the fragment.
 */
package app.jalrivik

import android.view.View
import android.widget.ProgressBar

class SendInvitesCallback(private val `fun`: PlayerInviteAdapter, private val id: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (id) {
      0 -> {
        // true records that a search ran and shows the progress bar, which requires the fragment
        // binding to be non-null; false hides the progress through the adapter.
        val visible = p1 as Boolean
        `fun`.hasSearched = visible
        if (visible) (`fun`.fragment.binding!!.statusView as ProgressBar).visibility = View.VISIBLE
        else `fun`.hideProgress()
      }
      1 -> {
        val resultData = p1 as Map<*, *>
        // A missing or non-Int numInvitesSent is reported as a failure with no message.
        val count = resultData["numInvitesSent"] as? Int
        if (count != null) `fun`.fragment.onInvitesSent(count)
        else `fun`.fragment.onInviteFailed(null)
      }
      else -> {
        val msg = p1 as String?
        `fun`.fragment.onInviteFailed(msg)
      }
    }
  }
}
