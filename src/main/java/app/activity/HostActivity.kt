package app.activity

import android.os.Bundle
import j.k_2

/**
 * Base of the app's own activities (NavigationActivity, LocationPickerActivity): the app's AppCompat
 * activity base (j.k_2, which screens set the bar's title through), told when one of its dialogs closes.
 */
abstract class HostActivity : k_2() {
    /**
     * Called by a dialog that closed without asking for anything; [result] carries what it
     * returned, if anything.
     */
    open fun onDialogClosed(result: Bundle?) {}
}
