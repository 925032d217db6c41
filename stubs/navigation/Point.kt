// Stands in for the base of a custom androidx navigator as the lowered navigators use it: the state
// handed to onAttach is kept in holder (attached set with it), and navigate comes without extras.
package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

abstract class Point : Navigator<NavDestination>() {
    protected var holder: NavigatorState? = null
    protected var attached = false

    /** The state given to onAttach; throws before the navigator is attached. */
    fun stateHolder(): NavigatorState = holder ?: throw IllegalStateException("Navigator is not attached")

    open fun navigate(entries: List<NavBackStackEntry>, options: NavOptions?) {
        super.navigate(entries, options, null)
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        navigate(entries, navOptions)
    }
}
