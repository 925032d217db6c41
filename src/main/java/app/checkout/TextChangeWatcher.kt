/*
 * Reacts to finished text edits for several unrelated views and screens, choosing the behaviour by
 * kind. Kinds 0 to 5 clear error states on Stripe inputs or the phone screen, or pass text on.
 * Kinds 6 and 7 run place-autocomplete searches biased to the visible map. Any other kind updates
 * the chat compose state. beforeTextChanged and onTextChanged do nothing, so all work runs after
 * the edit has been applied. target must have the type that its kind expects, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import android.view.View
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import app.callbacks2.FailureDispatcher
import app.listeners.CompleteHandler
import app.tournament.EventChatFragment
import app.tournament.ExploreFragment
import app.tournament.FailureListener
import app.tournament.FragmentTaskRunnable
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.kg.torvevik.ui.EnterPhoneActivity
import com.kg.torvevik.ui.LocationPickerActivity
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.PostalCodeEditText
import com.stripe.android.view.StripeEditText

// TextWatcher shared by several views and screens; `kind` selects what
// afterTextChanged does with `target`.
class TextChangeWatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Kinds 0 to 7 each expect a specific target type, and any other value treats target as an
        // EventChatFragment.
        when (kind) {
            // For kinds 0, 1 and 3, any edit only hides the field's error state and does no
            // validation here.
            0 -> {
                (target as BecsDebitAccountNumberEditText)
                    .shouldShowError = false
            }
            1 -> {
                (target as CardMultilineWidget).shouldShowErrorIcon = false
            }
            2 -> {
                val cvc = target as CvcEditText
                cvc.shouldShowError = false
                // Notify the completion callback once the check on the entered CVC passes.
                if (cvc.G.c(cvc.e().e)) {
                    cvc.runCompletionCallback()
                }
            }
            3 -> {
                (target as PostalCodeEditText).shouldShowError = false
            }
            // When s is null, an empty string is passed instead.
            4 -> {
                (target as StripeEditText).t?.a(s?.toString() ?: "")
            }
            5 -> {
                val activity = target as EnterPhoneActivity
                activity.errorLabel.setText(null)
            }
            6 -> {
                val fragment = target as ExploreFragment
                // If the search bar has no text, the handler returns at once, and runSearch below
                // is skipped as well.
                val text = fragment.getSearchBar().getText()?.toString() ?: return
                // Whitespace-only text still shows the clear button, but it counts as blank below
                // and starts no query.
                fragment.binding2!!.clearButton.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                if (!text.isBlank()) {
                    // Autocomplete waits until the map is ready, because the location bias is read
                    // from the map coordinator's map. Until then, only runSearch runs.
                    if (fragment.mapCoordinator.mapReady) {
                        val query = fragment.getSearchBar().getText()?.toString()
                        if (query != null) {
                            fragment.placesActive = true
                            // A token is created only when none is held, so successive keystrokes
                            // reuse the same session token.
                            if (fragment.sessionToken == null) {
                                fragment.sessionToken = AutocompleteSessionToken.newInstance()
                            }
                            val bounds = RectangularBounds.newInstance(
                                fragment.mapCoordinator.mMap.m().q().e
                            )
                            val request = FindAutocompletePredictionsRequest.builder()
                                .setQuery(query)
                                .setLocationBias(bounds)
                                .setSessionToken(fragment.sessionToken)
                                .build()
                            // The predictions arrive asynchronously through CompleteHandler or
                            // FailureListener, so runSearch below runs before any result comes
                            // back.
                            fragment.placesClient!!.findAutocompletePredictions(request)
                                .addOnCompleteListener(CompleteHandler(fragment, 11) as OnCompleteListener<FindAutocompletePredictionsResponse>)
                                .addOnFailureListener(FailureListener(fragment, 1))
                        }
                    }
                } else {
                    // Blank text clears the previous results instead of querying.
                    fragment.searchResults = emptyList()
                }
                fragment.runSearch(text)
            }
            7 -> {
                val activity = target as LocationPickerActivity
                val query = activity.addressField.getText()?.toString()
                if (query != null) {
                    if (!query.isBlank()) {
                        // Any non-blank address enables the set-location button, whether or not
                        // the map is ready.
                        activity.setLocationButton.setEnabled(true)
                        if (activity.mapCoordinator.mapReady) {
                            val text = activity.addressField.getText()?.toString()
                            if (text != null) {
                                activity.isSearchActive = true
                                if (activity.sessionToken == null) {
                                    activity.sessionToken = AutocompleteSessionToken.newInstance()
                                }
                                val bounds = RectangularBounds.newInstance(
                                    activity.mapCoordinator.mMap.m().q().e
                                )
                                val request = FindAutocompletePredictionsRequest.builder()
                                    .setQuery(text)
                                    .setLocationBias(bounds)
                                    .setSessionToken(activity.sessionToken)
                                    .build()
                                activity.placesClient
                                    .findAutocompletePredictions(request)
                                    .addOnCompleteListener(CompleteHandler(activity, 13) as OnCompleteListener<FindAutocompletePredictionsResponse>)
                                    .addOnFailureListener(FailureDispatcher(activity, 15))
                            }
                        }
                    } else {
                        // For blank text, the button stays enabled only if a marker is already
                        // selected.
                        if (activity.mapCoordinator.selectedMarker == null) {
                            activity.setLocationButton.setEnabled(false)
                        }
                        activity.suggestions = emptyList()
                    }
                    // Runs for blank and non-blank queries alike, but not when the field's text is
                    // null.
                    activity.postDeferredUpdate()
                }
            }
            else -> {
                // The button is enabled whenever the compose field holds at least one character,
                // including whitespace.
                val fragment = target as EventChatFragment
                (fragment.binding!!.titleText as Button).setEnabled(
                    fragment.composeField.getText().length > 0
                )
                // -1 means no height has been recorded yet, so only the first edit stores the
                // measured height and later edits keep it.
                if (fragment.composeFieldHeight == -1) {
                    fragment.composeFieldHeight = fragment.composeField.getMeasuredHeight()
                }
                // A new Handler is made on every edit, so quick typing queues one delayed task per
                // edit, each run 50 ms later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    FragmentTaskRunnable(fragment, 2), 50L
                )
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onNameChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onEmailChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onPhoneChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onAddressChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onCityChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onRegionChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onZipChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onCountryChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onSearchChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onPickerChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onLabelChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onNoteChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onTitleChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onNumberChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onPostalChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onCvcChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onBecsChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}

    private fun onCardChanged(start: Int, before: Int, count: Int, s: CharSequence?) {}
}
