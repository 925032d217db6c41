/*
 * Bundles four captured values and a kind selector into a two-argument composable function. Its
 * body either calls one of several composables with those values or builds layout nodes directly
 * on the Composer. invoke takes the Composer as its first argument and the change flags as its
 * second, and every branch first checks those flags so that an unchanged call can skip to the end
 * of its group. The two secondary constructors reorder their parameters into the capture slots
 * that kinds 3 and 2 read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.dordevik.flow

import app.accounts.ListEntry
import app.animation.AnimationConverters
import app.animation.AnimationSpec
import app.animation.StateTransition
import app.animation.TransitionAnimations
import app.fenvotro.ComposeNodeContext
import app.client.ActionDispatcher
import app.composable.ComposableBlock
import app.composable.ComposableLambdas
import app.content.ActivityContentLambda
import app.content.SpecLambda
import app.core.ThemeComposables
import app.font.FontFamilySpec
import app.font.FontListFamily
import app.font.FontWeightSpec
import app.fontres.FontResources
import app.forms.PaymentComposables
import app.graphics.AlphaLayerLambda
import app.groups.GroupHelpers
import app.holder.ComposeContentBlock
import app.holder.LoadingBlock
import app.host.HostContentLambda
import app.host.InsetsSpec
import app.insets.InsetModifiers
import app.lambdas.ObservedType
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.ColumnScopeValue
import app.layout.PaddingSpec
import app.layout.SpacerComposables
import app.layout.VerticalArrangement
import app.lazy.ListStateSpec
import app.material.ShapesLocals
import app.material.ShapesSpec
import app.material.TypographyLocals
import app.material.TypographySpec
import app.measure.LayoutMaterializer
import app.model2.PlayerProfile
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.navigation.NavigationController
import app.node.NodeFactory
import app.outline.LayoutHelpers
import app.progress.ProgressComposables
import app.runtime.ObservableState
import app.runtime.ReadableState
import app.runtime.RuntimeHelpers
import app.runtime.SkippableUpdaterBox
import app.runtime.SlotMarker
import app.search.SearchComponents
import app.shape.CornerShapes
import app.state.SheetStateHolder
import app.ui.tasks.TaskInvoker
import app.text.TextStyleSpec
import app.theme.TextStyles
import app.theme.ThemeColors
import app.theme.ThemeContentLambda
import app.theme.ThemeShapes
import app.theme.ThemeTypography
import app.ui.FlowUi
import app.ui3.ContentLambda
import app.unit.TextUnits
import app.utils.ComposeJsonUtils
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Captures are untyped, and each branch casts them to what it needs. A kind paired with captures
 * of other types fails with ClassCastException when the lambda is first composed.
 */
class SwitchingComposeLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 3 expects the result block in captured1 and the ContentLambda in captured2, so the
     * first two parameters swap places here.
     */
    constructor(
        content: ContentLambda,
        result: ComposeContentBlock,
        config: NetworkConfig,
        invoker: TaskInvoker
    ) : this(result, content, config, invoker, 3)

    /**
     * Kind 2 expects the result block first, so it moves ahead of the two callbacks, which keep
     * their relative order.
     */
    constructor(
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        result: ComposeContentBlock,
        profile: PlayerProfile
    ) : this(result, onConfirm, onDismiss, profile, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c = p1 as Composer
        // The Modifier companion serves as the empty starting modifier for the chains built in
        // kinds 6 and 8 and in the last branch.
        val modifierCompanion = Modifier
        when (kind) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. Only a masked value of exactly 2, while
                // the composer also reports it may skip, skips the whole group. For example, flags
                // 2 skip, but flags 3 (bit 0 set) or 10 (bit 3 set) render.
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // A screen is shown only when the block holds a non-null FlowScreen that is
                    // neither dismissed nor hidden. In every other case this branch emits nothing.
                    var screen: FlowScreen? = null
                    val current = (captured1 as ComposeContentBlock).value() as FlowScreen?
                    if (current != null && !current.dismissed && !current.hidden) {
                        screen = current
                    }
                    if (screen != null) {
                        val state = captured3 as FlowState
                        // The items are treated as a Collection only for the empty check. The same
                        // object is passed through unchanged below.
                        val hasItems = !(state.items as Collection<*>).isEmpty()
                        // Loading is true while either result is still a LoadingBlock, so one
                        // finished result does not clear it.
                        val loading = state.primaryResult is LoadingBlock || state.secondaryResult is LoadingBlock
                        val invoker = captured4 as TaskInvoker
                        FlowUi.flowScreenContent(
                            screen.content,
                            captured2 as NetworkConfig,
                            hasItems,
                            loading,
                            invoker,
                            state.items,
                            c,
                            262152
                        )
                    }
                }
            }
            1 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val invoker = captured3 as TaskInvoker
                    val observed = captured1 as ObservedType
                    val label = captured4 as String
                    SearchComponents.searchItemRow(
                        observed,
                        captured2 as ActionDispatcher,
                        invoker,
                        label,
                        c,
                        0
                    )
                }
            }
            2 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val onDismiss = captured3
                    val onConfirm = captured2
                    val profile = captured4 as PlayerProfile
                    // onConfirm comes from captured2 and onDismiss from captured3, as the
                    // secondary constructor placed them. Swapping those slots would swap the
                    // callbacks.
                    ComposeJsonUtils.shouldSaveForFutureUse(
                        onConfirm as Function0<*>,
                        onDismiss as Function0<*>,
                        captured1 as ComposeContentBlock,
                        profile,
                        c,
                        0x1000
                    )
                }
            }
            3 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Only the owner of the ContentLambda is passed on, not the lambda itself.
                    val senderRef = (captured2 as ContentLambda).owner
                    val config = captured3 as NetworkConfig
                    val invoker = captured4 as TaskInvoker
                    ComposeNodeContext.render(
                        captured1 as ComposeContentBlock,
                        senderRef,
                        config,
                        invoker,
                        c,
                        72
                    )
                }
            }
            4 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Builds a typography and a shape set from the captured theme values, then
                    // runs captured4 inside a material theme that uses them. The six styles the
                    // captured typography does not configure are kept from the typography already
                    // in scope.
                    val colors = (captured1 as ThemeColors).materialColors
                    val typography = captured2 as ThemeTypography
                    // A custom font resource overrides every per-style font family
                    var customFamily: FontFamilySpec? = null
                    val fontRes = typography.fontFamilyRes
                    if (fontRes != null) {
                        // The resource id is narrowed with toInt and wrapped as a family holding a
                        // single font.
                        customFamily = FontListFamily(arrayOf(FontResources.font(fontRes.toInt())).asList())
                    }
                    val baseStyle = TextStyles.resolve(TextStyleSpec.DEFAULT)
                    val defaultFamily = FontFamilySpec.DEFAULT

                    // Each style's family resolves in three steps: the custom family if set, else
                    // the style's own family, else FontFamilySpec.DEFAULT.
                    val h4Family = customFamily ?: typography.h4FontFamily ?: defaultFamily
                    val h4Size = typography.h4Size
                    FlowUi.checkTextUnit(h4Size)
                    val h4Value = TextUnits.value(h4Size)
                    val multiplier = typography.fontSizeMultiplier
                    // Size is the configured value times fontSizeMultiplier, and the 0xff00000000
                    // mask keeps the unit-type bits of the original packed size. For example, 24
                    // in sp with a multiplier of 1.5 gives 36 in sp. h4 uses headingWeight and no
                    // letter spacing.
                    val h4 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(h4Value * multiplier, h4Size and 0xff00000000L),
                        FontWeightSpec(typography.headingWeight), h4Family, 0L, null,
                        null, 0L, null, null, 16777177
                    )

                    val h5Family = customFamily ?: typography.h5FontFamily ?: defaultFamily
                    val h5Size = typography.h5Size
                    FlowUi.checkTextUnit(h5Size)
                    val mediumWeight = typography.mediumWeight
                    // h5 uses mediumWeight and letter spacing -0.32. h6 below uses the same weight
                    // with -0.15.
                    val h5 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(h5Size) * multiplier, h5Size and 0xff00000000L),
                        FontWeightSpec(mediumWeight), h5Family, FlowUi.letterSpacing(-0.32), null,
                        null, 0L, null, null, 16777049
                    )

                    val h6Family = customFamily ?: typography.h6FontFamily ?: defaultFamily
                    val h6Size = typography.h6Size
                    FlowUi.checkTextUnit(h6Size)
                    val h6 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(h6Size) * multiplier, h6Size and 0xff00000000L),
                        FontWeightSpec(mediumWeight), h6Family, FlowUi.letterSpacing(-0.15), null,
                        null, 0L, null, null, 16777049
                    )

                    // body1 and subtitle1 share bodySize and its unit bits. They differ only in
                    // family and in subtitle1's -0.15 letter spacing.
                    val body1Family = customFamily ?: typography.body1FontFamily ?: defaultFamily
                    val bodySize = typography.bodySize
                    FlowUi.checkTextUnit(bodySize)
                    val bodyUnitMask = bodySize and 0xff00000000L
                    val normalWeight = typography.normalWeight
                    val body1 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(bodySize) * multiplier, bodyUnitMask),
                        FontWeightSpec(normalWeight), body1Family, 0L, null,
                        null, 0L, null, null, 16777177
                    )

                    val subtitle1Family = customFamily ?: typography.subtitleFontFamily ?: defaultFamily
                    FlowUi.checkTextUnit(bodySize)
                    val subtitle1 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(bodySize) * multiplier, bodyUnitMask),
                        FontWeightSpec(normalWeight), subtitle1Family, FlowUi.letterSpacing(-0.15), null,
                        null, 0L, null, null, 16777049
                    )

                    val captionFamily = customFamily ?: typography.captionFontFamily ?: defaultFamily
                    val captionSize = typography.captionSize
                    FlowUi.checkTextUnit(captionSize)
                    // caption scales captionSize and uses mediumWeight with no letter spacing.
                    val caption = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(captionSize) * multiplier, captionSize and 0xff00000000L),
                        FontWeightSpec(mediumWeight), captionFamily, 0L, null,
                        null, 0L, null, null, 16777177
                    )

                    val body2Family = customFamily ?: typography.body2FontFamily ?: defaultFamily
                    val smallSize = typography.smallSize
                    FlowUi.checkTextUnit(smallSize)
                    // body2 is built from smallSize with normalWeight and -0.15 letter spacing.
                    val body2 = TextStyleSpec.copyWith(
                        baseStyle, 0L, FlowUi.textUnit(TextUnits.value(smallSize) * multiplier, 0xff00000000L and smallSize),
                        FontWeightSpec(normalWeight), body2Family, FlowUi.letterSpacing(-0.15), null,
                        null, 0L, null, null, 16777049
                    )

                    // Styles the captured theme does not set are read from LOCAL_TYPOGRAPHY and
                    // only resolved, so they stay as the surrounding theme defined them.
                    val currentTypography = c.consume(TypographyLocals.LOCAL_TYPOGRAPHY) as TypographySpec
                    val h1 = TextStyles.resolve(currentTypography.h1)
                    val h2 = TextStyles.resolve(currentTypography.h2)
                    val h3 = TextStyles.resolve(currentTypography.h3)
                    val subtitle2 = TextStyles.resolve(currentTypography.subtitle2)
                    val button = TextStyles.resolve(currentTypography.button)
                    val overline = TextStyles.resolve(currentTypography.overline)
                    // Arguments follow the TypographySpec slot order, so subtitle1 sits before
                    // subtitle2 and body1 before body2 even though they were built in a different
                    // order.
                    val themedTypography = TypographySpec(
                        h1, h2, h3, h4, h5, h6, subtitle1, subtitle2, body1, body2, button, caption, overline
                    )
                    val shapes = captured3 as ThemeShapes
                    val currentShapes = c.consume(ShapesLocals.LOCAL_SHAPES) as ShapesSpec
                    val radius = shapes.cornerRadius
                    // Small and medium corners both use the captured cornerRadius. The large shape
                    // is taken unchanged from the shapes already in scope.
                    val small = CornerShapes.rounded(radius)
                    val medium = CornerShapes.rounded(radius)
                    val large = currentShapes.large
                    // The captured content block is wrapped in ThemeContentLambda and passed
                    // through rememberLambda under a fixed key at this call site.
                    ThemeComposables.materialTheme(
                        colors,
                        themedTypography,
                        ShapesSpec(small, medium, large),
                        ComposableLambdas.rememberLambda(-1485460652, c, ThemeContentLambda(captured4 as ComposableBlock, 1)),
                        c,
                        3072,
                        0
                    )
                }
            }
            5 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Both arguments to the card container are composable lambdas built from the
                    // captures. The first wraps the activity and the captured2 state, and the
                    // second wraps the navigation controller and the sheet state holder.
                    PaymentComposables.ShowCardContainer(
                        ComposableLambdas.rememberLambda(
                            1045885766,
                            c,
                            ActivityContentLambda(
                                20,
                                captured1 as FinancialConnectionsSheetNativeActivity,
                                captured2 as ObservableState
                            )
                        ),
                        ComposableLambdas.rememberLambda(
                            1178447874,
                            c,
                            HostContentLambda(16, captured3 as NavigationController, captured4 as SheetStateHolder)
                        ),
                        c,
                        54
                    )
                }
            }
            6 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Outer column node
                    val modifier = androidx.compose.animation.b_2.a(
                        InsetModifiers.withInsets(modifierCompanion, captured1 as InsetsSpec)
                    )
                    // Each column opens the same pair of replaceable groups and starts a reusable
                    // node. It creates the node while inserting and reuses the existing one on
                    // recomposition.
                    c.startReplaceableGroup(-483455358)
                    val start = Alignments.START
                    // The outer column uses the captured VerticalArrangement with start alignment.
                    // The inner one below always uses Arrangements.TOP.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(captured2 as VerticalArrangement, start, c, 0)
                    c.startReplaceableGroup(-1323940314)
                    val keyHash = c.currentCompositeKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val constructor = NodeFactory.CONSTRUCTOR
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(constructor)
                    } else {
                        c.useNode()
                    }
                    val setMeasurePolicy = NodeFactory.SET_MEASURE_POLICY
                    RuntimeHelpers.set(c, measurePolicy, setMeasurePolicy)
                    val setLocalMap = NodeFactory.SET_LOCAL_MAP
                    RuntimeHelpers.set(c, localMap, setLocalMap)
                    val setKeyHash = NodeFactory.SET_KEY_HASH
                    // The key hash is written only when inserting or when it differs from the
                    // remembered slot, so an unchanged recomposition skips that update.
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    // The inner column is emitted after this call, so it becomes the outer node's
                    // child.
                    GroupHelpers.materialize(0, materializer, SkippableUpdaterBox(c), c, 2058660585)

                    // Inner padded column node
                    val innerModifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, captured3 as PaddingSpec)
                    c.startReplaceableGroup(-483455358)
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, start, c, 0)
                    c.startReplaceableGroup(-1323940314)
                    val innerKeyHash = c.currentCompositeKeyHash
                    val innerLocalMap = c.currentCompositionLocalMap
                    // The inner node reuses the constructor and setters taken for the outer one.
                    // Only its policy, local map, key hash and modifier differ.
                    val innerMaterializer = LayoutMaterializer.materializerOf(innerModifier)
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(constructor)
                    } else {
                        c.useNode()
                    }
                    RuntimeHelpers.set(c, innerPolicy, setMeasurePolicy)
                    RuntimeHelpers.set(c, innerLocalMap, setLocalMap)
                    if (c.inserting || c.rememberedValue() != innerKeyHash) {
                        LayoutHelpers.applyKeyHash(innerKeyHash, c, innerKeyHash, setKeyHash)
                    }
                    GroupHelpers.materialize(0, innerMaterializer, SkippableUpdaterBox(c), c, 2058660585)
                    (captured4 as ComposableBlock).render(ColumnScopeValue.INSTANCE, c, 6)
                    // There are two endGroups calls, one for each column opened above, closing
                    // inner before outer. Adding or removing a column level needs a matching
                    // change here.
                    GroupHelpers.endGroups(c, false, true, false, false)
                    GroupHelpers.endGroups(c, false, true, false, false)
                }
            }
            7 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Builds a lazy column from the captured list state, content padding, vertical
                    // arrangement and item builder, in that capture order.
                    ThemeComposables.lazyColumn(
                        null,
                        captured1 as ListStateSpec,
                        captured2 as PaddingSpec,
                        false,
                        captured3 as VerticalArrangement,
                        null,
                        null,
                        false,
                        captured4 as Function1<*, *>,
                        c,
                        0
                    )
                }
            }
            8 -> {
                if (((p2 as Number).toInt() and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else if ((captured3 as ObservableState).value as Boolean) {
                    // The two arms use distinct group keys, so the composer can tell them apart
                    // when the state flips.
                    c.startReplaceableGroup(-706251299)
                    ProgressComposables.progress(
                        null,
                        0L,
                        0.0f,
                        0L,
                        0,
                        c,
                        0,
                        31
                    )
                    c.endReplaceableGroup()
                } else {
                    c.startReplaceableGroup(-706251242)
                    val listState: ReadableState = captured4 as ObservableState
                    // The label gets an S suffix unless the list has exactly one entry. With 0 or
                    // 3 entries the text is the label plus S, and with 1 entry it is the label
                    // alone.
                    val suffix = if ((listState.value as List<*>).size == 1) "" else "S"
                    PaymentComposables.ShowText(
                        (captured1 as String) + suffix,
                        c,
                        0
                    )
                    // A 4f spacer separates the label from the first entry.
                    SpacerComposables.spacer(c, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 4f))
                    val iterator = (listState.value as List<*>).iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val nextIndex = index + 1
                        val entry = iterator.next() as ListEntry
                        // The per-entry group opens for every entry, spacer or not, so every entry
                        // keeps the same group shape. Only entries after the first get a 10f
                        // spacer above them.
                        c.startReplaceableGroup(-706251025)
                        if (index > 0) {
                            SpacerComposables.spacer(c, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 10f))
                        }
                        c.endReplaceableGroup()
                        // Each ListEntry is rendered with the captured2 callback.
                        PaymentComposables.ShowListItem(entry, captured2 as Function1<*, *>, c, 8)
                        index = nextIndex
                    }
                    c.endReplaceableGroup()
                }
            }
            else -> {
                // This branch masks with 3 instead of 0xb, so bit 3 does not block skipping. Flags
                // 10 skip here but would render in the other branches.
                if (((p2 as Number).toInt() and 3) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // Box whose alpha follows whether this state is the transition's current/target state
                    val specFactory = SpecLambda(captured2 as AnimationSpec, 22)
                    val converter = AnimationConverters.FLOAT
                    val transition = captured1 as StateTransition
                    val currentState = transition.transitionState.currentState()
                    c.startReplaceGroup(-438678252)
                    // Alpha starts at 1 if captured3 equals the transition's current state, and 0
                    // otherwise. It heads to 1 only if captured3 equals the target state. For
                    // example, moving from A to B with captured3 = B animates 0 to 1, and with
                    // captured3 = A animates 1 to 0.
                    val initial = if (currentState == captured3) 1.0f else 0.0f
                    c.endReplaceGroup()
                    val initialValue: Float? = initial
                    val targetState = transition.targetState.value
                    c.startReplaceGroup(-438678252)
                    val target = if (targetState == captured3) 1.0f else 0.0f
                    c.endReplaceGroup()
                    val animated = TransitionAnimations.animateValue(
                        transition,
                        initialValue,
                        target,
                        specFactory.specFor(transition.segment(), c, 0) as AnimationSpec,
                        converter,
                        c,
                        0
                    )
                    // The layer lambda is rebuilt and stored only when the animated value changed
                    // or the slot is still empty. Otherwise the remembered one is reused.
                    val changed = c.changed(animated)
                    var layerBlock = c.rememberedValue()
                    if (changed || layerBlock == SlotMarker.EMPTY) {
                        layerBlock = AlphaLayerLambda(animated, 25)
                        c.updateRememberedValue(layerBlock)
                    }
                    val modifier = androidx.compose.ui.graphics.a_2.a(layerBlock as Function1<*, *>)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false)
                    val keyHash = c.currentCompositeKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val materialized = ComposedModifiers.materialize(c, modifier)
                    val constructor = NodeFactory.CONSTRUCTOR
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(constructor)
                    } else {
                        c.useNode()
                    }
                    RuntimeHelpers.set(c, measurePolicy, NodeFactory.SET_MEASURE_POLICY)
                    RuntimeHelpers.set(c, localMap, NodeFactory.SET_LOCAL_MAP)
                    val setKeyHash = NodeFactory.SET_KEY_HASH
                    if (c.inserting || c.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, c, keyHash, setKeyHash)
                    }
                    // The materialized modifier is set after the key hash. The content is then
                    // rendered inside the node with captured3 as its argument, before endNode
                    // closes the node.
                    RuntimeHelpers.set(c, materialized, NodeFactory.SET_MODIFIER)
                    (captured4 as ComposableBlock).render(captured3, c, 0)
                    c.endNode()
                }
            }
        }
        return kotlin.Unit
    }
}
