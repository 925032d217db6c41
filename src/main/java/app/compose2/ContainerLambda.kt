/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer. Kind 0 replays ComposeWidgets.container, and any other kind replays ColumnPanel.panel.
 * The primary constructor is private, so objects come only from the two secondary constructors.
 * Those constructors fix the kind and decide what payload and extra hold, which keeps the casts in
 * invoke in line with the stored types.
 */
package app.compose2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.ColumnPanel
import app.style.ColorSpec
import app.ui4.ComposeUtils
import app.utils.ScrollState
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the captured composable call; kind selects which one.
class ContainerLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val state: ComposableField,
    val index: Int,
    val readOnly: Boolean,
    val payload: Any?,
    val extra: Any?,
    val content: Function<*>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Builds kind 0: payload holds the modifier and extra holds the nullable tag, and invoke casts
     * them back to Modifier and Int?.
     */
    constructor(
        modifier: Modifier,
        state: ComposableField,
        index: Int,
        enabled: Boolean,
        readOnly: Boolean,
        tag: Int?,
        content: Function1<RowScope, Unit>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, enabled, state, index, readOnly, modifier, tag, content, changedFlags, defaultFlags)

    /**
     * Builds kind 1: payload holds the scroll state and extra holds the color spec, and invoke
     * casts them back to ScrollState and ColorSpec.
     */
    constructor(
        enabled: Boolean,
        state: ComposableField,
        scrollState: ScrollState,
        index: Int,
        display: ColorSpec,
        readOnly: Boolean,
        content: Function2<ColumnScope, Map<String, Any?>, Unit>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, enabled, state, index, readOnly, scrollState, display, content, changedFlags, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(a: Any?, b: Any?): Any {
        // The first argument must be a Composer and the second a Number, or these casts throw
        // ClassCastException.
        val composer = a as Composer
        @Suppress("UNUSED_VARIABLE")
        val _b = (b as Number).toInt()
        // Bit 0 is set before the flags go through ComposeUtils.updateChangedFlags, so
        // changedFlags 0b100 becomes 0b101, while 0b101 stays 0b101.
        val __changed = ComposeUtils.updateChangedFlags(changedFlags or 0b1)
        // Returns whatever the chosen composable returns; only kind 0 reaches the container
        // branch.
        return when (kind) {
            0 -> ComposeWidgets.container(
                modifier = payload as Modifier,
                state = state,
                index = index,
                enabled = enabled,
                readOnly = readOnly,
                tag = extra as Int?,
                content = content as Function1<RowScope, Unit>,
                composer = composer,
                changed = __changed,
                dflts = defaultFlags
            )
            else -> ColumnPanel.panel(
                enabled = enabled,
                state = state,
                scrollState = payload as ScrollState,
                index = index,
                display = extra as ColorSpec,
                readOnly = readOnly,
                panelLambda = content as Function2<ColumnScope, Map<String, Any?>, Unit>,
                composer = composer,
                changed = __changed,
                dflts = defaultFlags
            )
        }
    }
}
