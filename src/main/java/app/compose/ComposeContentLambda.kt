/*
 * Packs the arguments of one of nine composable calls into a single (Composer, Int) -> Unit
 * object. Each public constructor stores a variant code and spreads its arguments over five
 * untyped slots, one Boolean and the changed flags. When invoked, the object picks the target
 * composable by that code. It then casts the slots back to the types that composable expects and
 * passes along the composer and the updated changed flags.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.ActionHandler
import app.badge.BadgeComposables
import app.badge.ComposeIcon
import app.callbacks.TileCallback
import app.config.DisplayConfig
import app.content.ContentSlot
import app.errors.ErrorSource
import app.errorviews.ErrorComposables
import app.forms.PaymentUiKt
import app.fragments.DordeVikUtils
import app.interaction.InteractionTracker
import app.items.ItemEntry
import app.model.ScreenState
import app.notice.ComposeEvent
import app.picker.PickerOption
import app.runtime.ComposeFlags
import app.runtime.SharedState
import app.sections.SectionUi
import R.ComposeSurface
import app.surface.SurfaceColors
import app.text.TextState
import app.tiles.TileState
import app.utils.ComposeJsonUtils
import app.widgets.ComposeUtils

/**
 * The slots carry no types. Only the agreement between each constructor's argument order and the
 * casts in invoke keeps them matched. A mismatch shows up as a ClassCastException when invoke
 * runs, not when the object is built.
 */
class ComposeContentLambda private constructor(
    private val variant: Int,
    private val subject: Any?,
    private val detail: Any?,
    private val handler: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val trailing: Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Variant 0 keeps the arguments in order, except that enabled moves to flag and content lands
     * in trailing.
     */
    constructor(
        state: B.o_2,
        onAction: Function0<*>,
        style: M.h0_2,
        modifier: Modifier,
        enabled: Boolean,
        content: ContentSlot,
        changed: Int
    ) : this(0, state, onAction, style, modifier, enabled, content, changed)

    /**
     * Variant 4 stores the two ActionHandlers in handler and trailing and config in extra, which
     * matches the order in which ErrorPanel reads them.
     */
    constructor(
        source: ErrorSource,
        error: Throwable,
        enabled: Boolean,
        firstAction: ActionHandler,
        config: DisplayConfig,
        secondAction: ActionHandler,
        changed: Int
    ) : this(4, source, error, firstAction, config, enabled, secondAction, changed)

    /**
     * Variant 5 stores interactions in handler and modifier in extra, the reverse of their
     * parameter order. SectionCard reads them back in that crossed form.
     */
    constructor(
        section: SectionUi,
        onClick: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        interactions: InteractionTracker,
        colors: SurfaceColors,
        changed: Int
    ) : this(5, section, onClick, interactions, modifier, enabled, colors, changed)

    /**
     * Variant 6 places screenState in handler and invoker in extra, and Footer takes handler
     * before extra.
     */
    constructor(
        tile: TileState,
        text: TextState,
        screenState: ScreenState,
        enabled: Boolean,
        invoker: F6.c_2,
        callback: TileCallback,
        changed: Int
    ) : this(6, tile, text, screenState, invoker, enabled, callback, changed)

    /**
     * Variant 7 keeps options in trailing and modifier in extra. OptionPicker receives trailing
     * before extra.
     */
    constructor(
        label: String,
        option: PickerOption,
        enabled: Boolean,
        onSelect: Function1<*, *>,
        options: List<*>,
        modifier: Modifier,
        changed: Int
    ) : this(7, label, option, onSelect, modifier, enabled, options, changed)

    /**
     * Variant 1 stores colors in detail, content in handler and onClick in trailing.
     */
    constructor(
        label: String,
        selected: Boolean,
        colors: RowColors,
        modifier: Modifier,
        content: Function3<*, *, *, *>,
        onClick: Function0<*>,
        changed: Int
    ) : this(1, label, colors, content, modifier, selected, onClick, changed)

    /**
     * The variant code comes from the caller. In invoke, code 2 reads subject and detail as
     * ScreenState and ItemEntry, and code 3 reads them as ComposeEvent and ScreenState. In both
     * cases the three callbacks are read from handler, extra and trailing.
     */
    constructor(
        enabled: Boolean,
        subject: Any?,
        detail: Any?,
        firstCallback: Function0<*>,
        secondCallback: Function0<*>,
        onChange: Function1<*, *>,
        changed: Int,
        variant: Int
    ) : this(variant, subject, detail, firstCallback, secondCallback, enabled, onChange, changed)

    /**
     * Variant 8 is served by the else branch, so any code not matched earlier also goes to
     * BadgePrompt. Here onDismiss sits in detail and state sits in handler.
     */
    constructor(
        visible: Boolean,
        icon: ComposeIcon,
        state: SharedState,
        onDismiss: Function0<*>,
        firstText: String,
        secondText: String,
        changed: Int
    ) : this(8, icon, onDismiss, state, firstText, visible, secondText, changed)

    override fun invoke(composer: Composer, flags: Int) {
        // This value is computed once before dispatch: "changed or 1" forces the lowest bit on,
        // and every branch passes the result. The flags parameter is ignored.
        val currentChanged = ComposeFlags.updateChangedFlags(changed or 1)
        when (variant) {
            0 -> ComposeJsonUtils.ExpandableSection(subject as B.o_2, detail as Function0<*>, handler as M.h0_2, extra as Modifier, flag, trailing as ContentSlot, composer, currentChanged)
            1 -> LabeledRowComposables.LabeledRow(subject as String, flag, detail as RowColors, extra as Modifier, handler as Function3<*, *, *, *>, trailing as Function0<*>, composer, currentChanged)
            2 -> ComposeUtils.ItemCard(flag, subject as ScreenState, detail as ItemEntry, handler as Function0<*>, extra as Function0<*>, trailing as Function1<*, *>, composer, currentChanged)
            3 -> ComposeUtils.EventCard(flag, subject as ComposeEvent, detail as ScreenState, handler as Function0<*>, extra as Function0<*>, trailing as Function1<*, *>, composer, currentChanged)
            4 -> ErrorComposables.ErrorPanel(subject as ErrorSource, detail as Throwable, flag, handler as ActionHandler, extra as DisplayConfig, trailing as ActionHandler, composer, currentChanged)
            5 -> ComposeSurface.SectionCard(subject as SectionUi, detail as Function0<*>, extra as Modifier, flag, handler as InteractionTracker, trailing as SurfaceColors, composer, currentChanged)
            6 -> DordeVikUtils.Footer(subject as TileState, detail as TextState, handler as ScreenState, flag, extra as F6.c_2, trailing as TileCallback, composer, currentChanged)
            7 -> PaymentUiKt.OptionPicker(subject as String, detail as PickerOption, flag, handler as Function1<*, *>, trailing as List<*>, extra as Modifier, composer, currentChanged)
            else -> BadgeComposables.BadgePrompt(flag, subject as ComposeIcon, handler as SharedState, detail as Function0<*>, extra as String, trailing as String, composer, currentChanged)
        }
    }
}
