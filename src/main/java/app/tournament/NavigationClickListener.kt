package app.tournament

import android.view.View

/**
 * Types 0 and 2 confirm. Type 1 and any other value dismiss.
 */
internal class NavigationClickListener(private val owner: ConfirmDialog, private val type: Int) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (type) {
			0 -> {
				owner.confirm()
			}

			1 -> {
				owner.dismiss()
			}

			2 -> {
				owner.confirm()
			}

			else -> {
				owner.dismiss()
			}
		}
	}
}
