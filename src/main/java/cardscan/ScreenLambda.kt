/*
 * Draws one of several screen elements chosen by kind, so that a single function class can carry
 * the arguments for any of them. The secondary constructors either fix kind or take it from the
 * caller, and they spread their arguments over enabled, firstArg, secondArg, changed and subject.
 * invoke casts those fields back to the types each branch expects, so the constructor and the kind
 * must agree. Most branches forward to a view function with bit 0 of changed set. Kinds 7 and 8
 * can skip themselves when flags allow it, and kind 8 builds its two nested rows directly against
 * the Composer.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package cardscan

import actions.StateAction
import alignment.Alignments
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import composeutil.ComposeUtils
import composeutil.NodeUpdater
import composeutil.StateHolder
import dialogs.DialogContent
import dialogs.MessageDialogs
import drawing.DrawModifiers
import entries.Entry
import entries.EntryGroup
import form.ChangeHandler
import form.Field
import form.FieldState
import form.FieldViews
import form.Form
import form.Section
import formsections.FormSections
import formviews.FormViews
import groups.GroupOutlines
import groupviews.GroupViews
import images.Images
import material.IconButtons
import material.Texts
import material.ToggleColors
import material.Toggles
import options.Options
import optionviews.OptionViews
import outlines.KeyHashOutlines
import records.RecordItem
import app.tagged.PainterResources
import rowicons.RowIcons
import rowlayout.Arrangements
import rowlayout.RowPolicies
import sectionviews.EntryViews
import theme.AppTheme
import toggle.ToggleTarget
import uilayout.Materializers
import uinode.NodeOperations

/**
 * Composable content whose [kind] selects which element is drawn with the captured arguments.
 */
class ScreenLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val enabled: Boolean,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val changed: Int,
    @JvmField val subject: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Kind 7 stores the field as subject, the modifier as firstArg and the change callback as
     * secondArg; its branch passes changed to fieldView as it is.
     */
    constructor(field: Field, enabled: Boolean, changed: Int, modifier: Modifier, onChange: Function1<*, *>) :
        this(7, enabled, modifier, onChange, changed, field)

    /**
     * The caller supplies kind here, so it must pick a kind whose branch casts subject, firstArg
     * and secondArg to the types given, or invoke throws ClassCastException.
     */
    constructor(subject: Any?, enabled: Boolean, firstArg: Any?, secondArg: Any?, changed: Int, kind: Int) :
        this(kind, enabled, firstArg, secondArg, changed, subject)

    /**
     * Kind 11 has no numbered branch, so it reaches the fallback message dialog, with text as the
     * subject.
     */
    constructor(text: String, content: DialogContent, enabled: Boolean, onDismiss: Function0<*>, changed: Int) :
        this(11, enabled, content, onDismiss, changed, text)

    /**
     * Kind 9 stores the state in firstArg and the handler in secondArg, which is the order the
     * kind 9 branch reads them in.
     */
    constructor(enabled: Boolean, form: Form, handler: ChangeHandler, state: FieldState, changed: Int) :
        this(9, enabled, state, handler, changed, form)

    /**
     * Kind 8 reuses the changed slot for the icon resource id, and title and detail become the two
     * parts of the row text.
     */
    constructor(enabled: Boolean, state: StateHolder, iconRes: Int, title: String, detail: String) :
        this(8, enabled, title, detail, iconRes, state)

    /**
     * Works like the other constructor that takes kind, except that enabled comes first.
     */
    constructor(enabled: Boolean, subject: Any?, firstArg: Any?, secondArg: Any?, changed: Int, kind: Int) :
        this(kind, enabled, firstArg, secondArg, changed, subject)

    /**
     * Only kinds 7 and 8 read flags; every other branch passes its own changed value on to the
     * function it calls.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Kinds 0 to 6 each set bit 0 of changed before passing it through updateChangedFlags;
            // an argument of the wrong type fails at its cast.
            0 -> EntryViews.sectionView(
                subject as Section, enabled, firstArg as Set<*>, secondArg as ChangeHandler,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            1 -> EntryViews.entryView(
                enabled, subject as Entry, firstArg as Set<*>, secondArg as ChangeHandler,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            2 -> GroupViews.groupView(
                enabled, subject as EntryGroup, firstArg as Set<*>, secondArg as ChangeHandler,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            3 -> GroupViews.recordView(
                subject as RecordItem, enabled, firstArg as Function0<*>, secondArg as Function0<*>,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            4 -> Toggles.toggle(
                enabled, subject as ToggleTarget, firstArg as Modifier, secondArg as ToggleColors,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            5 -> FormViews.formView(
                enabled, subject as Form, firstArg as Set<*>, secondArg as ChangeHandler,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            6 -> FormSections.formSection(
                enabled, subject as Form, firstArg as Set<*>, secondArg as ChangeHandler,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            7 -> {
                // Masking with 0xb keeps bits 0, 1 and 3, and the branch skips only when the
                // result is 2 and the composer is skipping: flags 2 gives 2 and skips, while flags
                // 3 gives 3 and draws.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    FieldViews.fieldView(
                        subject as Field, enabled, changed, firstArg as Modifier, secondArg as Function1<*, *>,
                        0, 0, null, composer, 8, 224
                    )
                }
            }
            8 -> {
                // This is the same skip test as in kind 7, with the same masking of flags.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row with an icon, the masked text and an action button.
                    val modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .heightIn(min = 56.dp, max = Dp.Unspecified)
                        .padding(vertical = 12.dp)
                        .padding(start = 16.dp)
                    // The same 8.dp is used as the outer row's end padding and as the gap between
                    // the inner row's children.
                    val spacing = 8.dp
                    val rowModifier = modifier.padding(end = spacing)
                    val verticalAlignment = Alignments.verticalAlignment
                    val rowArrangement = Arrangements.rowArrangement
                    // These group keys are constants, so every composition opens the same groups
                    // and the composer can match the stored slots against them.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowPolicies.rowMeasurePolicy(rowArrangement, verticalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = NodeOperations.nodeFactory
                    val materializer = Materializers.materializerOf(rowModifier)
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on recomposition the
                    // existing node at this position is used instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOperations.setMeasurePolicy
                    ComposeUtils.setNodeValue(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = NodeOperations.setLocals
                    ComposeUtils.setNodeValue(composer, locals, setLocals)
                    val setKeyHash = NodeOperations.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from it, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    GroupOutlines.materialize(0, materializer, NodeUpdater(composer), composer, 2058660585)

                    // The inner row spaces its children 8.dp apart and is built inside the outer
                    // row, using the same node factory and setters.
                    val spacedArrangement = Arrangements.spacedBy(spacing)
                    composer.startReplaceableGroup(693286680)
                    val innerPolicy = RowPolicies.rowMeasurePolicy(spacedArrangement, verticalAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerMaterializer = Materializers.materializerOf(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.setNodeValue(composer, innerPolicy, setMeasurePolicy)
                    ComposeUtils.setNodeValue(composer, innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        KeyHashOutlines.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    GroupOutlines.materialize(0, innerMaterializer, NodeUpdater(composer), composer, 2058660585)
                    // Here changed holds the icon resource id that the kind 8 constructor stored.
                    val painter = PainterResources.painterOf(changed, composer, 0)
                    val iconSize = 24.dp
                    Images.image(painter, null, Modifier.size(iconSize), null, null, 0.0f, null, composer, 440, 120)
                    // Joins title and detail around a masked separator, for example "Card" and
                    // "1234" give "Card •••• 1234".
                    val text = (firstArg as String) + " •••• " + (secondArg as String)
                    // When enabled is true the text is drawn at alpha 0.5 and the icon button
                    // below is disabled; when it is false the text is opaque and the button is
                    // enabled.
                    val dimmed = enabled
                    Texts.text(
                        text, DrawModifiers.alpha(Modifier, if (dimmed) 0.5f else 1.0f), AppTheme.typography(composer).body,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064
                    )
                    // This call follows the inner row's image and text, and the icon button comes
                    // after it.
                    GroupOutlines.endGroups(composer, false, true, false, false)
                    val buttonEnabled = !dimmed
                    val modifier2 = Modifier.size(iconSize)
                    composer.startReplaceableGroup(1378236981)
                    val state = subject as StateHolder
                    // The click action is rebuilt only when the remembered slot is Composer.Empty
                    // or the state instance has changed, so otherwise the button gets the same
                    // stored action.
                    val invalidateInstance = composer.changed(state)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (invalidateInstance || rememberedValue === Composer.Empty) {
                        rememberedValue = StateAction(state, 10)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.endReplaceableGroup()
                    IconButtons.iconButton(onClick, modifier2, buttonEnabled, null, RowIcons.content, composer, 24624, 8)
                    // This second endGroups call matches the outer row opened at the start of this
                    // branch.
                    GroupOutlines.endGroups(composer, false, true, false, false)
                }
            }
            // Reads firstArg as the FieldState and secondArg as the handler, which matches where
            // the kind 9 constructor put them.
            9 -> FormSections.stateSection(
                enabled, subject as Form, secondArg as ChangeHandler, firstArg as FieldState,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            // Kind 10 expects a String subject, an Options value in firstArg and a one-argument
            // function in secondArg.
            10 -> OptionViews.optionList(
                subject as String, enabled, firstArg as Options, secondArg as Function1<*, *>,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
            else -> MessageDialogs.messageDialog(
                subject as String, firstArg as DialogContent, enabled, secondArg as Function0<*>,
                composer, ComposeUtils.updateChangedFlags(changed or 1)
            )
        }
    }
}
