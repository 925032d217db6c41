/*
 * Acts as a four-argument callback whose behavior is fixed by kind. Kinds 0 and 1 treat p2 as an
 * index into items and p3 as the Composer, emit the row at that index and return Unit. Any other
 * kind reads p1 to p4 as loading flag, support text, error flag and sheet state, and returns what
 * ColumnPanel.create builds from them and the view model held in items.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.firebase

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.checkout.CheckoutViewModel
import app.checkout.LinkLauncher
import app.compose.widgets.SpacerComposables
import app.dispatch.ColumnPanel
import app.dordevik.flow.ViewModelCallbackReference
import app.handlers.ImageUrlModel
import app.layout.PaymentSheetState
import app.link.ui.ClickableText
import app.notice.PaymentSheetEntry
import app.notice.PaymentSheetHeaderItem
import app.notice.PaymentSheetItem
import app.payments.selection.GooglePayPaymentSelection
import app.payment.items.PaymentItemModel
import app.theme.LocalColorTheme
import app.url.UrlResolver
import app.util.BundleUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class PaymentListLambda(
    val kind: Int,
    val items: Any?,
    val action: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only the last branch returns a built value; the index branches run for their composition
        // side effects.
        return when (kind) {
            0 -> {
                // The index must lie within items or the list lookup throws; p1 and p4 are ignored
                // in this branch.
                val index = (p2 as Number).toInt()
                val composers = p3 as Composer
                val paymentSheetItem = (items as List<PaymentSheetEntry>)[index]
                // There is no else branch, so an entry of any other type renders nothing at that
                // index.
                when (paymentSheetItem) {
                    is PaymentSheetHeaderItem -> BundleUtils.renderHeader(paymentSheetItem, composers, 0)
                    is PaymentSheetItem -> {
                        val clickableModifier = androidx.compose.foundation.layout.a_2.l(Modifier, 24f, 0.0f, 2)
                        val model = ImageUrlModel(
                            UrlResolver.resolve(paymentSheetItem.url)
                        )
                        // The theme is read through the composer passed in p3, so this branch has
                        // to run during composition.
                        val colorScheme = composers.consume(LocalColorTheme)
                        // Trailing ints are the changed flags and the default-argument mask.
                        ClickableText(
                            model,
                            action as Function1<Any?, Any?>,
                            colorScheme.colors,
                            clickableModifier,
                            null,
                            0,
                            0,
                            composers,
                            3080,
                            112
                        )
                    }
                }
                Unit
            }
            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val paymentItem = (items as List<PaymentItemModel>)[index]
                android.support.v4.media.session.a_2.c(paymentItem, action as ViewModelCallbackReference, composer, 0)
                // A spacer is added after every item, including the last one.
                SpacerComposables.spacer(composer, androidx.compose.foundation.layout.c_2.k(Modifier, 24f))
                Unit
            }
            else -> {
                // p1, p2 and p4 may be null, but p3 is cast to a non-null Boolean, so a null there
                // throws.
                val isLoading = p1 as Boolean?
                val supportText = p2 as String?
                val isError = p3 as Boolean
                val state = p4 as PaymentSheetState?
                val hasData = state != null && state.hasData
                val paymentMethods = state?.paymentMethods() ?: emptyList()
                val viewModel = items as CheckoutViewModel
                // The last argument is true only while the state's selection is Google Pay; a null
                // state gives false.
                ColumnPanel.create(
                    isLoading,
                    supportText,
                    hasData,
                    viewModel.googlePayEnabled,
                    isError,
                    paymentMethods,
                    viewModel.checkoutState,
                    viewModel::checkoutWithGooglePay,
                    (action as LinkLauncher)::launchLink,
                    state?.selection is GooglePayPaymentSelection,
                )
            }
        }
    }

}
