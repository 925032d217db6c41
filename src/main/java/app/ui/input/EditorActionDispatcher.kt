/*
 * Routes TextView editor actions to one of four screens by kind. Kind 0 submits through a
 * SubmitListener, kind 1 passes the search text to the adapter's query listener, kind 2 turns on
 * explore search and shows results, and the default clears focus and hides the keyboard from the
 * address field. Every branch reports the action as handled, except kind 0 for actions that are
 * neither Enter nor Done.
 */
package app.ui.input

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.jalrivik.PlayerInviteAdapter
import app.tournament.ExploreFragment
import com.kg.torvevik.ui.LocationPickerActivity

// Editor-action listener shared by several screens; `kind` selects how `target` handles the action.
class EditorActionDispatcher(private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val controller = target as SubmitListener
                // Both the down and up Enter events return true, so the down event is consumed
                // though nothing happens on it; without an Enter key event, only IME_ACTION_DONE
                // submits.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The Enter key submits once, on release.
                    if (event.action == KeyEvent.ACTION_UP) {
                        controller.onSubmit()
                    }
                } else {
                    if (actionId != EditorInfo.IME_ACTION_DONE) {
                        return false
                    }
                    controller.onSubmit()
                }
                true
            }
            1 -> {
                val adapter = target as PlayerInviteAdapter
                val input = adapter.searchInput
                val text = input.text.toString()
                adapter.queryListener?.invoke(text)
                // If no InputMethodManager is returned, hiding the keyboard is skipped, but the
                // query is still sent and focus is still cleared.
                val manager = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(input.windowToken, 0)
                input.clearFocus()
                true
            }
            2 -> {
                val fragment = target as ExploreFragment
                fragment.setSearchActive(true)
                fragment.showResults()
                true
            }
            else -> {
                val activity = target as LocationPickerActivity
                activity.addressField.clearFocus()
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow(activity.addressField.windowToken, 0)
                true
            }
        }
    }
}
