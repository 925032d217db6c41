// Stands in for firebase-ui-auth's flow-parameter and terms-text helpers as the email screens call
// them: the screen's flow parameters (those its hosting sign-in activity was started with, read
// through FragmentBase in the calling screen's context) and the terms-of-service footer.
package app.auth.emaillink

import android.content.Context
import android.widget.TextView
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.ui.FragmentBase
import com.firebase.ui.auth.util.data.PrivacyDisclosureUtils
import threeds2.SdkUtils

object PageTracker {
    context(fragment: FragmentBase)
    fun flowParameters(): FlowParameters = fragment.flowParams
}

object FlowHolder {
    context(fragment: FragmentBase)
    fun current(): FlowParameters = fragment.flowParams
}

/** The terms-of-service and privacy-policy footer of the flow, in [view]. */
fun SdkUtils.Companion.bindLabel(context: Context, params: FlowParameters, view: TextView) =
    PrivacyDisclosureUtils.setupTermsOfServiceFooter(context, params, view)
