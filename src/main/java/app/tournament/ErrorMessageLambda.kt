package app.tournament

import kotlin.jvm.internal.Lambda

/**
 * Kinds 0–2 and the default show an error, falling back to a kind-specific text when the message
 * is null; kind 3 dismisses the dialog.
 */
class ErrorMessageLambda(val owner : MessageDialogFragment, val kind : Int)
    : Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        when(kind)
        {
            0 -> {
                val err = p1 as String?
                val errMsg = err ?: ""
                owner.showError(errMsg)
                return Unit
            }
            1 -> {
                val err = p1 as String?
                val errMsg = err ?: "Changes to pool results did not successfully save."
                owner.showError(errMsg)
                return Unit
            }
            2 -> {
                val err = p1 as String?
                val errMsg = err ?: "Error while making pool edits."
                owner.showError(errMsg)
                return Unit
            }
            3 -> {
                @Suppress("UNUSED_VARIABLE")
                val unused = p1 as Map<*,*>
                owner.dismiss()
                return Unit
            }
            else -> {
                val err = p1 as String?
                val errMsg = err ?: "An error occurred while filling in all pool scores."
                owner.showError(errMsg)
                return Unit
            }
        }
    }
}
