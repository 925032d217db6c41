// Stands in for firebase-ui-auth's provider lookup as the email-entry screen calls it: the sign-in
// providers already used by an email, sorted, from firebase-ui-auth's ProviderUtils.
package app.auth.providers

import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.util.data.ProviderUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

object EmailLinkTasks {
    fun sendEmailLink(auth: FirebaseAuth, params: FlowParameters, email: String): Task<List<String>> =
        ProviderUtils.fetchSortedProviders(auth, params, email)
}
