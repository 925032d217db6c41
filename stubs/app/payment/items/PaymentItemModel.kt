// Stand-in for a renamed payment sheet list item that a row renderer draws; nothing reads its members.
package app.payment.items

open class PaymentItemModel
