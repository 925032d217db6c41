// Stands in for Stripe's renamed bank-account JSON parser.
package app.common

import app.payment.PaymentSource
import org.json.JSONObject
import payment.ui.PaymentUiHelpers

object ArrayUtils {
    @JvmStatic
    fun parseBankAccount(json: JSONObject): PaymentSource.BankAccount = PaymentSource.BankAccount(
        PaymentUiHelpers.optNonEmptyString("id", json),
        PaymentUiHelpers.optNonEmptyString("bank_name", json),
        PaymentUiHelpers.optNonEmptyString("last4", json),
    )
}
