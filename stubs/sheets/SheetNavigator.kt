// Stands in for the bottom-sheet navigator as its sheet content reads it: the navigator state
// (the served NavigatorState) it pops entries through.
package sheets

import androidx.navigation.NavigatorState

class SheetNavigator(private val state: NavigatorState) {
    fun navigatorState(): NavigatorState = state
}
