// Stands in for the renamed 3-D Secure 2 transaction id and status: the served classes.
package transaction

typealias SdkTransactionId = com.stripe.android.stripe3ds2.transaction.SdkTransactionId
typealias TransactionStatus = com.stripe.android.stripe3ds2.transaction.TransactionStatus
