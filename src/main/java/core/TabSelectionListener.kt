package core

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.kg.torvevik.MainActivity

/**
 * The bottom navigation's user taps: a tap switches to that tab the same way the activity's own
 * selections do (open dialogs dismissed first); a tap on the tab already shown makes showTab pop
 * it back to its root.
 */
class TabSelectionListener(private val activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.switchToTab(item.itemId)
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        activity.switchToTab(item.itemId)
    }
}
