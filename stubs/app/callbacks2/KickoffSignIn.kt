// Stands in for the sign-in kickstarter that firebase-ui-auth's KickoffActivity keeps in a private
// field (obfuscated name f): the activity's kickstarter view model, given the activity's flow
// parameters when first made.
package app.callbacks2

import androidx.lifecycle.ViewModelProvider
import app.listeners.BracketPlay
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.FlowParameters

val KickoffActivity.f: BracketPlay
    get() {
        val kickstarter = ViewModelProvider(this)[BracketPlay::class.java]
        if (kickstarter.arguments == null) kickstarter.arguments = FlowParameters.fromIntent(intent)
        return kickstarter
    }
