/*
 * Packs many unrelated callbacks into one function type: each instance captures three arbitrary
 * values and a fixed caseIndex, and every call to invoke picks a branch by that index, casts the
 * captured values and the argument to the types that branch expects, and runs it. The branches
 * read from a channel into a buffer, place layout items at computed offsets, fill lazy lists, push
 * state updates into view models, draw text selections and styled text, react to link taps and
 * text edits, launch payment and address flows, and register back, saved-state and activity-result
 * handlers. Instances share no state of their own; every branch works only on the objects it
 * captured or received. Most branches return Unit, while the back-callback, saved-state and
 * result-registration branches return a handle the caller keeps for undoing the registration.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.client

import accounts.EmptyItemsContent
import accounts.ItemSelector
import accounts.ItemsState
import app.dordevik.flow.LazyItemsContent
import app.dordevik.flow.ListItemAccessor
import accounts.PaneViewModel
import app.dordevik.flow.StateUpdater
import addresses.AddressCollector
import addresses.AddressResult
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.A0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.z0_2
import animation.AnimState
import backhandler.Callback
import backhandler.SecondaryCallback
import bankaccount.Collector
import bankaccount.Listener
import bindings.ViewBinding
import buttons.ComposableWrapper
import channels.ChannelReader
import collections.ListUtils
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import app.persistentmap.ComposableLambda
import consentstate.StateHost
import contracts.CollectResultCallback
import contracts.ResultCallback
import dispatching.Dispatcher
import drawing.DrawParams
import drawing.Fill
import effects.RemoveHandle
import flags.Overflows
import app.payment.ui.ActionLambda
import geometry.MatchScore
import graphics.AndroidCanvas
import graphics.Color
import graphics.GraphicsCanvas
import graphics.ModifierScope
import graphics.Shadow
import graphics.TransformOrigin
import handlers.GooglePayEventsReporter
import holders.ContentHolder
import input.OffsetMapping
import input.TextFieldValue
import interop.AndroidViewHolder
import interop.ViewGroupHelper
import io.ktor.utils.io.internal.p_2
import io.ktor.utils.io.z_2
import jobs.Job
import jobs.ScopeLauncher
import jobs.cancelContext
import launchers.Launcher
import launchers.ResultInstant
import launchers.ResultLink
import launching.KeyedLauncher
import launching.TagHolder
import layout.DensityScope
import layout.DrawItem
import layout.DrawScope
import lazylayout.LazyLayoutScope
import linking.LinkingViewModel
import material.BracketPlay
import material.PickerValue
import material.ScrollHolder
import material.SelectionType
import modifiers.DisposableHandle
import modifiers.DrawSettings
import modifiers.Insets
import modifiers.OffsetProvider
import modifiers.OffsetSettings
import navigation.AddressHost
import nodes.Owner
import partner.StateOwner
import requests.RequestData
import resultcontracts.PickerContract
import results.ResultRegistryOwner
import runtime.CardState
import runtime.FloatState
import runtime.ReadableState
import saveable.Registry
import saveable.RegistryRemover
import saveable.StateEntry
import scopes.LaunchScope
import scopes.startCoroutine
import scrolling.ComposableCaller
import scrolling.CourtNameDialog
import scrolling.Orientation
import scrolling.ScrollAnimation
import scrolling.ScrollLogic
import selection.ColumnHolder
import selection.PaymentCollector
import selection.SliceState
import selections.PaymentSelectionGoogle
import selections.PaymentSelectionLink
import selections.PaymentSelectionNone
import semantics.PickerScope
import semantics.Semantics
import semantics.SemanticsKeys
import sheets.CollectorFunction
import sheets.Host
import styles.TextDecoration
import styles.UnspecifiedStyle
import text.AnnotatedRange
import text.LinkAnnotation
import text.ParagraphLayout
import text.SearchResult
import text.Selection
import text.SpanStyle
import text.TextStyleFinder
import texts.FirebaseCallback
import timeouts.translateTimeout
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

// Kotlin class for switch-based lambda; what the three captured values mean depends on caseIndex
class SwitchLambda(val capturedObj1: Any?, val capturedParam: Any?, val capturedObj2: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Dispatches on caseIndex. The constructor arguments must already have the types the chosen
     * branch casts them to, or the call fails with a ClassCastException when it runs. Branches 1,
     * 8, 10, 15, 20 and 23 to 26, and the final else branch, ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val deferred = p1 as ByteBuffer
                // The byte count reaches the caller through the captured IntRef, not through the
                // return value, so the caller reads intRef.element after the call returns.
                val intRef = capturedObj1 as Ref.IntRef
                val bytesRead = try {
                    (capturedParam as ChannelReader).read(deferred)
                } catch (e: Throwable) {
                    // Only a SocketTimeoutException is rewrapped by translateTimeout, using the
                    // captured request data. Any other throwable propagates unchanged. In both
                    // cases intRef keeps its previous value.
                    throw if (e is SocketTimeoutException) translateTimeout(capturedObj2 as RequestData, e) else e
                }
                intRef.element = bytesRead
                return Unit
            }
            1 -> {
                // Runs the captured function with capturedParam as its argument. A non-null result
                // is passed to cancelContext together with the captured context; a null result
                // leaves the context untouched.
                val result = startCoroutine(capturedObj1 as Function1<Any?, Unit>, capturedParam, null)
                if (result != null) {
                    cancelContext(capturedObj2 as CoroutineContext, result)
                }
                return Unit
            }
            2 -> {
                // Converts the requested delta into the scroller's pixel space, scrolls by it,
                // then maps the consumed amount back using the same sign rule, so delta and
                // consumedFloat can be compared directly.
                val delta = (p1 as Number).toFloat()

                val state = capturedObj1 as ScrollAnimation
                // The sign flips unless reverse is set. With delta 10, toRight is -10 when reverse
                // is false and stays 10 when reverse is true.
                val toRight = delta * if (state.reverse) 1f else -1f
                val scroller = state.scroller

                val absoluteToDistance = scroller.toPx(scroller.toFloat(toRight))
                val scrollLogic = (capturedObj2 as CourtNameDialog).logic
                val consumed = ScrollLogic.scrollBy(scrollLogic, scrollLogic.scrollScope, absoluteToDistance, 1)
                val consumedFloat = scroller.fromPx(scroller.toPx(consumed)) * if (state.reverse) 1f else -1f

                // Compares magnitudes only. If 4 of a requested 10 were consumed, the captured job
                // is cancelled with a message naming both values. A full consumption leaves the
                // job running.
                if (abs(consumedFloat) < abs(delta)) {
                    (capturedParam as Job).cancel(ScopeLauncher.CancelException("Scroll animation cancelled because scroll was not consumed ($consumedFloat < $delta)", null))
                }
                return Unit
            }
            3 -> {
                val drawScope = p1 as DrawScope
                val drawSettings = capturedObj1 as DrawSettings
                val density = capturedObj2 as DensityScope
                val item = capturedParam as DrawItem
                // flag chooses placeRelative over place. Both calls get the settings' x and y
                // converted to pixels by the captured density scope.
                if (drawSettings.flag) {
                    DrawScope.placeRelative(drawScope, item, density.toPx(drawSettings.x), density.toPx(drawSettings.y))
                } else {
                    DrawScope.place(drawScope, item, density.toPx(drawSettings.x), density.toPx(drawSettings.y))
                }
                return Unit
            }
            4 -> {
                val drawScope = p1 as DrawScope
                val drawSettings = capturedObj1 as OffsetProvider
                // The offset comes packed in one Long, with x in the high 32 bits and y in the low
                // 32 bits. For example, x 3 and y 5 pack to 0x0000000300000005, and the shift and
                // mask below recover 3 and 5.
                val offset = (drawSettings.offset(capturedParam as DensityScope) as Offset).packed
                val item = capturedObj2 as DrawItem
                if (drawSettings.rtlAware) {
                    // rtlAware selects the relative layer placement. The other path calls
                    // placeWithLayer with the same unpacked coordinates.
                    DrawScope.placeRelativeWithLayer(drawScope, item, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    DrawScope.placeWithLayer(drawScope, item, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            5 -> {
                val drawScope = p1 as DrawScope
                val drawSettings = capturedObj1 as OffsetSettings
                val density = capturedObj2 as DensityScope
                val item = capturedParam as DrawItem
                // This is the same placement as branch 3, except the choice between placeRelative
                // and place is keyed on rtlAware.
                if (drawSettings.rtlAware) {
                    DrawScope.placeRelative(drawScope, item, density.toPx(drawSettings.x), density.toPx(drawSettings.y))
                } else {
                    DrawScope.place(drawScope, item, density.toPx(drawSettings.x), density.toPx(drawSettings.y))
                }
                return Unit
            }
            6 -> {
                val drawScope = p1 as DrawScope
                val insets = capturedObj2 as Insets
                val padding = insets.values
                val toBottom = capturedParam as DensityScope
                // The x position comes from the insets resolved for the current layout direction,
                // and the y position from their bottom value. Both are converted to pixels by the
                // captured density scope before the item is placed.
                val startX = toBottom.toPx(padding.calc(toBottom.layoutDirection))
                val topY = toBottom.toPx(insets.values.bottom())
                DrawScope.place(drawScope, capturedObj1 as DrawItem, startX, topY)
                return Unit
            }
            7 -> {
                val itemsContent = p1 as LazyLayoutScope
                // The holder may yield no state at all. That case is handled the same way as a
                // loading or failed state.
                val state = (capturedObj1 as ContentHolder).invoke() as ItemsState?
                // loading or failed states fall back to the placeholder content
                val predicate = if (state == null || state.isLoading || state.isError) null else state
                // With usable state, one leading item is emitted first, then one row per element
                // of state.items. The two ListItemAccessor instances, built with selectors 0 and
                // 1, supply the content-type and key functions per index. For example, three items
                // give the leading item plus three rows.
                val digest = if (predicate != null) {
                    val factory = ComposableCaller(predicate, 4)
                    val combinedDigest = ComposableLambda(-455520100, factory, true)
                    LazyLayoutScope.item(itemsContent, null, combinedDigest, 3)
                    val itemList = predicate.items
                    val byteCount = itemList.size
                    val contentType = ListItemAccessor(0, itemList)
                    val key = ListItemAccessor(1, itemList)

                    // Each row gets the list, the captured selector and the click listener, so row
                    // content can look up its element and report selection or clicks.
                    val lambda = LazyItemsContent(itemList, capturedParam as ItemSelector, capturedObj2 as MenuClickListener, 0)
                    val items = ComposableLambda(-632812321, lambda, true)

                    itemsContent.items(byteCount, contentType, key, items)
                    Unit
                } else null

                // digest is null only when the state was missing, loading or failed. In that case
                // a placeholder item and one trailing item are emitted instead of the list.
                if (digest == null) {
                    LazyLayoutScope.item(itemsContent, null, EmptyItemsContent.placeholderContent, 3)
                    val stickyHeaderContent = EmptyItemsContent.trailingContent
                    LazyLayoutScope.singleItem(itemsContent, stickyHeaderContent)
                }
                return Unit
            }
            8 -> {
                val date = capturedObj2 as Date
                val capturedString = capturedParam as String
                // Selector 0 makes the StateUpdater carry the captured string and date into the
                // state update. The view model applies it through setState.
                val suspendLambda = StateUpdater(capturedString, date, 0)
                val coroutineContext = PaneViewModel.PANE
                (capturedObj1 as PaneViewModel).setState(suspendLambda)
                return Unit
            }
            9 -> {
                val lazyListScope = p1 as LazyLayoutScope
                val composeFn1 = capturedObj1 as ComposableLambda
                val body = ComposableWrapper(composeFn1, 1)
                // Emits three list items in a fixed order: first the captured composable wrapped,
                // then one item for each of the two captured strings.
                LazyLayoutScope.item(lazyListScope, null, ComposableLambda(2102741967, body, true), 3)
                val composeFn2 = capturedParam as String
                val body2 = FirebaseCallback(composeFn2, 2)
                LazyLayoutScope.item(lazyListScope, null, ComposableLambda(-2136242206, body2, true), 3)
                val composeFn3 = capturedObj2 as String
                val body3 = FirebaseCallback(composeFn3, 3)
                LazyLayoutScope.item(lazyListScope, null, ComposableLambda(872068427, body3, true), 3)
                return Unit
            }
            10 -> {
                val deferred2 = capturedObj2 as Date
                val capturedString2 = capturedParam as String
                // Same pattern as branch 8, but uses selector 1 and applies the update to a
                // StateHost.
                val suspendLambda2 = StateUpdater(capturedString2, deferred2, 1)
                (capturedObj1 as StateHost).setState(suspendLambda2)
                return Unit
            }
            11 -> {
                val position = p1 as MatchScore
                // Nothing happens until a text layout result has been stored in the captured
                // state, so taps before the first layout are ignored.
                val textLayoutResult = (capturedObj1 as CardState<*>).value as SearchResult?
                if (textLayoutResult != null) {
                    // Maps the tap position to a character offset, then asks for annotations
                    // covering exactly that single offset.
                    val lineIndex = textLayoutResult.layout.offsetForPosition(position.packed)
                    val segments = (capturedParam as TextStyleFinder).annotationsAt(lineIndex, lineIndex)
                    // Only the first annotation found is considered, even when several overlap the
                    // offset.
                    val lineSegment = ListUtils.firstOrNull(segments) as AnnotatedRange?

                    if (lineSegment != null && lineSegment.tag == "URL") {
                        val url = lineSegment.item as String
                        (capturedObj2 as TextSink).open(url)
                    }
                }
                return Unit
            }
            12 -> {
                val composedTextField = p1 as TextFieldValue
                (capturedParam as CardState<TextFieldValue>).value = composedTextField

                val state = capturedObj2 as CardState<String?>
                // textChanged is true when the stored text already equals the new text. The
                // callback below therefore runs only when the text really differs: moving the
                // cursor without typing skips it, while typing one character fires it.
                val textChanged = (state.value == composedTextField.annotatedString.text)
                val existingTextField = composedTextField.annotatedString
                state.value = existingTextField.text
                if (!textChanged) {
                    (capturedObj1 as (String) -> Unit)(existingTextField.text)
                }
                return Unit
            }
            13 -> {
                val drawParams = p1 as DrawParams
                val collector = capturedObj1 as PaymentCollector
                // With no layout result yet, this branch draws neither a highlight nor text.
                val paymentMethod = collector.layoutResult()

                if (paymentMethod != null) {
                    val canvas = drawParams.drawContext().canvas()
                    val selection = (collector.selectionState.value as Selection).packed
                    val previewSelection = (collector.previewSelectionState.value as Selection).packed
                    val highlightColor = collector.highlightColor
                    val collapsed = Selection.isCollapsed(selection)
                    val mapping = capturedObj2 as OffsetMapping
                    val layoutResult = paymentMethod.layoutResult
                    val input = layoutResult.input
                    val paint = collector.paint

                    // Highlight precedence: a non-collapsed selection uses highlightColor.
                    // Otherwise a non-collapsed preview selection uses the text color at 20
                    // percent of its alpha. Otherwise the field's own selection uses
                    // highlightColor. With all three collapsed, no highlight is drawn.
                    if (!collapsed) {
                        paint.setColor(highlightColor)
                        // Selection bounds are in the original text, so they are mapped to
                        // transformed offsets before a path is built. A range that maps to equal
                        // offsets draws nothing.
                        val start = mapping.originalToTransformed(Selection.min(selection))
                        val end = mapping.originalToTransformed(Selection.max(selection))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else if (!Selection.isCollapsed(previewSelection)) {
                        val styleColor = input.style.color()
                        // 16L marks an unspecified color
                        val textColor = if (styleColor == 16L) null else Color(styleColor)
                        val baseColor = textColor?.value ?: Color.Default
                        // The preview highlight keeps the text color but scales its alpha. A text
                        // color with alpha 1.0 gives a highlight at alpha 0.2, and a missing style
                        // color falls back to Color.Default.
                        paint.setColor(Color.copy(Color.alpha(baseColor) * 0.2f, baseColor))

                        val start = mapping.originalToTransformed(Selection.min(previewSelection))
                        val end = mapping.originalToTransformed(Selection.max(previewSelection))
                        if (start != end) {
                            canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                        }
                    } else {
                        val fieldSelection = (capturedParam as TextFieldValue).selection
                        if (!Selection.isCollapsed(fieldSelection)) {
                            paint.setColor(highlightColor)
                            val start = mapping.originalToTransformed(Selection.min(fieldSelection))
                            val end = mapping.originalToTransformed(Selection.max(fieldSelection))
                            if (start != end) {
                                canvas.drawPath(layoutResult.pathForRange(start, end), paint)
                            }
                        }
                    }

                    val size = layoutResult.size
                    val paragraph = layoutResult.layout
                    // Clipping is needed when the laid-out width or height is smaller than the
                    // paragraph's, or when the paragraph reports overflow. It is skipped when
                    // Overflows.matches accepts the input's overflow mode.
                    val clip = ((size shr 32).toInt() < paragraph.width || paragraph.didOverflow ||
                        (size and 0xffffffffL).toInt() < paragraph.height) && !Overflows.matches(input.overflow, 3)

                    if (clip) {
                        // The clip rectangle starts at the origin and spans the packed size: width
                        // from the high 32 bits, height from the low 32 bits.
                        val bounds = z_2.h(0L, p_2.l((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                        canvas.save()
                        GraphicsCanvas.clipRect(canvas, bounds)
                    }

                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.decoration ?: TextDecoration.NONE
                    val foreground = spanStyle.foreground
                    val shadow = spanStyle.shadow ?: Shadow.NONE
                    val drawStyle = spanStyle.drawStyle ?: Fill.DEFAULT

                    // The try/finally pairs the earlier save with a restore, so the canvas save
                    // stack stays balanced even if painting throws.
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedStyle.VALUE
                        // A brush takes precedence over a plain color. The unspecified foreground
                        // is compared by identity and then falls back to alpha 1.0 or
                        // Color.Default.
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.alpha() else 1.0f
                            ParagraphLayout.paintWithBrush(paragraph, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.color() else Color.Default
                            ParagraphLayout.paintWithColor(paragraph, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val sliceState = p1 as SliceState
                val segment = capturedParam as AnnotatedRange
                val slice = segment.item as LinkAnnotation
                val baseStyle = slice.styles()?.style
                val interaction = (capturedObj2 as ColumnHolder).interactionState
                // The interaction bits choose the styles: bit 1 is focused, bit 2 hovered, bit 4
                // pressed. Each present style is merged onto the accumulated one in the order
                // base, focused, hovered, pressed. For example, interaction 5 applies the focused
                // and pressed styles but not the hovered one.
                var focusedStyle = if ((interaction.intValue() and 1) != 0) slice.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle)
                }
                var hoveredStyle = if ((interaction.intValue() and 2) != 0) slice.styles()?.hoveredStyle else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                var finalSlice: SpanStyle? = null
                if ((interaction.intValue() and 4) != 0) {
                    finalSlice = slice.styles()?.pressedStyle
                }
                if (hoveredStyle != null) {
                    finalSlice = hoveredStyle.merge(finalSlice)
                }

                // A span is added over the annotation's start to end range only if at least one of
                // the levels produced a style.
                if (finalSlice != null) {
                    sliceState.builder.addStyle(finalSlice, segment.start, segment.end)
                }
                return Unit
            }
            15 -> {
                val date = capturedObj2 as Date
                val capturedString = capturedParam as String
                val suspendLambda = StateUpdater(capturedString, date, 2)
                val coroutineContext = LinkingViewModel.PANE
                (capturedObj1 as LinkingViewModel).setState(suspendLambda)
                return Unit
            }
            16 -> {
                val drawScope = p1 as DrawScope
                val carouselPart1 = capturedObj1 as DrawItem
                val width = carouselPart1.width
                val multiplier = BracketPlay.threshold
                val density = capturedParam as DensityScope

                // Uses wide spacing when the first item is wider than twice the threshold in
                // pixels. For example, with a 20px threshold, a width of 50 picks wide spacing and
                // a width of 40 picks narrow.
                val carouselPart2 = if (width > density.toPx(multiplier) * 2) {
                    BracketPlay.wideSpacing
                } else {
                    BracketPlay.narrowSpacing
                }

                val shaderStartX = capturedObj2 as DrawItem
                // The second captured item sits at the origin. The first follows it after the
                // chosen spacing and is raised by half its own height.
                DrawScope.placeRelative(drawScope, shaderStartX, 0, 0)
                DrawScope.placeRelative(drawScope, carouselPart1, density.toPx(carouselPart2) + shaderStartX.width, -carouselPart1.height / 2)

                return Unit
            }
            17 -> {
                val drawScope = p1 as DrawScope
                val isLookingAhead = (capturedObj1 as DensityScope).isLookingAhead()
                val isRtl = capturedParam as ScrollHolder
                // During lookahead, the position comes from the anchor matching the current drag
                // offset state. Otherwise it comes from requireOffset on the drag state.
                val orientation = if (isLookingAhead) {
                    (isRtl.dragState.anchors().positionOf((isRtl.dragState.offsetState as FloatState).value)).toFloat()
                } else {
                    isRtl.dragState.requireOffset().toFloat()
                }
                val pageLayoutDirection = isRtl.orientation
                // The offset moves the item along x for a horizontal orientation and along y for a
                // vertical one, rounded to whole pixels. The other axis stays 0.
                val rtlOffset = if (pageLayoutDirection == Orientation.Horizontal) orientation else 0.0f
                var ltrOffset = if (pageLayoutDirection == Orientation.Vertical) orientation else 0.0f
                DrawScope.place(drawScope, capturedObj2 as DrawItem, rtlOffset.roundToInt(), ltrOffset.roundToInt())
                return Unit
            }
            18 -> {
                val scope = p1 as PickerScope
                val properties = Semantics.properties
                val pickerDefaults = SemanticsKeys.TEXT
                val property = Semantics.properties[2]
                // The captured string is always set as the TEXT semantics value. The extra action
                // from GooglePayEventsReporter is added only while the picker's current value is
                // Open.
                pickerDefaults.setValue(scope, capturedObj1 as String)
                val picker = capturedParam as SelectionType
                if ((picker.state.currentValue as ReadableState<*>).value as PickerValue == PickerValue.Open) {
                    val handler = GooglePayEventsReporter(2, picker, capturedObj2 as LaunchScope)
                    Semantics.addAction(scope, handler)
                }
                return Unit
            }
            19 -> {
                val modifier = p1 as ModifierScope
                val state = capturedParam as AnimState
                // Both scale axes follow the same animated value, and alpha follows the second
                // AnimState. The transform origin is passed in its packed form.
                modifier.setScaleX((state.animatedValue.value as Number).toFloat())
                modifier.setScaleY((state.animatedValue.value as Number).toFloat())
                modifier.setAlpha(((capturedObj2 as AnimState).animatedValue.value as Number).toFloat())
                val value = (capturedObj1 as CardState<*>).value as TransformOrigin
                modifier.setTransformOrigin(value.packed)
                return Unit
            }
            20 -> {
                val date = capturedObj2 as Date
                val capturedString = capturedParam as String
                // Same pattern as branch 8, but uses selector 4 and applies the update to a
                // StateOwner.
                val suspendLambda = StateUpdater(capturedString, date, 4)
                (capturedObj1 as StateOwner).setState(suspendLambda)
                return Unit
            }
            21 -> {
                val paymentResult = p1 as Launcher
                (capturedObj1 as Host).savedStateHandle.set(true, "AwaitingPaymentResult")

                val paymentMethod = capturedParam as PaymentSelectionNone
                val gatewayName = capturedObj2 as String
                // Only Google and Link selections launch a flow; any other selection only sets the
                // flag. Both branches build their request from the same launcher fields plus the
                // captured gateway name. They differ only in using ResultInstant or ResultLink.
                if (paymentMethod is PaymentSelectionGoogle) {
                    val packageName = paymentResult.keySupplier.invoke() as String
                    val versionCode = paymentResult.idSupplier.invoke() as String
                    val idempotencyKey = paymentResult.flag
                    val payload = paymentResult.options

                    val result = ResultInstant(packageName, versionCode, idempotencyKey, payload, true, gatewayName, paymentResult.code)
                    paymentResult.activityLauncher.launch(result, null)
                } else if (paymentMethod is PaymentSelectionLink) {
                    val packageName2 = paymentResult.keySupplier.invoke() as String
                    val versionCode2 = paymentResult.idSupplier.invoke() as String
                    val idempotencyKey2 = paymentResult.flag
                    val payload2 = paymentResult.options

                    val result2 = ResultLink(packageName2, versionCode2, idempotencyKey2, payload2, true, gatewayName, paymentResult.code)
                    paymentResult.activityLauncher.launch(result2, null)
                }
                return Unit
            }
            22 -> {
                val addressResult = p1 as AddressResult
                val host = capturedParam as AddressHost
                val addressElement = capturedObj2 as AddressElementActivity
                // The address result goes to AddressCollector together with the host and activity.
                // That work is launched in the captured scope rather than run inline.
                val useCase = AddressCollector(host, addressElement, addressResult, null)
                ScopeLauncher.launch(capturedObj1 as LaunchScope, null, null, useCase, 3)
                return Unit
            }
            23 -> {
                val context = EmptyCoroutineContext
                val dispatcher = capturedObj1 as Dispatcher
                // If the dispatcher reports that dispatch is needed for an empty context, the work
                // is sent through it as a z0_2 built from the lifecycle and owner. Otherwise the
                // owner is removed as an observer right away.
                val isActive = dispatcher.isDispatchNeeded(context)
                val owner = capturedObj2 as A0_2
                val lifecycle = capturedParam as Lifecycle
                if (isActive) {
                    val handler = z0_2(lifecycle, owner, 0)
                    dispatcher.dispatch(context, handler)
                } else {
                    lifecycle.removeObserver(owner)
                }
                return Unit
            }
            24 -> {
                val delegate = capturedObj1 as OnBackPressedDispatcher
                val owner = capturedParam as LifecycleOwner
                val callback = capturedObj2 as Callback
                // Binds the callback to the owner's lifecycle. The returned RemoveHandle wraps the
                // callback so the caller can detach it later.
                delegate.addCallback(owner, callback)
                return RemoveHandle(callback, 6)
            }
            25 -> {
                val delegate = capturedObj1 as OnBackPressedDispatcher
                val owner = capturedParam as LifecycleOwner
                val callback = capturedObj2 as SecondaryCallback
                // Same as branch 24, but for a SecondaryCallback, and the handle is built with
                // selector 7.
                delegate.addCallback(owner, callback)
                return RemoveHandle(callback, 7)
            }
            26 -> {
                val registry = capturedObj1 as Registry
                // Keys must be unique among the live holders. Registering a key that is already
                // present throws before anything changes.
                if (registry.holders.containsKey(capturedParam)) {
                    val key = capturedParam
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any saved state for the key is dropped once a live entry takes its place. The
                // returned RegistryRemover keeps the entry, the registry and the key so the
                // registration can be undone.
                registry.savedStates.remove(capturedParam)
                val entry = capturedObj2 as StateEntry
                registry.holders[capturedParam] = entry
                return RegistryRemover(entry, registry, capturedParam, 0)
            }
            27 -> {
                val viewParent = p1 as View
                // The view must carry a ViewBinding under this tag. A missing tag or one of
                // another type makes the cast fail before the callback runs.
                val tag = viewParent.getTag(2131361995)
                val telemetry = tag as ViewBinding
                (capturedObj1 as (ViewBinding) -> Unit)(telemetry)

                val viewGroup = if (viewParent is ViewGroup) viewParent else null
                if (viewGroup != null) {
                    // Fragment manager lookup: with no parent fragment, the activity's support
                    // manager is used if the context is a FragmentActivity. With a parent
                    // fragment, its child manager is preferred, with the activity's manager as the
                    // fallback. The result may be null and is passed on unchanged.
                    val fragmentManager = if (capturedParam == null) {
                        val context = capturedObj2 as Context?
                        val activity = if (context is FragmentActivity) context else null
                        activity?.supportFragmentManager
                    } else {
                        val parent = capturedParam as Fragment
                        val fm = parent.childFragmentManager
                        if (fm != null) fm else {
                            val activity = capturedObj2 as Context?
                            val act = if (activity is FragmentActivity) activity else null
                            act?.supportFragmentManager
                        }
                    }

                    val action = ActionLambda(fragmentManager, 2)
                    // Every child of the group is visited with an action that holds the chosen
                    // manager.
                    ViewGroupHelper.visitChildren(viewGroup, action)
                }
                return Unit
            }
            28 -> {
                val drawContext = (p1 as DrawParams).drawContext().canvas()
                val owner = capturedObj1 as AndroidViewHolder
                // A GONE view draws nothing. Otherwise isDrawing is true for the duration of the
                // draw and false again afterwards.
                if (owner.view.visibility != View.GONE) {
                    owner.isDrawing = true
                    val androidComposeView = (capturedParam as Owner).hostView

                    // The second holder is drawn onto the native canvas only when the owner has a
                    // host view.
                    if (androidComposeView != null) {
                        val canvas = AndroidCanvas.nativeCanvas(drawContext)
                        // the handler is read but not used here
                        androidComposeView.androidViewsHandler
                        (capturedObj2 as AndroidViewHolder).draw(canvas)
                    }

                    owner.isDrawing = false
                }
                return Unit
            }
            else -> {
                // A null result registry owner fails here with a NullPointerException before any
                // launcher is registered.
                val activity = (capturedParam as ResultRegistryOwner?)!!
                val app = capturedObj1 as Collector
                val dependencyBundle = app.config
                val isInstantDebitsEnabled = dependencyBundle.instantDebits
                val deferred3 = dependencyBundle.identifier
                // The config's instantDebits flag chooses which registration is made: the
                // instant-debits key with a ResultCallback, or the plain key with a
                // CollectResultCallback. Each callback routes results to the matching handler
                // method on the captured Collector.
                val registration = if (isInstantDebitsEnabled) {
                    val method = CollectorFunction(1, app, Collector::class.java, "handleInstantDebitsResult",
                        "handleInstantDebitsResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountForInstantDebitsResult;)V", 0, 12)
                    val onResult = ResultCallback(method, 0)
                    val returnValue = activity.activityResultRegistry.register("CollectBankAccountForInstantDebitsLauncher",
                        PickerContract(1), onResult)

                    // The registration is wrapped together with the config identifier, and that
                    // wrapper is what the collector later uses to launch.
                    TagHolder(9, returnValue, deferred3)
                } else {
                    val method = CollectorFunction(1, app, Collector::class.java, "handleCollectBankAccountResult",
                        "handleCollectBankAccountResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountResultInternal;)V", 0, 13)
                    val onResult = CollectResultCallback(method, 0)
                    val returnValue = activity.activityResultRegistry.register("CollectBankAccountLauncher",
                        PickerContract(1), onResult)

                    KeyedLauncher(deferred3, 9, returnValue)
                }
                // Stores the wrapped launcher on the collector, then returns a DisposableHandle
                // holding the listener and the collector for the caller to dispose.
                app.launcher = registration
                val parent = capturedObj2 as Listener
                val disposerFunction = DisposableHandle(6, parent, app)
                return disposerFunction
            }
        }
    }
}
