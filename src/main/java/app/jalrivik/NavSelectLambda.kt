/*
 * Maps step to a tab: 0 is the more menu, 1 is the events tab followed by the invites tab, and any
 * other value is the profile tab followed by user settings. Every step sets the tab first and pops
 * to root before any dispatch.
 */
package app.jalrivik

import com.kg.torvevik.R
import android.os.Handler
import android.os.Looper
import com.kg.torvevik.MainActivity

/**
 * Selects a bottom navigation tab and returns to its root; steps 1 and 2 then
 * dispatch to the shown fragment.
 */
internal class NavSelectLambda(
    private val activity: MainActivity,
    private val step: Int
) : () -> Unit {

    override fun invoke() {
        when (step) {
            0 -> {
                activity.bottomNav.selectedItemId = R.id.nav_menu_more
                activity.popToRoot()
            }
            1 -> {
                activity.bottomNav.selectedItemId = R.id.events_fragment
                activity.popToRoot()
                // Posting to the main looper makes the dispatch run on a later pass of the loop,
                // after this invoke returns, instead of in the middle of the tab switch.
                Handler(Looper.getMainLooper()).post(FragmentDispatchRunnable(activity, 0))
            }
            else -> {
                activity.bottomNav.selectedItemId = R.id.nav_profile
                activity.popToRoot()
                Handler(Looper.getMainLooper()).post(FragmentDispatchRunnable(activity, 1))
            }
        }
    }
}
