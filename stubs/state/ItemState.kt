// Stands in for an item of the payment sheet's payment options row (a saved method, add card,
// Google Pay or Link): its view type and whether it stays enabled while the sheet is processing.
package state

enum class ItemType { SavedPaymentMethod, AddCard, GooglePay, Link }

interface ItemState {
    fun type(): ItemType

    fun isEnabledWhileProcessing(): Boolean
}
