/*
 * Dispatches taps on the explore screen's map and search controls by action code: submitting a
 * location, clearing or leaving the search bar, switching tabs, or opening event submission.
 */
package app.tournament

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R

class LocationPickerClickListener2(
    private val owner: ExploreFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Actions 0 and 2 submit the location. Actions 4, 6 and any unlisted value open event
            // submission (6, the events card's, the dated event listing form).
            0 -> owner.mapCoordinator.submitLocation(owner.activity as AppCompatActivity)
            1 -> owner.getSearchBar().setText("")
            2 -> owner.mapCoordinator.submitLocation(owner.activity as AppCompatActivity)
            3 -> {
                // Search results stay visible while the search bar has focus; the keyboard is
                // hidden either way.
                if (!owner.getSearchBar().hasFocus()) {
                    owner.hideSearchResults()
                }
                owner.hideKeyboard(true)
            }
            4 -> owner.openSubmitEvent()
            5 -> {
                (owner.activity as? MainActivity)?.let { act ->
                    if (act.bottomNavigationView.getSelectedItemId() != R.id.menu_creategame) {
                        act.bottomNavigationView.setSelectedItemId(R.id.menu_creategame)
                    }
                }
            }
            6 -> owner.openSubmitEvent(true)
            else -> owner.openSubmitEvent()
        }
    }
}
