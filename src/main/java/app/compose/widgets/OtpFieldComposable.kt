/*
 * A composable lambda object whose two constructors pick one of two jobs, and invoke branches on
 * the stored mode to do it. Mode 0 replays SelectableItem with its saved arguments and changed
 * flags. Mode 1 draws one OTP digit cell. It reads that cell's digit flow as state and builds a
 * modifier chain for autofill, focus, keys, a label string and semantics. It then hands everything
 * to BasicTextFieldWrapper. The untyped fields are slots whose meaning depends on the mode, and
 * invoke casts them back.
 */
package app.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.autofill.AutofillKind
import app.compose.fields.FieldFocus
import app.compose.fields.FieldLayout
import app.compose.fields.FocusKeyHandler
import app.compose.focus.FocusController
import app.compose.focus.FocusRequestHandle
import app.compose.items.SelectableItem
import app.compose.layout.ItemPlacement
import app.compose.otp.FocusChangeHandler
import app.compose.otp.FocusStateSupport
import app.compose.scroll.ScrollConfig
import app.compose.selection.SelectionSupport
import app.compose.semantics.SemanticsSupport
import app.compose.style.FieldTextStyle
import app.compose.support.ComposeUtils
import app.compose.support.IndexState
import app.compose.text.OtpDigitField
import app.compose2.OtpElementColors
import app.compose2.OtpFieldStyle
import app.compose2.OtpInputState
import app.flow.FlowStates

class OtpFieldComposable : Function2<Composer, Int, Unit> {
    /**
     * 0 runs the SelectableItem replay, and any other value runs the digit-cell path; the two
     * constructors set 0 and 1.
     */
    val mode: Int
    /**
     * Holds the cell index in mode 1 and the saved changed flags in mode 0.
     */
    val index: Int
    val enabled: Boolean
    val focusable: Boolean
    /**
     * These Any? slots hold different types per mode, so if the mode does not match how the slots
     * were filled, the casts in invoke throw ClassCastException.
     */
    val modifier: Any?
    val state: Any?
    val layoutState: Any?
    val focusState: Any?
    val onValue: Any?
    val label: Any?
    val scope: Any?

    // Content of a single OTP digit cell.
    constructor(
        inputState: OtpInputState,
        index: Int,
        enabled: Boolean,
        focusRequester: FocusRequestHandle,
        textStyle: FieldTextStyle,
        focusController: FocusController,
        focusable: Boolean,
        style: OtpFieldStyle,
        label: String,
        selectedIndex: IndexState,
    ) {
        mode = 1
        modifier = inputState
        this.index = index
        this.enabled = enabled
        state = focusRequester
        layoutState = textStyle
        focusState = focusController
        this.focusable = focusable
        onValue = style
        this.label = label
        scope = selectedIndex
    }

    // Recomposition of SelectableItem with the given changed flags.
    constructor(
        modifier: Modifier,
        state: ErrorState,
        layout: FieldLayout,
        enabled: Boolean,
        focus: FieldFocus,
        placement: ItemPlacement,
        scrollConfig: ScrollConfig,
        focusable: Boolean,
        onValue: (Any?) -> Unit,
        changed: Int,
    ) {
        mode = 0
        this.modifier = modifier
        this.state = state
        layoutState = layout
        this.enabled = enabled
        focusState = focus
        this.onValue = placement
        label = scrollConfig
        this.focusable = focusable
        scope = onValue
        index = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        val outerChanged: Int

        when (mode) {
            0 -> {
                // Sets the lowest bit of the saved flags before passing the result along; for
                // example, saved flags of 4 become 5.
                outerChanged = ComposeUtils.updateChangedFlags(
                    index or 1,
                )
                SelectableItem(
                    modifier as Modifier,
                    state as ErrorState,
                    layoutState as FieldLayout,
                    enabled,
                    focusState as FieldFocus,
                    onValue as ItemPlacement,
                    label as ScrollConfig,
                    focusable,
                    scope as (Any?) -> Unit,
                    p1,
                    outerChanged,
                )
            }

            else -> {
                // Masking with 0xb keeps bits 0, 1 and 3, so p2 = 2 skips when the composer is
                // skipping, while p2 = 3 gives 3 and recomposes.
                if ((p2 and 0xb) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // From here outerChanged carries the cell index, not flags.
                    outerChanged = index
                    val inputState = modifier as OtpInputState
                    val controller = inputState.controller
                    val digitFlows = controller.digitFlows
                    val focusIndex = outerChanged
                    // The cell shows the state of digitFlows at its own index, so an index outside
                    // that collection fails here.
                    val digitState = FlowStates.collectAsState(
                        digitFlows[focusIndex],
                        p1,
                    )
                    // Declares the SMS OTP autofill kind and sends autofilled digits to the
                    // controller's onAutofillDigit.
                    val inputModifier = SelectionSupport.selectable(
                        androidx.compose.foundation.layout.c_2.e(
                            Modifier,
                            56,
                        ),
                        FocusStateSupport.listOf(
                            AutofillKind.SmsOtpCode,
                        ),
                        controller::onAutofillDigit,
                        p1,
                        54,
                    )
                    p1.startReplaceGroup(
                        568651227,
                    )
                    // Uses or rather than ||, so both changed calls run on every pass.
                    val onFocus = p1.changed(
                        focusIndex,
                    ) or p1.changed(
                        enabled,
                    )
                    var it = p1.rememberedValue()
                    // A new FocusChangeHandler is built when the index or enabled flag changes or
                    // nothing is stored yet. A changed selectedIndex object alone keeps the old
                    // handler.
                    if (onFocus || it === Composer.Empty) {
                        it = FocusChangeHandler(
                            scope as IndexState,
                            enabled,
                            focusIndex,
                            1,
                        )
                        p1.updateRememberedValue(it)
                    }
                    p1.endReplaceGroup()
                    // Wraps the autofill modifier with the remembered focus handler, then a
                    // FocusKeyHandler bound to this index, the controller, the input state and the
                    // digit state. It then adds the label string, such as "OTP-2" for the third
                    // cell, and finally semantics.
                    val modifier = SemanticsSupport.semantics(
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.ui.input.key.a_2.b(
                                androidx.compose.ui.focus.a_2.c(
                                    inputModifier,
                                    it as (Any?) -> Unit,
                                ),
                                FocusKeyHandler(
                                    focusIndex,
                                    focusState as FocusController,
                                    inputState,
                                    digitState,
                                ),
                            ),
                            "OTP-$focusIndex",
                        ),
                        false,
                        OtpElementColors.semanticsBlock,
                    )
                    var nextModifier = modifier
                    // Only the first cell carries the focus requester, so requesting focus through
                    // that handle lands on cell 0.
                    if (focusIndex == 0) {
                        nextModifier = androidx.compose.ui.focus.a_2.b(
                            modifier,
                            state as FocusRequestHandle,
                        )
                    }
                    // The digit flow must emit String values, because the cast on the first
                    // argument fails otherwise.
                    OtpDigitField.BasicTextFieldWrapper(
                        digitState.value as String,
                        enabled,
                        layoutState as FieldTextStyle,
                        inputState,
                        index,
                        focusState as FocusController,
                        nextModifier,
                        focusable,
                        onValue as OtpFieldStyle,
                        label as String,
                        p1,
                        266240,
                    )
                }
            }
        }
    }
}
