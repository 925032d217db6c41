package app.tournament

import android.view.MenuItem
import app.dispatch.showSignInIfNeeded

/**
 * Menu item clicks. For GameListFragment2 ("My Events"), 0 opens the App Info dialog and 1 the
 * sign-in screen (Test Login, shown while signed out); any other target is handled by
 * MenuItemHandler with the same id.
 */
class MenuClickListener(val target: Any, val actionId: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val list = target as? GameListFragment2 ?: return MenuItemHandler(target, actionId).onMenuItemClick(item)
        if (actionId == 0) {
            ErrorDialogFragment().show(list.parentFragmentManager, "gl_app_info")
        } else {
            showSignInIfNeeded(list.requireActivity())
        }
        return true
    }
}
