/*
 * Packs five lambda bodies into one Function2, with the private constructor storing each body's
 * arguments in the same nine fields. Five public constructors, four for composable screens and one
 * for scaffold layout, fix the flags value and the order in which arguments land in those fields,
 * so the field names fit only some bodies. invoke casts the fields back according to flags. Mode 2
 * treats its arguments as a subcompose scope and packed constraints, and it measures a scaffold
 * instead of composing. The top bar, snackbar, FAB, bottom bar and main content are subcomposed in
 * that order because later slots need earlier measurements.
 */
package app.firebase

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.body.BodyLambda
import app.callbacks.UiState
import app.collections.EmptyMaps
import app.util2.ListUtils2 as ListUtils
import app.constraints.ConstraintUtils
import app.content.ContentConfig
import app.content.ContentLambda
import app.lambdas.ComposableBlock
import app.layout.Insets
import app.layout.VerticalScope
import app.measure.MeasureTarget
import app.measure.MeasuredItem
import app.measure.SubcomposeScope
import app.runtime.RuntimeHelpers
import app.runtime.StateValue
import app.scaffold.ScaffoldPlacer
import R.ScaffoldSlot
import app.scaffold.ScaffoldSpacing
import app.screens.WarmConfig
import app.shared.FabLayoutInfo
import app.transition.EnterAnimation
import app.transition.ExitAnimation
import app.unit.Direction
import app.unit.PackedConstraints
import app.widgets.TextEditingScreen
import kotlin.jvm.internal.Lambda

