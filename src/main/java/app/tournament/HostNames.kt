package app.tournament

import androidx.appcompat.app.ActionBar

// Other names the screens use for the activity that keeps the fragment stack.
typealias HostActivity = NavigationActivity
typealias RecyclerViewActivity = NavigationActivity
typealias AppActivity = NavigationActivity
typealias FragmentHost = NavigationActivity

/** Puts the theme's default up indicator back. */
fun ActionBar.resetHomeAsUpIndicator() = setHomeAsUpIndicator(null)
