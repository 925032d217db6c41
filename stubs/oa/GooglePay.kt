// Stand-ins for obfuscated Stripe Google Pay names: f_2 the served environment; c_2 builds the
// served Google Pay repository (its payments-client factory left at its default).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package oa

import android.content.Context
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.core.Logger
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayRepository

typealias f_2 = GooglePayEnvironment

fun c_2(
    context: Context,
    environment: GooglePayEnvironment,
    billingAddressParameters: GooglePayJsonFactory.BillingAddressParameters,
    existingPaymentMethodRequired: Boolean,
    allowCreditCards: Boolean,
    logger: Logger,
): GooglePayRepository = DefaultGooglePayRepository(
    context, environment, billingAddressParameters, existingPaymentMethodRequired, allowCreditCards, logger = logger,
)
