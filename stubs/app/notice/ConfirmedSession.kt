// Stands in for the bank-linking (Financial Connections) session manifest, the renamed served
// model of a newer library version (it also carries the display text); parcelled in the order
// app.notice.ParcelCreator reads it as kind 0.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.notice

import android.os.Parcel
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.ManualEntryMode

class ConfirmedSession(
    @JvmField val allowManualEntry: Boolean,
    @JvmField val consentRequired: Boolean,
    @JvmField val customManualEntryHandling: Boolean,
    @JvmField val disableLinkMoreAccounts: Boolean,
    @JvmField val id: String?,
    @JvmField val instantVerificationDisabled: Boolean,
    @JvmField val institutionSearchDisabled: Boolean,
    @JvmField val livemode: Boolean,
    @JvmField val manualEntryUsesMicrodeposits: Boolean,
    @JvmField val mobileHandoffEnabled: Boolean,
    @JvmField val nextPane: FinancialConnectionsSessionManifest.Pane,
    @JvmField val manualEntryMode: ManualEntryMode,
    @JvmField val permissions: List<FinancialConnectionsAccount.Permissions>,
    @JvmField val product: FinancialConnectionsSessionManifest.Product,
    @JvmField val singleAccount: Boolean,
    @JvmField val useSingleSortSearch: Boolean,
    @JvmField val accountDisconnectionMethod: FinancialConnectionsSessionManifest.AccountDisconnectionMethod?,
    @JvmField val accountholderCustomerEmailAddress: String?,
    @JvmField val accountholderIsLinkConsumer: Boolean?,
    @JvmField val accountholderPhoneNumber: String?,
    @JvmField val accountholderToken: String?,
    @JvmField val activeAuthSession: AuthCredential?,
    @JvmField val activeInstitution: ContactInfo?,
    @JvmField val assignmentEventId: String?,
    @JvmField val businessName: String?,
    @JvmField val cancelUrl: String?,
    @JvmField val connectPlatformName: String?,
    @JvmField val connectedAccountName: String?,
    @JvmField val experimentAssignments: Map<String, String>?,
    @JvmField val displayText: ResponseWrapper?,
    @JvmField val features: Map<String, Boolean>?,
    @JvmField val hostedAuthUrl: String?,
    @JvmField val initialInstitution: ContactInfo?,
    @JvmField val isEndUserFacing: Boolean?,
    @JvmField val isLinkWithStripe: Boolean?,
    @JvmField val isNetworkingUserFlow: Boolean?,
    @JvmField val isStripeDirect: Boolean?,
    @JvmField val linkAccountSessionCancellationBehavior: FinancialConnectionsSessionManifest.LinkAccountSessionCancellationBehavior?,
    @JvmField val modalCustomization: Map<String, Boolean>?,
    @JvmField val paymentMethodType: FinancialConnectionsAccount.SupportedPaymentMethodTypes?,
    @JvmField val stepUpAuthenticationRequired: Boolean?,
    @JvmField val successUrl: String?,
    @JvmField val skipSuccessPane: Boolean?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFlag(allowManualEntry)
        dest.writeFlag(consentRequired)
        dest.writeFlag(customManualEntryHandling)
        dest.writeFlag(disableLinkMoreAccounts)
        dest.writeString(id)
        dest.writeFlag(instantVerificationDisabled)
        dest.writeFlag(institutionSearchDisabled)
        dest.writeFlag(livemode)
        dest.writeFlag(manualEntryUsesMicrodeposits)
        dest.writeFlag(mobileHandoffEnabled)
        dest.writeString(nextPane.name)
        dest.writeString(manualEntryMode.name)
        dest.writeNames(permissions)
        dest.writeString(product.name)
        dest.writeFlag(singleAccount)
        dest.writeFlag(useSingleSortSearch)
        dest.writeMarkedName(accountDisconnectionMethod)
        dest.writeString(accountholderCustomerEmailAddress)
        dest.writeMarkedFlag(accountholderIsLinkConsumer)
        dest.writeString(accountholderPhoneNumber)
        dest.writeString(accountholderToken)
        dest.writeMarkedParcel(activeAuthSession, flags)
        dest.writeMarkedParcel(activeInstitution, flags)
        dest.writeString(assignmentEventId)
        dest.writeString(businessName)
        dest.writeString(cancelUrl)
        dest.writeString(connectPlatformName)
        dest.writeString(connectedAccountName)
        dest.writeMarkedMap(experimentAssignments) { writeString(it) }
        dest.writeMarkedParcel(displayText, flags)
        dest.writeMarkedMap(features) { writeFlag(it) }
        dest.writeString(hostedAuthUrl)
        dest.writeMarkedParcel(initialInstitution, flags)
        dest.writeMarkedFlag(isEndUserFacing)
        dest.writeMarkedFlag(isLinkWithStripe)
        dest.writeMarkedFlag(isNetworkingUserFlow)
        dest.writeMarkedFlag(isStripeDirect)
        dest.writeMarkedName(linkAccountSessionCancellationBehavior)
        dest.writeMarkedMap(modalCustomization) { writeFlag(it) }
        dest.writeMarkedName(paymentMethodType)
        dest.writeMarkedFlag(stepUpAuthenticationRequired)
        dest.writeString(successUrl)
        dest.writeMarkedFlag(skipSuccessPane)
    }

    companion object {
        @JvmField
        val CREATOR = noticeCreator<ConfirmedSession>(0)
    }
}
