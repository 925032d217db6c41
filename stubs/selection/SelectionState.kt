// Stands in for the payment sheet's saved-methods state (internal in the served library): the
// customer's saved methods, the selection, the processing/editing flags, the error, mandate and
// primary button shown, and the callback told of a selection.
package selection

import callbacks.SelectionCallback

class SelectionState(
    val paymentMethods: List<*>?,
    val selection: PaymentSelection?,
    val isProcessing: Boolean,
    val isEditing: Boolean,
    val canEdit: Boolean,
    val error: Any?,
    val mandate: Any?,
    val primaryButton: Any?,
    val onSelected: SelectionCallback?,
) {
    companion object {
        /**
         * A copy of [state]: a set bit i + 1 of [mask] keeps field i of [state], a clear one takes
         * the argument (16377 takes the methods and the selection, and keeps the rest).
         */
        @JvmStatic
        fun copyWith(
            state: SelectionState, paymentMethods: List<*>?, selection: PaymentSelection?, isProcessing: Boolean,
            isEditing: Boolean, canEdit: Boolean, error: Any?, mandate: Any?, primaryButton: Any?,
            onSelected: SelectionCallback?, mask: Int,
        ): SelectionState {
            fun keep(field: Int) = mask and (1 shl (field + 1)) != 0
            return SelectionState(
                if (keep(0)) state.paymentMethods else paymentMethods,
                if (keep(1)) state.selection else selection,
                if (keep(2)) state.isProcessing else isProcessing,
                if (keep(3)) state.isEditing else isEditing,
                if (keep(4)) state.canEdit else canEdit,
                if (keep(5)) state.error else error,
                if (keep(6)) state.mandate else mandate,
                if (keep(7)) state.primaryButton else primaryButton,
                if (keep(8)) state.onSelected else onSelected,
            )
        }
    }
}
