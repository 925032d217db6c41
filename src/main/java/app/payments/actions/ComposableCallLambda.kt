/*
 * Holds the arguments of one FormComposables.renderForm call and replays them when invoked with a
 * Composer and a changed value, so the same form can be drawn again with identical inputs. Both
 * captured masks pass through ChangedFlags.update before the call, and the function always returns
 * Unit.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.payments.actions

import androidx.compose.runtime.Composer
import app.client.ActionDispatcher
import forms.FormComposables
import app.ui.tasks.TaskInvoker
import kotlin.jvm.internal.Lambda
import results.ComposeContent
import runtime.ChangedFlags

/**
 * Forwards its captured arguments to [FormComposables.renderForm] when the composer invokes it.
 */
class ComposableCallLambda(
    val text1: String,
    val textRes1: Int?,
    val text2: String,
    val textRes2: Int?,
    val text3: String,
    val textRes3: Int?,
    val enabled: Boolean,
    val error1: ComposeContent,
    val error2: ComposeContent,
    val onAction1: ActionDispatcher,
    val onAction2: ActionDispatcher,
    val onAction3: ActionDispatcher,
    val icon1: TaskInvoker,
    val onAction4: ActionDispatcher,
    val icon2: TaskInvoker,
    val changed: Int,
    val changedExtra: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        // The first argument must be a Composer; anything else fails with a ClassCastException
        // before any rendering happens.
        val composer = composerValue as Composer
        (changedValue as Number).toInt()
        // Only the first mask gets its lowest bit set; changedExtra goes through
        // ChangedFlags.update as captured.
        val flags = ChangedFlags.update(changed or 1)
        val extraFlags = ChangedFlags.update(changedExtra)
        FormComposables.renderForm(
            text1,
            textRes1,
            text2,
            textRes2,
            text3,
            textRes3,
            enabled,
            error1,
            error2,
            onAction1,
            onAction2,
            onAction3,
            icon1,
            onAction4,
            icon2,
            composer,
            flags,
            extraFlags
        )
        return Unit
    }
}
