/*
 * Holds captured values for five composable or callback bodies and runs one of them when invoked
 * with three arguments, chosen by kind, which each secondary constructor fixes. Kinds 0, 2, 3 and
 * 4 treat the second argument as the Composer and the third as a changed-flag Int. They may skip
 * their group when those flags and the composer allow it, and otherwise emit UI through the
 * helpers shown. Kind 1 instead takes two offsets and a flag, moves a text field's selection, and
 * returns whether it did. The slots primary through quaternary are read back with the casts each
 * branch expects, so constructor slot order and branch casts must agree.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import bullets.BulletModel
import callbacks.StateCallback
import composables.ComposableBlock
import composables.ComposableBlocks
import composition.ComposerHandle
import composition.ComposerMarkers
import composition.*
import composition.MutableValue
import composition.RuntimeHelpers
import groups.GroupHelpers
import input.FieldValue
import input.OffsetTranslator
import lambdas.PaneContentLambda
import layout.Arrangements
import layout.LayoutReceiver
import layout.RowPolicies
import layout.RowReceiver
import layout.Spacers
import markup.Markup
import measure.LayoutSupport
import model.Bullet
import modifiers.AlignOptions
import modifiers.BaseModifier
import nodehelpers.KeyHashes
import nodes.NodeProps
import packing.RangePacker
import pane.PaneItem
import panes.PaneState
import resources.LinkHandler
import resources.TextResource
import rows.RowTexts
import screens.ScreenContent
import selection.SelectionDriver
import status.InProgress
import status.LoadStatus
import textinput.FieldStateHolder
import textinput.TextHandleMode
import values.IconSource
import values.TextSource
import viewmodel.PaneViewModel
import widgets.PaneWidgets

// Several lambda bodies merged into one class; [kind] picks the body.
class ComposeLambdaSwitch private constructor(
    @JvmField val kind: Int,
    @JvmField val enabled: Boolean,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0: the slots hold label, modifier, leading icon and click callback in that order,
     * matching the casts in the kind 0 branch.
     */
    constructor(
        label: TextResource,
        enabled: Boolean,
        modifier: Modifier,
        leadingIcon: Function3<*, *, *, *>?,
        onClick: Function0<*>,
    ) : this(0, enabled, label, modifier, leadingIcon, onClick)

    /**
     * Kind 3: the slots hold pane, link handler, load status and view model.
     */
    constructor(
        pane: PaneState,
        linkHandler: LinkHandler,
        status: LoadStatus,
        enabled: Boolean,
        viewModel: PaneViewModel,
    ) : this(3, enabled, pane, linkHandler, status, viewModel)

    /**
     * Kind 1: the slots hold translator, field value, selection driver and state holder; enabled
     * decides whether a selection change is applied at all.
     */
    constructor(
        translator: OffsetTranslator,
        enabled: Boolean,
        value: FieldValue,
        driver: SelectionDriver,
        holder: FieldStateHolder,
    ) : this(1, enabled, translator, value, driver, holder)

    /**
     * Kind 4: trailing goes to tertiary and value goes to quaternary, the reverse of the parameter
     * order, and the last branch's casts rely on this.
     */
    constructor(
        content: ComposableBlock,
        label: String,
        value: String,
        enabled: Boolean,
        trailing: Function3<*, *, *, *>?,
    ) : this(4, enabled, content, label, trailing, value)

    /**
     * Kind 2: the slots hold view model, item, optional error, and the state that keys the
     * remembered callback.
     */
    constructor(
        viewModel: PaneViewModel,
        item: PaneItem,
        enabled: Boolean,
        error: Throwable?,
        state: MutableValue,
    ) : this(2, enabled, viewModel, item, error, state)

    /**
     * Returns Unit for the composable kinds and a Boolean for kind 1; any kind outside 0 to 3
     * falls to the last branch, which casts its slots as kind 4 data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as MenuScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When both of the scope's bits in changed are clear, they are filled in from the
                // composer: 4 if it reports scope as changed, 2 if not. For example, changed 0
                // with an unchanged scope becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerRuntime).changed(scope)) 4 else 2)
                }
                // Skips only when the bits under 0x13 equal exactly 18 and the composer is
                // skipping. For example, changed 2 gives 2 and 0x13 = 2, so the body runs, while
                // 18 passes the test.
                if ((changed and 0x13) == 18 && (composer as ComposerRuntime).skipping()) {
                    (composer as ComposerRuntime).skipGroup()
                } else {
                    val msg = (primary as TextResource).invoke(composer, 0) as String
                    // A blank label fails this check with IllegalStateException during composition
                    // instead of rendering an empty item.
                    check(msg.isNotBlank()) { "Label must not be blank" }
                    // The flag argument moves bits 1 to 3 of changed up to bits 7 to 9; for
                    // example, changed 4 becomes 256, which survives the 0x380 mask.
                    ComposeBuilder.Item(
                        msg,
                        enabled,
                        scope,
                        secondary as Modifier,
                        tertiary as Function3<*, *, *, *>?,
                        quaternary as Function0<*>,
                        composer,
                        (changed shl 6) and 0x380,
                    )
                }
                Unit
            }

            1 -> {
                var start = (p1 as Number).toInt()
                var end = (p2 as Number).toInt()
                val isOriginal = p3 as Boolean
                val translator = primary as OffsetTranslator
                // Offsets that are not already original are mapped through the translator, so
                // every later comparison and the stored range use original offsets.
                if (!isOriginal) {
                    start = translator.toOriginal(start)
                }
                if (!isOriginal) {
                    end = translator.toOriginal(end)
                }
                val handled: Boolean
                if (enabled) {
                    val value = secondary as FieldValue
                    // Packed selection: start in the high 32 bits, end in the low 32 bits.
                    val selection = value.selection
                    // Nothing is applied and false is returned when the translated range equals
                    // the current selection exactly, including its direction.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val min = Math.min(start, end)
                        val driver = tertiary as SelectionDriver
                        val none = TextHandleMode.None
                        // A range is applied only if min(start, end) >= 0 and max(start, end) <=
                        // text length, so reversed ranges pass: start 4 and end 1 on five
                        // characters is accepted. With start 2 and end 7 on the same text, max 7
                        // exceeds 5, so the handles are hidden and false is returned.
                        if (min >= 0) {
                            val max = Math.max(start, end)
                            val text = value.text
                            if (max <= text.content.length) {
                                // A non-empty range from translated offsets enters selection mode;
                                // a collapsed range, or offsets that were already original, hides
                                // the handles and clears the active handle instead.
                                if (!isOriginal && start != end) {
                                    driver.enterSelection(true)
                                } else {
                                    driver.showHandles(false)
                                    driver.changeHandle(none)
                                }
                                val holder = quaternary as FieldStateHolder
                                // The new value keeps the same text and packs start and end in
                                // their given order, so a reversed selection stays reversed; the
                                // third argument is passed as null.
                                val updated = FieldValue(text, RangePacker.pack(start, end), null)
                                // The update reaches the field only through the holder's
                                // valueChanged callback; this branch does not mutate value itself.
                                holder.valueChanged.invoke(updated)
                                handled = true
                            } else {
                                driver.showHandles(false)
                                driver.changeHandle(none)
                                handled = false
                            }
                        } else {
                            driver.showHandles(false)
                            driver.changeHandle(none)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // p1 is not read here. The skip test checks that the bits under 0x51 equal 16:
                // changed 16 with a skipping composer skips, while 17 runs the body.
                if ((changed and 0x51) == 16 && (composer as ComposerRuntime).skipping()) {
                    (composer as ComposerRuntime).skipGroup()
                } else {
                    val payload = (secondary as PaneItem).payload
                    val disabled = !enabled
                    val runtime = composer as ComposerRuntime
                    runtime.startGroup(-1537794563)
                    val state = quaternary as MutableValue
                    val stateChanged = runtime.changed(state)
                    // The callback is rebuilt and stored only when state changed since the last
                    // composition or the slot still holds the EMPTY marker on the first run.
                    // Otherwise the remembered instance is reused, so the modifier receives the
                    // same object across recompositions.
                    var onPlaced = runtime.remembered()
                    if (stateChanged || onPlaced === ComposerMarkers.EMPTY) {
                        onPlaced = StateCallback(state, 6)
                        runtime.remember(onPlaced)
                    }
                    // This endGroup pairs with the startGroup above and must stay after the
                    // remember call, so the remembered slot stays inside that group.
                    runtime.endGroup(false)
                    val modifier = androidx.compose.ui.layout.a_2.d(BaseModifier.INSTANCE, onPlaced as Function1<*, *>)
                    // The item is rendered with enabled inverted into disabled, together with the
                    // optional throwable from the constructor.
                    ScreenContent.errorItem(
                        primary as PaneViewModel,
                        payload,
                        disabled,
                        tertiary as Throwable?,
                        modifier,
                        runtime,
                        4166,
                    )
                }
                Unit
            }

            3 -> {
                val scope = p1 as LayoutReceiver
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Uses the same scope-flag fill as kind 0, but over mask 0xe, and the skip test
                // below uses 0x5b.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if ((composer as ComposerRuntime).changed(scope)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && (composer as ComposerRuntime).skipping()) {
                    (composer as ComposerRuntime).skipGroup()
                } else {
                    val pane = primary as PaneState
                    PaneWidgets.heading(pane.body.heading, composer, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.k(BaseModifier.INSTANCE, 24))
                    val runtime = composer as ComposerRuntime
                    // The bullet loop has its own group, so a changing number of bullets stays
                    // within one start/end pair.
                    runtime.startGroup(124219699)
                    // Each bullet gets an optional icon, title and body; a null source or text
                    // leaves that part null without parsing, and title and body text go through
                    // Markup.parse. A 16 spacer follows every bullet, the last one included, so
                    // three bullets emit three bullet items and three spacers.
                    for (bullet in pane.body.bulletList.items as List<Bullet>) {
                        val iconSource = bullet.icon?.source
                        val icon = if (iconSource != null) IconSource(iconSource) else null
                        val title = bullet.title
                        val titleText = if (title != null) TextSource(Markup.parse(title)) else null
                        val body = bullet.body
                        val bodyText = if (body != null) TextSource(Markup.parse(body)) else null
                        android.support.v4.media.session.a_2.c(
                            BulletModel(titleText, bodyText, icon),
                            secondary as LinkHandler,
                            composer,
                            0,
                        )
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.k(BaseModifier.INSTANCE, 16))
                    }
                    runtime.endGroup(false)
                    // The footer shows progress only when the load status is the InProgress type;
                    // any other status counts as idle.
                    val inProgress = (tertiary as LoadStatus) is InProgress
                    PaneWidgets.footer(pane.actions, enabled, inProgress, composer, 70)
                    // The nested content becomes a keyed composable block around a
                    // PaneContentLambda of kind 12 that carries the pane and view model. It is
                    // then passed to the final call together with the scope and enabled.
                    val content = ComposableBlocks.block(
                        -1309125932,
                        composer,
                        PaneContentLambda(12, pane, quaternary as PaneViewModel),
                    )
                    // The flag value keeps only the scope bits of changed under 0xe; for example,
                    // changed 4 gives 0x180004.
                    androidx.compose.animation.a_2.b(
                        scope,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        content,
                        composer,
                        0x180000 or (changed and 0xe),
                    )
                }
                Unit
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerRuntime).skipping()) {
                    (composer as ComposerRuntime).skipGroup()
                } else {
                    // Builds a row whose children are spaced 12 apart and centered, creating the
                    // layout node on first composition and reusing it after that.
                    val arrangement = Arrangements.spaced(12)
                    val alignment = AlignOptions.centered
                    val runtime = composer as ComposerRuntime
                    runtime.startGroup(693286680)
                    val policy = RowPolicies.rowPolicy(arrangement, alignment, runtime, 54)
                    runtime.startGroup(-1323940314)
                    val keyHash = runtime.keyHash
                    val locals = runtime.currentLocals()
                    val factory = NodeProps.factory
                    val materialized = LayoutSupport.materializer(BaseModifier.INSTANCE)
                    runtime.startNode()
                    // inserting means the node does not exist yet, so it is created from the
                    // factory; otherwise the existing node is reused and only its properties are
                    // updated below.
                    if (runtime.inserting) {
                        runtime.createNode(factory)
                    } else {
                        runtime.reuseNode()
                    }
                    RuntimeHelpers.applyNodeValue(runtime, policy, NodeProps.policySetter)
                    RuntimeHelpers.applyNodeValue(runtime, locals, NodeProps.localsSetter)
                    val keyHashSetter = NodeProps.keyHashSetter
                    // The key hash is written on insertion or when the remembered value differs,
                    // so an unchanged hash causes no write.
                    if (runtime.inserting || runtime.remembered() != keyHash) {
                        KeyHashes.apply(keyHash, runtime, keyHash, keyHashSetter)
                    }
                    GroupHelpers.materialize(0, materialized, ComposerHandle(runtime), runtime, 2058660585)
                    val row = RowReceiver.INSTANCE
                    (primary as ComposableBlock).invoke(row, runtime, 6)
                    RowTexts.labelPair(secondary as String, quaternary as String, enabled, runtime, 0)
                    runtime.startGroup(100743956)
                    // When trailing is present, a spacer weighted 1.0f with fill true comes before
                    // it. When trailing is null, neither the spacer nor the trailing content is
                    // emitted, but its group is still opened and closed.
                    val trailing = tertiary as Function3<Any?, Any?, Any?, Any?>?
                    if (trailing != null) {
                        Spacers.spacer(runtime, row.weighted(BaseModifier.INSTANCE, 1.0f, true))
                        trailing.invoke(row, runtime, 6)
                    }
                    // closeGroups and the endGroup after it are the only closing calls here for
                    // the groups and node opened above, so any new start call needs a matching
                    // close.
                    GroupHelpers.closeGroups(runtime, false, false, true, false)
                    runtime.endGroup(false)
                }
                Unit
            }
        }
    }
}
