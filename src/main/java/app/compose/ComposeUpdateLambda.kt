/*
 * Stores the arguments of one composable call and replays that call when invoked with a Composer,
 * picking the target by kind. Every branch casts p0, p1 and p2 back to the callee's parameter
 * types. The changed flags it passes are derived from the stored changed0, not from the incoming
 * changed value. Constructors put their arguments into the three slots in varying orders, and
 * several branches pass those slots in yet another order. A constructor and its branch must
 * therefore be kept in step whenever a kind is added or changed.
 */
package app.compose

import accounts.AccountViews
import actions.ActionHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import banking.AccountSummary
import banking.RowAction
import boxes.BoxViews
import boxes.ScreenRouter
import cardmodels.CardItem
import cards.CardViews
import composables.ComposableBlock
import composition.RuntimeHelpers
import dialogs.DialogViews
import entries.EntryViews
import events.EventHandler
import flows.FlowScreens
import flowstate.FlowState
import handlers.ClickHandler
import images.ImageItem
import imaging.ImageFetcher
import indicators.StatusItem
import infos.InfoItem
import items.DetailItem
import items.HeaderItem
import items.SummaryItem
import lists.ListItem
import material.Decorations
import material.PanelState
import measure.LayoutState
import measure.LayoutSupport
import model.Options
import model.Section
import modifiers.AlignSpec
import nodes.NodeOwner
import pane.PaneEntry
import panels.PanelViews
import platform.LocalsProvider
import platform.PlatformHandler
import popups.PopupOptions
import rows.RowTexts
import saveable.SaveableHolder
import scopes.ScopeProvider
import screens.ScreenContent
import sections.SectionViews
import selection.SelectionArea
import selection.SelectionDriver
import sessions.SessionInfo
import status.LoadStatus
import textinput.FieldContainers
import textinput.ProviderScope
import views.PaneViews

