// Stands in for firebase-ui-auth's pieces as the email-entry screen names them: its flow parameter
// reads (hints enabled, provider choice shown, terms and privacy URLs), the terms footer, the
// validator check that shows its error, the view model lookup by class and key, and the hint
// options' session id.
package app.auth.emaillink

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dispatch.AppUtils
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.util.data.PrivacyDisclosureUtils
import com.firebase.ui.auth.util.ui.fieldvalidators.EmailFieldValidator
import com.google.android.gms.auth.api.Auth
import kotlin.reflect.KClass

val FlowParameters.hintEnabled: Boolean get() = enableHints

fun FlowParameters.isComplete(): Boolean = shouldShowProviderChoice()

val FlowParameters.termsUrl: String? get() = termsOfServiceUrl

val FlowParameters.privacyUrl: String? get() = privacyPolicyUrl

/** The terms-of-service and privacy-policy footer of the flow, in [view]. */
fun AppUtils.bindLabel(context: Context, params: FlowParameters, view: TextView) =
    PrivacyDisclosureUtils.setupTermsOfServiceFooter(context, params, view)

fun EmailFieldValidator.isValid(text: CharSequence): Boolean = validate(text)

fun <T : ViewModel> ViewModelProvider.get(modelClass: KClass<T>, key: String): T = get(key, modelClass)

val Auth.AuthCredentialsOptions.accountName: String? get() = zbd()
