/*
 * Packs the arguments of one of five composable calls into a single Function2<Composer, Int, Unit>
 * object, so the call can be replayed later with just a composer. Each public constructor fixes a
 * kind code and stores the two booleans in arg1 and arg2, the change flags in arg3, and its other
 * parameters in arg4 to arg7 in the order received. invoke switches on kind, casts the slots back
 * and calls the matching composable. A constructor and its invoke branch must therefore change
 * together, or the casts fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.dordevik.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.accountrow.AccountRow
import app.accounts.AccountItem
import app.actions.ClickAction
import app.actions.ToggleAction
import app.auth.AuthButtons
import app.config.PickerConfig
import app.consent.ConsentActions
import app.consent.ConsentState
import app.forms.FormFieldState
import app.picker.PickerContent
import app.styles.RowStyle
import com.stripe.android.uicore.elements.PhoneNumberController

/**
 * The primary constructor is private, so kind always matches the slot layout chosen by one of the
 * public constructors.
 */
class ComposeArgsLambda private constructor(
    val kind: Int,
    val arg1: Boolean,
    val arg2: Boolean,
    val arg3: Int,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val arg7: Any?,
) : Function2<Composer, Int, Unit> {

    constructor(
        state: ConsentState,
        onSelect: ViewModelCallbackReference,
        arg1: Boolean,
        arg2: Boolean,
        config: PickerConfig,
        selected: Set<*>,
        changed: Int,
    ) : this(0, arg1, arg2, changed, state, onSelect, config, selected)

    constructor(
        modifier: Modifier,
        arg1: Boolean,
        arg2: Boolean,
        onClick: ClickAction,
        onToggle: ToggleAction,
        onOtherToggle: ToggleAction,
        changed: Int,
    ) : this(1, arg1, arg2, changed, modifier, onClick, onToggle, onOtherToggle)

    constructor(
        controller: PhoneNumberController,
        modifier: Modifier,
        function: Function2<*, *, *>,
        arg1: Boolean,
        arg2: Boolean,
        focusTarget: p0.q_2,
        changed: Int,
    ) : this(2, arg1, arg2, changed, controller, modifier, function, focusTarget)

    /**
     * Uses kind 4 although it is declared before the kind 3 constructor; the else branch of invoke
     * serves it.
     */
    constructor(
        arg1: Boolean,
        account: AccountItem,
        style: RowStyle,
        arg2: Boolean,
        function: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) : this(4, arg1, arg2, changed, account, style, function, modifier)

    constructor(
        arg1: Boolean,
        arg2: Boolean,
        text: String,
        otherText: String,
        fieldState: FormFieldState,
        function: Function0<*>,
        changed: Int,
    ) : this(3, arg1, arg2, changed, text, otherText, fieldState, function)

    /**
     * Only kind 2 reads changedFlags from the caller; the other kinds rebuild their flags from the
     * stored arg3.
     */
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them,
                // so stored 6 becomes 7 and 7 stays 7.
                val flags = updateChangedFlags(arg3 or 1)
                PickerContent(
                    arg4 as ConsentState, arg5 as ViewModelCallbackReference, arg1, arg2, arg6 as PickerConfig,
                    arg7 as Set<*>, composer, flags
                )
            }
            1 -> {
                val flags = updateChangedFlags(arg3 or 1)
                ConsentActions(
                    arg4 as Modifier, arg1, arg2, arg5 as ClickAction, arg6 as ToggleAction, arg7 as ToggleAction,
                    composer, flags
                )
            }
            2 -> {
                // The body is skipped only when the masked caller flags equal 2 and the composer
                // is skipping. changedFlags 2 gives 2 and 0xb = 2, so it may skip, while 3 gives 3
                // and always recomposes.
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other kinds, this one passes the stored flags in unchanged,
                    // alongside fixed literal arguments.
                    com.stripe.android.uicore.elements.b_2.b(
                        true, arg4 as PhoneNumberController, arg5 as Modifier, arg6 as Function2<*, *, *>, arg1, arg2,
                        arg7 as p0.q_2, null, arg3, composer, 64, 128
                    )
                }
            }
            3 -> {
                val flags = updateChangedFlags(arg3 or 1)
                AuthButtons(
                    arg1, arg2, arg4 as String, arg5 as String, arg6 as FormFieldState, arg7 as Function0<*>,
                    composer, flags
                )
            }
            else -> {
                val flags = updateChangedFlags(arg3 or 1)
                AccountRow(
                    arg1, arg4 as AccountItem, arg5 as RowStyle, arg2, arg6 as Function0<*>, arg7 as Modifier,
                    composer, flags
                )
            }
        }
    }

}
