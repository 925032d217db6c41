/*
 * Routes focus changes from many screens through one listener class. The integer kind picks a
 * branch, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException on the first focus change. Kinds 0 to 11 each have their own branch, and any
 * other value treats target as a ReportUserActivity. The branches only read and write state on
 * their targets. Kind 1 clears the recentTap flag that ViewTouchHandler kind 0 sets, so the two
 * listeners share that flag.
 */
package app.listeners2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.LocationPickerActivity
import com.kg.torvevik.ui.ProfileEditActivity
import com.kg.torvevik.ui.ReportUserActivity
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.ExpiryDateEditText
import com.stripe.android.view.StripeEditText
import app.text.StringUtils as StringHelpersKt
import td.StringUtils
import app.tournament.CreateGameFragment
import app.tournament.ExploreFragment
import app.tournament.EventFormFragment

/** Focus-change listener shared by several screens; [kind] selects the behaviour for [target]. */
class ViewFocusHandler(val target: Any, val kind: Int) :
        View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Reapplies the counter's current state on both focus gain and focus loss;
                // hasFocus is not consulted.
                val counter = target as AtomicCounter
                counter.applyState(counter.currentState())
            }
            1 -> {
                val fragment = target as PoolDetailFragment
                fragment.focused = hasFocus
                fragment.refreshState()
                // On focus loss the fragment is hidden and recentTap is cleared, so the next tap
                // is not treated as a repeat of one made before focus left.
                if (!hasFocus) {
                    fragment.setShowing(false)
                    fragment.recentTap = false
                }
            }
            // Kinds 2 to 4 pass hasFocus straight to a method on the Stripe view itself.
            2 -> (target as CardNumberEditText).d(hasFocus)
            3 -> (target as CountryTextInputLayout).y(hasFocus)
            4 -> (target as CvcEditText).d(hasFocus)
            5 -> {
                val activity = target as ExpiryDateEditText
                // The error flag is only raised when focus leaves a non-empty field that holds an
                // invalid date; this branch never clears it.
                if (!hasFocus) {
                    if (!activity.text.isNullOrEmpty() && !activity.isDateValid) {
                        activity.shouldShowError = true
                    }
                }
            }
            6 -> {
                val stripeEditText = target as StripeEditText
                val onFocusChangeListeners = stripeEditText.internalFocusChangeListeners
                // Each internal listener is notified first, then the listener returned by
                // onFocusChangeListener, if it is not null.
                for (listener in onFocusChangeListeners) {
                    listener.onFocusChange(view, hasFocus)
                }

                val customOnFocusChangeListener = stripeEditText.onFocusChangeListener
                customOnFocusChangeListener?.onFocusChange(view, hasFocus)
            }
            7 -> {
                val fragment = target as EventFormFragment
                if (hasFocus) {
                    // On focus gain the soft keyboard is hidden; a null context or a null view
                    // makes this a no-op.
                    val input = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                   (input)?.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                }
            }
            8 -> {
                val fragment = target as CreateGameFragment
                val act = fragment.activity
                // The navigation is hidden while the field has focus and shown again on focus
                // loss; nothing happens if the host is not a MainActivity.
                act?.let { (it as? MainActivity)?.setNavVisible(!hasFocus) }
            }
            9 -> {
                (target as ExploreFragment).run {
                    if (hasFocus) {
                        showResults()
                    } else {
                        hideSearchResults()
                    }
                    activity?.let { (it as? MainActivity)?.setNavVisible(!hasFocus) }
                }
            }
            10 -> {
                val locationPickerActivity = (target as LocationPickerActivity)
                // The cancel button shows only while the field is focused. On gain a search runs
                // and the other controls are hidden. On loss both buttons return, but the
                // coordinate label returns only if a marker is selected.
                locationPickerActivity.cancelButton
                        .visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE

                if (hasFocus) {
                    locationPickerActivity.runSearch()
                    locationPickerActivity.binding.actionButton.visibility = View.INVISIBLE
                    locationPickerActivity.setLocationButton.visibility = View.INVISIBLE
                    locationPickerActivity.latLongLabel.visibility = View.INVISIBLE
                } else {
                    locationPickerActivity.binding.actionButton.visibility = View.VISIBLE
                    locationPickerActivity.setLocationButton.visibility = View.VISIBLE
                    if (locationPickerActivity.mapCoordinator.selectedMarker!=null) {
                        locationPickerActivity.latLongLabel.visibility = View.VISIBLE
                    }
                }
            }
            11 -> {
                val profileEditActivity = (target as ProfileEditActivity)
                if (hasFocus) {
                    profileEditActivity.nameRequiredLabel.visibility = View.GONE
                } else {
                    // A null text counts as empty. The required label appears after leaving a
                    // field that is blank once trimmed, such as one holding three spaces.
                    var v = profileEditActivity.nameField.text?.toString() ?: ""
                    profileEditActivity.nameRequiredLabel.visibility =
                            if (StringUtils.trim(v).toString().length == 0) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val reportUserActivity = (target as ReportUserActivity)
                if (hasFocus) {
                    // The first focus, or any focus while the field still shows the "..."
                    // placeholder, empties the field so the user types into blank text.
                    if (!reportUserActivity.initialized ||
                                    reportUserActivity.reasonField.text.toString().equals("...")
                    ) {
                        reportUserActivity.initialized = true
                        reportUserActivity.reasonField.setText("")
                    }
                    (reportUserActivity.binding
                            .firstView as TextView)
                            .text = ""
                } else {
                    // On focus loss the keyboard is hidden using the reason field's window token.
                    val imm =
                            reportUserActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                   (imm)?.hideSoftInputFromWindow(
                            reportUserActivity.reasonField.windowToken,
                            0
                    )
                    var j = reportUserActivity.reasonField.text.toString()
                    // A blank entry, or one still equal to the placeholder, is set back to "..."
                    // so the field never stays empty.
                    if ((j.equals("...") || StringHelpersKt.isBlank(j))) {
                        reportUserActivity.reasonField.setText("...")
                    }
                }
            }
        }
    }
}