// Recompose lambdas merged into one class; [kind] picks the composable to call again.
class ComposeUpdateLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val p0: Any?,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val changed0: Int,
) : (Composer, Int) -> Unit {

    /**
     * Stores value in p0, modifier in p1 and function in p2; the caller supplies kind.
     */
    constructor(modifier: Modifier, value: Any?, function: Function<*>, changed: Int, kind: Int) :
        this(kind, value, modifier, function, changed)

    /**
     * Fixes kind 14, storing other in p0 and content in p2, so branch 14 hands them to decorate in
     * the order content, modifier, other.
     */
    constructor(content: ComposableBlock, modifier: Modifier, other: ComposableBlock, changed: Int) :
        this(14, other, modifier, content, changed)

    /**
     * Fixes kind 19; the block goes into p2 and is later invoked with first and second as its
     * leading arguments.
     */
    constructor(block: ComposableBlock, first: Any?, second: Any?, changed: Int) :
        this(19, first, second, block, changed)

    /**
     * Stores modifier in p1 and second in p2, so the branches that use this constructor find the
     * modifier in the middle slot.
     */
    constructor(first: Any?, second: Any?, modifier: Modifier, changed: Int, kind: Int) :
        this(kind, first, modifier, second, changed)

    /**
     * Stores all three values in the given order; the caller supplies kind.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, kind: Int) :
        this(kind, first, second, third, changed)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 is set on changed0 before changedFlags runs; for example, a stored 6
                // becomes 7. Every branch except 19 follows this pattern.
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                ComposeBuilder.Content(p0 as MenuScope, p1 as Modifier, p2 as ComposableBlock, composer, c)
            }
            1 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                (p0 as SaveableHolder).provide(p1, p2 as ComposableBlock, composer, c)
            }
            2 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                LayoutSupport.measuredLayout(p0 as LayoutState, p1 as Modifier, p2 as Function2<*, *, *>, composer, c)
            }
            3 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // Kinds 3 to 7 and 16 pass p0 to p2 in slot order to their pane or section view.
                PaneViews.headerPane(p0 as HeaderItem, p1 as EventHandler, p2 as EventHandler, composer, c)
            }
            4 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                PaneViews.detailPane(p0 as DetailItem, p1 as ActionHandler, p2 as EventHandler, composer, c)
            }
            5 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                PaneViews.summaryPane(p0 as SummaryItem, p1 as ActionHandler, p2 as EventHandler, composer, c)
            }
            6 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                SectionViews.section(p0 as Section, p1 as ClickHandler, p2 as EventHandler, composer, c)
            }
            7 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                SectionViews.options(p0 as Options, p1 as ClickHandler, p2 as EventHandler, composer, c)
            }
            8 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                LocalsProvider.provide(p0 as NodeOwner, p1 as PlatformHandler, p2 as ComposableBlock, composer, c)
            }
            9 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // The modifier from p1 is passed first and the driver from p0 second, which
                // follows the callee's parameter order rather than the slot order.
                FieldContainers.container(p1 as Modifier, p0 as SelectionDriver, p2 as ComposableBlock, composer, c)
            }
            10 -> {
                // The stored array is copied before each replay, so the callee gets a fresh
                // shallow copy and cannot alter p1's array, though the elements themselves are
                // shared.
                val values = (p1 as Array<*>).copyOf()
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                (p0 as ProviderScope).provide(values, p2 as Function1<*, *>, composer, c)
            }
            11 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // The modifier from p1 leads and the Boolean from p0 follows, another reordering
                // of the slots.
                ScreenContent.toggleContent(p1 as Modifier, p0 as Boolean, p2 as EventHandler, composer, c)
            }
            12 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                EntryViews.entry(p0 as PaneEntry, p1 as ClickHandler, p2 as ClickHandler, composer, c)
            }
            13 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                BoxViews.box(p0 as SelectionArea, p1 as AlignSpec, p2 as ComposableBlock, composer, c)
            }
            14 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                Decorations.decorate(p2 as ComposableBlock, p1 as Modifier, p0 as ComposableBlock, composer, c)
            }
            15 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                PanelViews.panel(p0 as PanelState, p1 as Modifier, p2 as Function3<*, *, *, *>, composer, c)
            }
            16 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                PaneViews.listPane(p0 as ListItem, p1 as ActionHandler, p2 as EventHandler, composer, c)
            }
            17 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                PaneViews.statusPane(p0 as LoadStatus, p1 as StatusItem, p2 as ClickHandler, composer, c)
            }
            18 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                DialogViews.infoDialog(p0 as InfoItem, p1 as EventHandler, p2 as ClickHandler, composer, c)
            }
            // The stored block itself is the callee here, given p0 and p1 as its own arguments.
            19 -> {
                // This one sets the bit after updating the flags.
                val c = RuntimeHelpers.changedFlags(changed0) or 1
                (p2 as ComposableBlock).invoke(p0, p1, composer, c)
            }
            20 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                (p0 as ScopeProvider).provide(p1, p2 as ComposableBlock, composer, c)
            }
            21 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                CardViews.card(p0 as CardItem, p1 as Modifier, p2 as Function1<*, *>, composer, c)
            }
            22 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                androidx.compose.ui.viewinterop.a_2.a(p0 as Function1<*, *>, p1 as Modifier, p2 as Function1<*, *>, composer, c)
            }
            23 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                DialogViews.popup(p0 as Function0<*>, p1 as PopupOptions, p2 as ComposableBlock, composer, c)
            }
            24 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // The fetcher from p2 comes before the modifier from p1 in this call.
                PaneViews.imagePane(p0 as ImageItem, p2 as ImageFetcher, p1 as Modifier, composer, c)
            }
            25 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                FlowScreens.screen(p0 as FlowState, p1 as ScreenRouter, p2 as androidx.activity.w_2, composer, c)
            }
            26 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                FlowScreens.dialog(p0 as FlowState, p1 as ScreenRouter, p2 as Function0<*>, composer, c)
            }
            27 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                RowTexts.actionRow(p0 as RowAction, p1 as String, p2 as Function0<*>, composer, c)
            }
            28 -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // The session info from p2 comes before the modifier from p1, as in the last
                // branch.
                AccountViews.account(p0 as AccountSummary, p2 as SessionInfo, p1 as Modifier, composer, c)
            }
            else -> {
                val c = RuntimeHelpers.changedFlags(changed0 or 1)
                // Handles any kind above 28, treating p0 and p2 as Strings; slots holding other
                // types fail these casts with ClassCastException.
                AccountViews.labelValue(p0 as String, p2 as String, p1 as Modifier, composer, c)
            }
        }
    }
}
