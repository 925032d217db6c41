// Stands in for the address sheet's view model as the tree reads it (its navigator with the
// dismiss callback it sets) and the back-press action the sheet hands to its back handler.
package app.address

import androidx.activity.ComponentActivity

class AddressSheetModel(val navigator: Navigator = Navigator()) {
    /** Navigates the sheet; [callback] receives the result when the sheet is dismissed. */
    class Navigator {
        var callback: Any? = null
        var controller: Any? = null
    }
}

/** A back press on [activity]: hands it to the activity's back dispatcher. */
class BackCallback(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
