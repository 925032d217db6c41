/*
 * Handles results for RecurringEventFragment by kind: 0 takes a list of players, hides the cover
 * and opens SelectPlayersActivity with them preselected under request code 13; 1 hides the cover,
 * pops back when NavigationActivity is the host and posts a "poolPlayConfig" success result; any
 * other kind shows the value as an error.
 */
package app.tournament

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import com.kg.torvevik.ui.SelectPlayersActivity
import app.fragments.DordeVikUtils

class SelectionCallback(private val owner: RecurringEventFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as List<*>
                owner.loadCoverView.visibility = View.GONE
                val intent =
                    Intent(owner.context, SelectPlayersActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "SP_PRESELECTED",
                    ArrayList<Parcelable?>(result as List<Parcelable?>)
                )
                owner.startActivityForResult(intent, 13)
                return
            }
            1 -> {
                val result = value as Map<*, *>
                owner.loadCoverView.visibility = View.GONE
                (owner.activity as? NavigationActivity)?.popBackTo(null)
                DordeVikUtils.setFragmentResult(
                    owner, "poolPlayConfig",
                    bundleOf("success" to true)
                )
            }
            else -> {
                // A null value falls back to the default message.
                val result = value as String? ?: "Error occurred while configuring recurring events."
                owner.showError(result)
            }
        }
    }
}
