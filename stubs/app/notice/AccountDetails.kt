// Stands in for the bank-linking (Financial Connections) partner account a selection callback
// receives; parcelled in the order app.notice.ParcelCreator reads it as kind 10.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.notice

import android.os.Parcel
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest

/**
 * Parcels the account one field at a time in the order the fields are declared. Enums go in by
 * their name, and nullable values go through the marked writers. Its CREATOR comes from
 * noticeCreator with kind 10.
 */
class AccountDetails(
    @JvmField val authorization: String,
    @JvmField val category: FinancialConnectionsAccount.Category,
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val subcategory: FinancialConnectionsAccount.Subcategory,
    @JvmField val supportedPaymentMethodTypes: List<FinancialConnectionsAccount.SupportedPaymentMethodTypes>,
    @JvmField val balanceAmount: Int?,
    @JvmField val currency: String,
    @JvmField val institution: ContactInfo?,
    @JvmField val displayableAccountNumbers: String,
    @JvmField val initialBalanceAmount: Int?,
    @JvmField val institutionName: String,
    @JvmField val allowSelection: Boolean?,
    @JvmField val allowSelectionMessage: String,
    @JvmField val nextPaneOnSelection: FinancialConnectionsSessionManifest.Pane?,
    @JvmField val institutionUrl: String,
    @JvmField val linkedAccountId: String,
    @JvmField val routingNumber: String,
    @JvmField val status: FinancialConnectionsAccount.Status?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authorization)
        dest.writeString(category.name)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(subcategory.name)
        dest.writeNames(supportedPaymentMethodTypes)
        dest.writeMarkedInt(balanceAmount)
        dest.writeString(currency)
        dest.writeMarkedParcel(institution, flags)
        dest.writeString(displayableAccountNumbers)
        dest.writeMarkedInt(initialBalanceAmount)
        dest.writeString(institutionName)
        dest.writeMarkedFlag(allowSelection)
        dest.writeString(allowSelectionMessage)
        dest.writeMarkedName(nextPaneOnSelection)
        dest.writeString(institutionUrl)
        dest.writeString(linkedAccountId)
        dest.writeString(routingNumber)
        dest.writeMarkedName(status)
    }

    companion object {
        @JvmField
        val CREATOR = noticeCreator<AccountDetails>(10)
    }
}
