package app.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's own activities (NavigationActivity, LocationPickerActivity): an AppCompat
 * activity with the support action bar, told when one of its dialogs closes.
 */
abstract class HostActivity : AppCompatActivity() {
    /**
     * Called by a dialog that closed without asking for anything; [result] carries what it
     * returned, if anything.
     */
    open fun onDialogClosed(result: Bundle?) {}
}
