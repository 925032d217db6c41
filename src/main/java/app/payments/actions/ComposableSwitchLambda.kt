/*
 * Replays one composable call chosen by kind. Kind 0 renders a form option from a TaskInvoker, 1 a
 * consent checkbox from a ComposableField, 2 UrlResolver content from a () -> Unit, and any other
 * value a player group item from a String. The payload is cast to the type the chosen branch
 * needs, so a kind that does not match the payload fails with a ClassCastException.
 */
package app.payments.actions

import androidx.compose.runtime.Composer
import app.fragments.DordeVikUtils
import app.compose2.ComposableField
import forms.FormComposables
import groups.PlayerGroupItem
import app.ui.tasks.TaskInvoker
import kotlin.jvm.internal.Lambda
import links.UrlResolver
import runtime.ChangedFlags

/**
 * Calls one of several composables, chosen by [kind], with the captured payload and flags.
 */
class ComposableSwitchLambda(
    val payload: Any?,
    val flag1: Boolean,
    val flag2: Boolean,
    val changed: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments so the function becomes payload and the two booleans become flag1 and
     * flag2 in the same order.
     */
    constructor(p0: Boolean, p1: Boolean, p2: Function0<*>, changed: Int, kind: Int) : this(p2, p0, p1, changed, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as Composer
        (changedValue as Number).toInt()
        val flags = ChangedFlags.update(changed or 1)
        when (kind) {
            0 -> FormComposables.renderOption(flag1, flag2, payload as TaskInvoker, composer, flags)
            1 -> DordeVikUtils.ConsentCheckbox(payload as ComposableField, flag1, flag2, composer, flags)
            2 -> UrlResolver.Content(flag1, flag2, payload as () -> Unit, composer, flags)
            else -> PlayerGroupItem.Item(payload as String, flag1, flag2, composer, flags)
        }
        return Unit
    }
}
