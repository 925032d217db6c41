@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.notice

import com.stripe.android.financialconnections.model.BankAccount
import com.stripe.android.financialconnections.model.Entry
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.PaymentAccount

/** An entry of a bank-account consent text: a text ("text") or an image ("image"). */
typealias PaymentSheetEntry = Entry
typealias PaymentSheetItem = Entry.Text
typealias PaymentSheetHeaderItem = Entry.Image

/** The account a bank-account session pays with: a linked account or a plain bank account. */
typealias PaymentObject = PaymentAccount
typealias BracketPlay = FinancialConnectionsAccount
typealias LinkedAccount = BankAccount
