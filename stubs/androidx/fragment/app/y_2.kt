// Stand-in for the obfuscated DialogFragment, whose onCreateDialog is named L and whose
// dismissInternal(allowStateLoss, fromOnDismiss) is named K.
package androidx.fragment.app

import android.app.Dialog
import android.os.Bundle

open class y_2 : DialogFragment() {
    open fun L(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = L(savedInstanceState)

    fun K(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
