// Stands in for the obfuscated members of served library classes that the shared click listener
// (ClickDispatcher) calls: the 3-D Secure challenge screen's view model and cancel action, Stripe's
// payment-method list (its listener's activity, that activity's binding and recycler view), and
// FirebaseUI's e-mail and welcome-back screens (listener, fragment switch, provider sign-in).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.ui.listeners

import androidx.fragment.app.Fragment
import challenge.PaymentEvents
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ui.AppCompatBase
import com.firebase.ui.auth.ui.HelperActivityBase
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.email.EmailLinkFragment
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.firebase.ui.auth.viewmodel.ProviderSignInBase
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.databinding.StripePaymentMethodsActivityBinding
import com.stripe.android.model.PaymentMethod
import com.stripe.android.stripe3ds2.transaction.ChallengeAction
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ChallengeActivityViewModel
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsAdapter
import com.stripe.android.view.PaymentMethodsRecyclerView

internal fun ChallengeActivity.t(): ChallengeActivityViewModel = viewModel

/** The toolbar's cancel button submits the SDK's cancel action. */
internal fun ChallengeActivityViewModel.a(action: PaymentEvents) = submit(ChallengeAction.Cancel)

internal fun PaymentMethodsAdapter.getPaymentMethodAt(position: Int): PaymentMethod = getPaymentMethodAtPosition(position)

/** The activity whose recycler view the adapter's listener reports taps to. */
internal val PaymentMethodsAdapter.Listener.host: Any?
    get() = javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(this)

internal fun PaymentMethodsActivity.u(): StripePaymentMethodsActivityBinding = viewBinding

internal val StripePaymentMethodsActivityBinding.e: PaymentMethodsRecyclerView get() = recycler

internal fun PaymentMethodsRecyclerView.setTappedPaymentMethod(paymentMethod: PaymentMethod?) {
    tappedPaymentMethod = paymentMethod
}

/** The e-mail link screen's trouble-signing-in listener (the e-mail activity). */
internal val EmailLinkFragment.host: Any?
    get() = EmailLinkFragment::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this)

/** Shows [fragment] in the e-mail activity's fragment container. */
internal fun EmailActivity.x(fragment: Fragment, tag: String, withTransition: Boolean, addToBackStack: Boolean) {
    AppCompatBase::class.java.getDeclaredMethod(
        "switchFragment", Fragment::class.java, Int::class.javaPrimitiveType, String::class.java,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
    ).apply { isAccessible = true }
        .invoke(this, fragment, com.firebase.ui.auth.R.id.fragment_register_email, tag, withTransition, addToBackStack)
}

/** The welcome-back screen's sign-in provider. */
internal val WelcomeBackIdpPrompt.c: ProviderSignInBase<*>
    get() = WelcomeBackIdpPrompt::class.java.getDeclaredField("mProvider").apply { isAccessible = true }.get(this) as ProviderSignInBase<*>

internal fun WelcomeBackIdpPrompt.t(): AuthUI = authUI

internal val AuthUI.b: FirebaseAuth get() = auth

internal fun ProviderSignInBase<*>.g(auth: FirebaseAuth, activity: HelperActivityBase, providerId: String) =
    startSignIn(auth, activity, providerId)
