// Stands in for the renamed Financial Connections payment accounts a confirmation is built from:
// a bank account (routing and account numbers) or a linked account (its id).
package account

sealed class PaymentAccount

class BankAccount(val routingNumber: String?, val accountNumber: String?) : PaymentAccount()

class LinkedAccount(val id: String?) : PaymentAccount()
