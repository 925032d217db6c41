/*
 * Handles key events for two targets, chosen by kind. Kinds 0 and 1 both have ScoreEntryFragment
 * repopulate its score fields on key release. Any other kind watches key presses in a
 * StripeEditText and records whether the key was delete. Every branch returns false, so the event
 * is never consumed and the view still processes the key.
 */
package app.tournament

import android.view.KeyEvent
import android.view.View
import com.stripe.android.view.StripeEditText

class KeyEventHandler(val target: Any, val kind: Int) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val scoreDialog = target as ScoreEntryFragment
                // Only ACTION_UP triggers the update; key-down events and a null event are
                // ignored.
                if (event?.action == KeyEvent.ACTION_UP) {
                    scoreDialog.populateScoreFields()
                }
                return false
            }
            1 -> {
                val scoreDialog = target as ScoreEntryFragment
                if (event?.action == KeyEvent.ACTION_UP) {
                    scoreDialog.populateScoreFields()
                }
                return false
            }
            else -> {
                val noSpaceEditText = target as StripeEditText
                // A null event throws here, unlike the kind 0 and 1 branches.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    // s becomes true on a delete key-down and false on any other key-down.
                    noSpaceEditText.s = keyCode == KeyEvent.KEYCODE_DEL
                    // r() is called on u only for a delete pressed while the field is empty; if u
                    // is null, nothing is called.
                    if (noSpaceEditText.s && noSpaceEditText.length() == 0) {
                        (noSpaceEditText.u as Xa.L1_2?)?.r()
                    }
                }
                return false
            }
        }
    }
}