// One class for five lambda bodies; flags selects which one runs.
class ScreenLambda private constructor(
    @JvmField val flags: Int,
    @JvmField val retryAction: Boolean,
    @JvmField val toolbar: Int,
    @JvmField val settingsViewModel: Any?,
    @JvmField val uiState: Any?,
    @JvmField val onOpenSettings: Any?,
    @JvmField val onRetry: Any?,
    @JvmField val topRegion: Any?,
    @JvmField val body: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Sets flags 4: scope, modifier, enter, exit, label and content land in settingsViewModel
     * through body in that order, visible in retryAction and changed in toolbar; the else branch
     * of invoke reads them back for the a_2.b call.
     */
    constructor(
        scope: VerticalScope,
        visible: Boolean,
        modifier: Modifier,
        enter: EnterAnimation,
        exit: ExitAnimation,
        label: String,
        content: ComposableBlock,
        changed: Int,
    ) : this(4, visible, changed, scope, modifier, enter, exit, label, content)

    /**
     * Sets flags 0 for WarmConfig.Content, which receives state and the five functions back in
     * declaration order, with enabled read from retryAction and changed from toolbar.
     */
    constructor(
        state: UiState,
        first: Function0<*>,
        second: Function0<*>,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        fifth: Function0<*>,
        enabled: Boolean,
        changed: Int,
    ) : this(0, enabled, changed, state, first, second, third, fourth, fifth)

    /**
     * Sets flags 1: the four strings fill settingsViewModel, uiState, onOpenSettings and onRetry,
     * and the two functions fill topRegion and body for FocusState.Content.
     */
    constructor(
        text1: String,
        text2: String,
        text3: String,
        text4: String,
        enabled: Boolean,
        first: Function0<*>,
        second: Function0<*>,
        changed: Int,
    ) : this(1, enabled, changed, text1, text2, text3, text4, first, second)

    /**
     * Sets flags 2, the only measuring mode: fabPosition goes into toolbar and fabInBottomBar into
     * retryAction, while topBar, snackbar, fab, insets, bottomBar and content fill the six object
     * fields in that order.
     */
    constructor(
        topBar: Function2<*, *, *>,
        snackbar: ComposableBlock,
        fab: Function2<*, *, *>,
        fabPosition: Int,
        fabInBottomBar: Boolean,
        insets: Insets,
        bottomBar: Function2<*, *, *>,
        content: ComposableBlock,
    ) : this(2, fabInBottomBar, fabPosition, topBar, snackbar, fab, insets, bottomBar, content)

    /**
     * Sets flags 3 for TextEditingScreen.Content, which gets enabled back from retryAction and the
     * remaining arguments in declaration order.
     */
    constructor(
        enabled: Boolean,
        text1: String,
        text2: String,
        config: ContentConfig,
        value: StateValue,
        first: ComposableBlock,
        second: ComposableBlock,
        changed: Int,
    ) : this(3, enabled, changed, text1, text2, config, value, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (flags) {
            0 -> {
                val composer = p1 as Composer
                // In every composing mode, toolbar carries the caller's changed value; bit 0 is
                // set before RuntimeHelpers.changedFlags processes it.
                val changed = RuntimeHelpers.changedFlags(toolbar or 1)
                WarmConfig.Content(
                    settingsViewModel as UiState,
                    uiState as Function0<Unit>,
                    onOpenSettings as Function0<Unit>,
                    onRetry as Function1<Any?, Unit>,
                    topRegion as Function1<Any?, Unit>,
                    body as Function0<Unit>,
                    retryAction,
                    composer,
                    changed,
                )
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = RuntimeHelpers.changedFlags(toolbar or 1)
                FocusState.Content(
                    settingsViewModel as String,
                    uiState as String,
                    onOpenSettings as String,
                    onRetry as String,
                    retryAction,
                    topRegion as Function0<Unit>,
                    body as Function0<Unit>,
                    composer,
                    changed,
                )
                return Unit
            }
            // Here p1 is the subcompose scope and p2 the packed constraints, and the value
            // returned is the layout result from ScaffoldMeasure.
            2 -> return ScaffoldMeasure(p1 as SubcomposeScope, p2 as PackedConstraints)
            3 -> {
                val composer = p1 as Composer
                val changed = RuntimeHelpers.changedFlags(toolbar or 1)
                TextEditingScreen.Content(
                    retryAction,
                    settingsViewModel as String,
                    uiState as String,
                    onOpenSettings as ContentConfig,
                    onRetry as StateValue,
                    topRegion as ComposableBlock,
                    body as ComposableBlock,
                    composer,
                    changed,
                )
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = RuntimeHelpers.changedFlags(toolbar or 1)
                androidx.compose.animation.a_2.b(
                    settingsViewModel as VerticalScope,
                    retryAction,
                    uiState as Modifier,
                    onOpenSettings as EnterAnimation,
                    onRetry as ExitAnimation,
                    topRegion as String,
                    body as ComposableBlock,
                    composer,
                    changed,
                )
                return Unit
            }
        }
    }

    // Measures top bar, snackbar, FAB, bottom bar and main content, then lays them out.
    private fun ScaffoldMeasure(scope: SubcomposeScope, constraints: PackedConstraints): Any? {
        // The final layout's width and height are the incoming maximums, and looseConstraints, a
        // copy of the incoming value, is the base for every child measurement below.
        val value = constraints.value
        val layoutWidth = PackedConstraints.maxWidth(value)
        val layoutHeight = PackedConstraints.maxHeight(value)
        val looseConstraints = PackedConstraints.copy(value, 0, 0, 0, 0, 10)

        // Top bar children are measured against looseConstraints and the tallest is kept. With
        // heights 40, 56, 56 the first 56 wins, because only a strictly taller item replaces the
        // current one; with no children lnuHeight is 0.
        val contentPadding = scope.subcompose(ScaffoldSlot.TopBar, settingsViewModel as Function2<Composer, Int, Unit>)
        val placeables = ArrayList<MeasuredItem>(contentPadding.size)
        for (i in 0 until contentPadding.size) {
            placeables.add((contentPadding[i] as MeasureTarget).measure(looseConstraints))
        }
        val lnu = if (placeables.isEmpty()) null else {
            var tallest = placeables[0]
            var tallestHeight = tallest.height
            val lastIndex = ListUtils.lastIndex(placeables)
            if (1 <= lastIndex) {
                var i = 1
                while (true) {
                    val next = placeables[i]
                    val nextHeight = next.height
                    if (tallestHeight < nextHeight) {
                        tallest = next
                        tallestHeight = nextHeight
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            tallest
        }
        val lnuHeight = lnu?.height ?: 0

        // Snackbar children are measured with looseConstraints offset inward by the left plus
        // right insets and by the bottom inset; for example, insets of 0, 0 and 48 give offsets 0
        // and -48.
        val contentPadding2 = scope.subcompose(ScaffoldSlot.Snackbar, uiState as ComposableBlock)
        val placeables2 = ArrayList<MeasuredItem>(contentPadding2.size)
        val insets = onRetry as Insets
        for (i in 0 until contentPadding2.size) {
            placeables2.add(
                (contentPadding2[i] as MeasureTarget).measure(
                    ConstraintUtils.offset(
                        -insets.left(scope, scope.layoutDirection) - insets.right(scope, scope.layoutDirection),
                        -insets.bottom(scope),
                        looseConstraints,
                    )
                )
            )
        }
        val lnu3 = if (placeables2.isEmpty()) null else {
            var tallest = placeables2[0]
            var tallestHeight = tallest.height
            val lastIndex = ListUtils.lastIndex(placeables2)
            if (1 <= lastIndex) {
                var i = 1
                while (true) {
                    val next = placeables2[i]
                    val nextHeight = next.height
                    if (tallestHeight < nextHeight) {
                        tallest = next
                        tallestHeight = nextHeight
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            tallest
        }
        val lnu3Height = lnu3?.height ?: 0

        // FAB children get the same inset-reduced constraints as the snackbar.
        val fabMeasurables = scope.subcompose(ScaffoldSlot.Fab, onOpenSettings as Function2<Composer, Int, Unit>)
        val fabPlaceables = ArrayList<MeasuredItem>(fabMeasurables.size)
        for (i in 0 until fabMeasurables.size) {
            fabPlaceables.add(
                (fabMeasurables[i] as MeasureTarget).measure(
                    ConstraintUtils.offset(
                        -insets.left(scope, scope.layoutDirection) - insets.right(scope, scope.layoutDirection),
                        -insets.bottom(scope),
                        looseConstraints,
                    )
                )
            )
        }
        // Width comes from the widest FAB child and height from the tallest, which may be
        // different children; a zero in either leaves fabPlacement null, the same as having no
        // FAB.
        val fabPlacement: FabLayoutInfo? = if (!fabPlaceables.isEmpty()) {
            val widest = if (fabPlaceables.isEmpty()) null else {
                var best = fabPlaceables[0]
                var bestWidth = best.width
                val lastIndex = ListUtils.lastIndex(fabPlaceables)
                if (1 <= lastIndex) {
                    var i = 1
                    while (true) {
                        val next = fabPlaceables[i]
                        val nextWidth = next.width
                        if (bestWidth < nextWidth) {
                            bestWidth = nextWidth
                            best = next
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                best
            }
            val fabWidth = widest?.width ?: 0
            val tallestFab = if (fabPlaceables.isEmpty()) null else {
                var best = fabPlaceables[0]
                var bestHeight = best.height
                val lastIndex = ListUtils.lastIndex(fabPlaceables)
                if (1 <= lastIndex) {
                    var i = 1
                    while (true) {
                        val next = fabPlaceables[i]
                        val nextHeight = next.height
                        if (bestHeight < nextHeight) {
                            bestHeight = nextHeight
                            best = next
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                best
            }
            val fabHeight = tallestFab?.height ?: 0
            if (fabWidth != 0 && fabHeight != 0) {
                val position = toolbar
                // toolbar holds the FAB position: 0 puts it fabSpacing from the start edge, 2 puts
                // it fabSpacing from the end edge, and any other value centres it. With
                // layoutWidth 1080, fabWidth 168 and 48 px spacing in a left-to-right layout, 0
                // gives 48, 2 gives 864 and 1 gives 456.
                val left = if (position == 0) {
                    if (scope.layoutDirection == Direction.Ltr) {
                        scope.toPx(ScaffoldSpacing.fabSpacing)
                    } else {
                        layoutWidth - scope.toPx(ScaffoldSpacing.fabSpacing) - fabWidth
                    }
                } else if (position != 2) {
                    (layoutWidth - fabWidth) / 2
                } else if (scope.layoutDirection != Direction.Ltr) {
                    scope.toPx(ScaffoldSpacing.fabSpacing)
                } else {
                    layoutWidth - scope.toPx(ScaffoldSpacing.fabSpacing) - fabWidth
                }
                FabLayoutInfo(left, fabHeight)
            } else {
                null
            }
        } else {
            null
        }

        // The bottom bar is composed through ContentLambda with fabPlacement, so this subcompose
        // must come after the FAB measurement above.
        val bottomBarContent = ContentLambda(13, fabPlacement, topRegion as Function2<Composer, Int, Unit>)
        val bottomBarMeasurables =
            scope.subcompose(ScaffoldSlot.BottomBar, ComposableBlock(424088350, bottomBarContent, true))
        val bottomBarPlaceables = ArrayList<MeasuredItem>(bottomBarMeasurables.size)
        for (i in 0 until bottomBarMeasurables.size) {
            bottomBarPlaceables.add((bottomBarMeasurables[i] as MeasureTarget).measure(looseConstraints))
        }
        val tallestBottomBar = if (bottomBarPlaceables.isEmpty()) null else {
            var best = bottomBarPlaceables[0]
            var bestHeight = best.height
            val lastIndex = ListUtils.lastIndex(bottomBarPlaceables)
            var i = 1
            if (1 <= lastIndex) {
                while (true) {
                    val next = bottomBarPlaceables[i]
                    val nextHeight = next.height
                    if (bestHeight < nextHeight) {
                        bestHeight = nextHeight
                        best = next
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            best
        }
        // bottomBarHeight is null when the bottom bar produced no children, and the FAB and
        // snackbar offsets below treat that differently from a height of 0.
        val bottomBarHeight: Int? = tallestBottomBar?.height

        // Without a bottom bar, the offset is fabSpacing plus FAB height plus the bottom inset.
        // With a bar and retryAction set, it is bar height plus half the FAB height; otherwise it
        // is bar height plus FAB height plus fabSpacing. With bar 80, FAB 56 and spacing 48, the
        // last two cases give 80 + 28 = 108 and 80 + 56 + 48 = 184.
        val fabOffsetFromBottom: Int? = if (fabPlacement != null) {
            val fabHeight = fabPlacement.height
            val base: Int
            val extra: Int
            if (bottomBarHeight == null) {
                base = scope.toPx(ScaffoldSpacing.fabSpacing) + fabHeight
                extra = insets.bottom(scope)
            } else if (retryAction) {
                base = bottomBarHeight
                extra = fabHeight / 2
            } else {
                base = bottomBarHeight + fabHeight
                extra = scope.toPx(ScaffoldSpacing.fabSpacing)
            }
            extra + base
        } else {
            null
        }
        // Adds the snackbar height to the first non-null of the FAB offset, the bottom bar height
        // and the bottom inset. A 48-high snackbar with no FAB over an 80 bar gives 128, while a
        // zero-height or absent snackbar gives 0.
        val snackbarOffset = if (lnu3Height != 0) {
            lnu3Height + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.bottom(scope))
        } else {
            0
        }
        // Main content may use only the full height minus the top bar; with 2000 and a 160 top bar
        // that is 1840.
        val bodyMaxHeight = layoutHeight - lnuHeight

        // BodyLambda receives the top bar and bottom bar placeables and bottomBarHeight, so main
        // content must be subcomposed last; its children are measured from looseConstraints with
        // bodyMaxHeight passed into the copy.
        val bodyContent = BodyLambda(onRetry as Insets, scope, placeables, bottomBarPlaceables, bottomBarHeight, body as ComposableBlock, 1)
        val mainMeasurables =
            scope.subcompose(ScaffoldSlot.MainContent, ComposableBlock(-570781649, bodyContent, true))
        val mainPlaceables = ArrayList<MeasuredItem>(mainMeasurables.size)
        for (i in 0 until mainMeasurables.size) {
            mainPlaceables.add(
                (mainMeasurables[i] as MeasureTarget).measure(
                    PackedConstraints.copy(looseConstraints, 0, 0, 0, bodyMaxHeight, 7)
                )
            )
        }
        // ScaffoldPlacer receives every measured list and computed offset, and it is handed to
        // scope.layout together with the full maximum width and height.
        val placer = ScaffoldPlacer(
            mainPlaceables,
            placeables,
            placeables2,
            bottomBarPlaceables,
            fabPlaceables,
            lnuHeight,
            layoutHeight,
            snackbarOffset,
            bottomBarHeight,
            fabPlacement,
            fabOffsetFromBottom,
        )
        return scope.layout(layoutWidth, layoutHeight, EmptyMaps.instance, placer)
    }
}
