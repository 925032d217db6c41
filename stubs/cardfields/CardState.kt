// Stand-in for the card number field's state as its trailing icon reads it: whether the customer
// may choose the brand, and the source of the account range of the number typed so far.
package cardfields

import com.stripe.android.model.AccountRange

class CardState(val brandChoiceEnabled: Boolean, val accountRangeSource: AccountRangeSource) {
    fun interface AccountRangeSource {
        fun current(): AccountRange?
    }
}
