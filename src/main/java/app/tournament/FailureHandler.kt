/*
 * Reacts to a failed profile task by type. Type 0 rebinds the profile and type 1 passes null to
 * applyConnection. Any other type hides the connections loader, sets the connection count to -1
 * and rebinds.
 */
package app.tournament

import android.view.View
import com.google.android.gms.tasks.OnFailureListener

internal class FailureHandler(private val owner: ProfileFragment, private val type: Int) : OnFailureListener {
	public override fun onFailure(e: Exception) {
		when (type) {
			0 -> {
				owner.bindProfile()
			}

			1 -> {
				owner.applyConnection(null)
			}

			else -> {
				// The loader view is force-unwrapped below, so the branch stops once the fragment
				// is detached or its binding is gone.
				if (owner.isDetachedFromHost() || owner.binding == null) {
					return
				}
				owner.connectionsLoader!!.visibility = View.GONE
				owner.connectionCount = -1
				owner.bindProfile()
			}
		}
	}
}
