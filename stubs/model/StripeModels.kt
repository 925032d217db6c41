// Hands the payment model names the tree uses on to the served Stripe models where they are public
// (card brand, next-action data, the confirmed intent, the confirmation method, the deferred
// intent's payment and setup modes), and stands in for those the served
// library keeps internal: the intent client secrets, the bank-account confirm params, the Link
// sign-up params, the Google Pay selection, the bank institution, a 3-D Secure directory server, and the panes' bullet,
// section, options and request/result entries.
package model

import java.security.PublicKey
import java.security.cert.X509Certificate

typealias CardBrand = com.stripe.android.model.CardBrand

typealias NextActionData = com.stripe.android.model.StripeIntent.NextActionData

/** The intent a confirm call returns. */
typealias AccountSession = com.stripe.android.model.StripeIntent

typealias ProcessingMode = com.stripe.android.model.PaymentIntent.ConfirmationMethod

typealias PaymentMode = com.stripe.android.model.DeferredIntentParams.Mode.Payment

typealias SetupMode = com.stripe.android.model.DeferredIntentParams.Mode.Setup

/** A bank institution a picker lists (the served one is internal): id, name, URL, featured flag. */
data class Institution(val id: String, val name: String, val url: String? = null, val featured: Boolean = false)

/** A payment intent's client secret ("pi_..._secret_..."): the intent id is the part before "_secret_". */
class PaymentIntentSecret(value: String?) {
    val value: String = requireNotNull(value) { "Invalid Payment Intent client secret: null" }
    val intentId: String

    init {
        require(PATTERN.matches(this.value)) { "Invalid Payment Intent client secret: $value" }
        intentId = this.value.substringBefore("_secret_")
    }

    private companion object {
        val PATTERN = Regex("^pi_[^_]+_secret_[^_]+$")
    }
}

/** A setup intent's client secret ("seti_..._secret_..."): the intent id is the part before "_secret_". */
class SetupIntentSecret(value: String?) {
    val value: String = requireNotNull(value) { "Invalid Setup Intent client secret: null" }
    val intentId: String

    init {
        require(PATTERN.matches(this.value)) { "Invalid Setup Intent client secret: $value" }
        intentId = this.value.substringBefore("_secret_")
    }

    private companion object {
        val PATTERN = Regex("^seti_[^_]+_secret_[^_]+$")
    }
}

/** Params confirming an intent with a bank account. */
sealed class ConfirmParams(val clientSecret: String?, val reference: String?)

/** Confirms with an account entered by routing and account number. */
class BankAccountParams(
    clientSecret: String?,
    val routingNumber: String?,
    val accountNumber: String?,
    reference: String?,
) : ConfirmParams(clientSecret, reference)

/** Confirms with an account linked through Financial Connections. */
class LinkedAccountParams(clientSecret: String?, val accountId: String?, reference: String?) :
    ConfirmParams(clientSecret, reference)

/** A Link sign-up: the consumer's contact and the amount it is for. */
data class SignUpParams(
    val email: String?,
    val name: String?,
    val phoneNumber: String?,
    val country: String?,
    val amount: Int?,
    val currency: String?,
)

/** The Google Pay selection. */
class GooglePayPaymentSelection : selection.PaymentSelection()

/** The details of a saved payment method a wallet shows. */
open class PaymentDetails(val id: String, val last4: String? = null)

/** A 3-D Secure directory server: id, encryption key, root certificates, key id. */
data class DirectoryServer(
    val id: String,
    val publicKey: PublicKey,
    val rootCerts: List<X509Certificate>,
    val keyId: String?,
)

/** A bullet of a pane's body: icon, title and body text. */
class Bullet(val icon: Icon?, val title: String?, val body: String?) {
    class Icon(val source: String?)
}

/** A section of a pane. */
open class Section(val title: String? = null, val items: List<Any?> = emptyList())

/** The options of a pane. */
open class Options(val items: List<Any?> = emptyList())

/** The key a pending request is tracked by. */
open class RequestKey(val id: String)

/** One delivered result with the id of its request. */
open class ResultEntry(val id: String, val value: Any? = null)
