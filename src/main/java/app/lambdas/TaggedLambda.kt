/*
 * Runs one of many single-argument callbacks, chosen by the tag fixed at construction, on the
 * owner and arg it captured. Each integer tag from 0 to 28 has its own branch, and any other tag
 * takes the key-event branch at the end. Each branch casts p1, owner and arg to the types it
 * expects, so pairing a tag with the wrong captured values fails with a ClassCastException when
 * invoked. The branches cover path and progress drawing, completion handlers that drop queued
 * requests, drag and scroll handling, reference-counted or registering effects, account selection,
 * pager placement, input sessions, payment analytics events, toggles and back-key handling.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.lambdas

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.work.Worker
import app.accountlist.AccountRowContent
import app.accountlist.HeaderContent
import app.accountpicker.AccountSelectionPayload
import app.accountpicker.AccountSelectionState
import app.accountpicker.AccountSelectionViewModel
import app.accountpicker.ItemKeyProvider
import app.accountpicker.SelectionReducer
import app.accountpicker.SelectionUpdateTask
import app.accountsdata.AccountListData
import app.accountsdata.LinkedAccount
import app.analytics.EventFactory
import app.analytics.PaymentRepository
import app.arrays.ArrayHelpers
import app.collections.SetOperations
import app.composables.ComposableBlock
import app.coroutines.Launcher
import app.coroutines.SessionScope
import app.drawcontext.DrawContextState
import app.drawing.DrawingScope
import app.failures.Failures
import app.geometry.OffsetMath
import app.geometry.SizeMath
import app.graphics.FillBrush
import app.graphics.GenericOutline
import app.graphics.PaintSource
import app.graphics.PathFactory
import app.graphics.PlatformPath
import app.insets.DisposeAction
import app.insets.InsetsHolder
import app.keycodes.KeyTypes
import app.keys.KeyEventBox
import app.keys.KeyEvents
import app.layout.MeasuredPlaceable
import app.layout.PlacementContext
import app.lazylayout.ItemListScope
import app.node.LocalReader
import app.node.NodeDrawScope
import app.observers.InputConnectionRef
import app.observers.ObservedValue
import app.offsets.OffsetFactory
import app.pager.PageMeasurement
import app.paymentmodel.IntentConfirmParams
import app.paymentmodel.MethodCreateParams
import app.paymentmodel.MethodUpdateParams
import app.paymentmodel.SetupConfirmParams
import app.platform.ChoreographerClock
import app.platform.ConfigurationWatcher
import app.platform.ContentWrapper
import app.platform.FrameDispatcher
import app.platform.FrameTask
import app.platform.InputSession
import app.platform.LifecycleComposition
import app.platform.MemoryWatcher
import app.platform.OwnerSet
import app.platform.PlatformLocals
import app.platform.TextInputHost
import app.platform.ViewSettings
import app.pointer.InteropDispatcher
import app.pointer.InteropFilter
import app.pointer.PointerChange
import app.progress.ProgressAnimationState
import app.relocation.RelocationQueue
import app.relocation.RelocationRequest
import app.runtime.EffectScope
import app.runtime.FloatState
import app.runtime.ObservedState
import app.selection.SelectionController
import app.setbuilders.SetFactory
import app.sheet.SheetDragScope
import app.sheet.SheetDraggable
import app.support.FloatPacking
import app.support.StopException
import app.textfield.FieldState
import app.textfield.HandleState
import app.textinput.InputRequest
import app.toggles.ToggleController
import app.tracking.ActiveItems
import app.transforms.ScopeTransform
import app.ui.Axis
import app.ui.BringIntoViewHolder
import app.ui.DeltaAccumulator
import app.ui.DeltaValue
import app.ui.DragNode
import app.ui.DragStopEvent
import app.ui.ScrollDispatch
import app.ui.ScrollDispatchHolder
import app.ui.ScrollNode
import app.ui.ScrollRequest
import app.units.IntOffsetMath
import app.units.VelocityValues
import app.velocity.PlanarVelocityTracker
import app.velocity.VelocityTracking
import app.viewcompat.InsetsApplier
import app.viewcompat.ViewCompatHelper
import com.stripe.android.networking.PaymentAnalyticsEvent
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Single-argument callback shared by several call sites; [tag] selects the behaviour,
 * [owner] and [arg] are the values captured for it.
 */
class TaggedLambda(val tag: Int, val owner: Any?, val arg: Any?) : Function1<Any?, Any?> {

    /**
     * Most branches return Unit. Branches 9, 11, 14 and 15 return a DisposeAction built from their
     * own number and the captured values. Branch 16 returns a new InputSession, and the fallback
     * branch returns whether the key event was handled.
     */
    override fun invoke(p1: Any?): Any? {
        return when (tag) {
            // Content is drawn first so that the outline path is painted over it, using the
            // captured outline's path and the PaintSource passed as arg.
            0 -> {
                val drawScope = p1 as NodeDrawScope
                drawScope.drawContent()
                val drawBodyLambda = owner as GenericOutline
                var num5 = 0f
                DrawingScope.drawPathWithBrush(drawScope, drawBodyLambda.path, arg as PaintSource, num5, null, 60)
                Unit
            }
            // Same as tag 0, except that owner is already the path instead of an outline holding
            // one.
            1 -> {
                p1 as NodeDrawScope
                p1.drawContent()
                DrawingScope.drawPathWithBrush(p1, owner as PlatformPath, arg as PaintSource, 0f, null, 60)
                Unit
            }
            // Completion handler: the cause is only cast and never inspected, so both normal
            // completion (null) and failure remove the captured request from its queue.
            2 -> {
                p1 as Throwable?
                val request = arg as RelocationRequest
                (owner as RelocationQueue).remove(request)
                Unit
            }
            // Like tag 2, but the request is removed from the holder's request list whatever the
            // completion cause.
            3 -> {
                p1 as Throwable?
                (owner as BringIntoViewHolder).requests.removeRequest(arg as ScrollRequest)
                Unit
            }
            // Ends a drag. It adds the last pointer change to the tracker, reads each axis
            // velocity using the view configuration's maximum fling velocity, resets both axis
            // trackers, and reports the result as a DragStopEvent.
            4 -> {
                val pointerEvent = p1 as PointerChange
                val pointerState = owner as PlanarVelocityTracker
                VelocityTracking.addPointerChange(pointerState, pointerEvent)
                val activeEventList = PlatformLocals.localViewConfiguration
                val scope = arg as DragNode
                val incrementalAnalyzer = LocalReader.currentValueOf(scope, activeEventList) as ViewSettings
                val maxVelocity = incrementalAnalyzer.maximumFlingVelocity()
                // The same maximum is packed for both axes. The negated comparisons reject zero,
                // negative and NaN values. For example, a maximum of 0f fails x > 0 and throws
                // IllegalArgumentException before any velocity is computed.
                val vector = FloatPacking.pack(maxVelocity, maxVelocity)
                if (!(VelocityValues.xOf(vector) > 0f) || !(VelocityValues.yOf(vector) > 0f)) {
                    val throwable = "maximumVelocity should be a positive value. You specified=" + VelocityValues.format(vector)
                    Failures.throwIllegalArgument(throwable)
                }
                val velTracker = pointerState.xTracker
                val velocityX = velTracker.calculateVelocity(VelocityValues.xOf(vector))
                val yTracker = pointerState.yTracker
                val velocity = FloatPacking.pack(velocityX, yTracker.calculateVelocity(VelocityValues.yOf(vector)))
                // The samples and indices are cleared only after both velocities are read, and the
                // accumulated position is zeroed. The next gesture therefore starts from empty
                // trackers instead of mixing in this gesture's samples.
                ArrayHelpers.fill(velTracker.samples, null)
                velTracker.index = 0
                ArrayHelpers.fill(yTracker.samples, null)
                yTracker.index = 0
                pointerState.accumulatedPosition = 0L
                val channel = scope.dragEvents
                if (channel != null) {
                    // NaN components are replaced by 0f so the event always carries finite
                    // numbers. trySend does not suspend, and nothing is sent when the node has no
                    // channel.
                    channel.trySend(DragStopEvent(FloatPacking.pack((if (java.lang.Float.isNaN(VelocityValues.xOf(velocity))) 0f else VelocityValues.xOf(velocity)), (if (java.lang.Float.isNaN(VelocityValues.yOf(velocity))) 0f else VelocityValues.yOf(velocity)))))
                }
                Unit
            }
            // Applies a scroll delta to the sheet. The delta is negated when reverseDirection is
            // set, and only the component on the node's orientation is kept. For example, a delta
            // of (3, 10) on a vertical, reversed node becomes -10. That value is turned into a new
            // anchored offset, which is written to the drag state, and the velocity is reset to 0.
            5 -> {
                val scrollDelta = (p1 as DeltaValue).value
                val node = arg as ScrollNode
                val scopeToSheetOffset = OffsetMath.times(if (node.reverseDirection) -1.0f else 1.0f, scrollDelta)
                val direction = node.orientation
                val converted = if (direction === Axis.Vertical) OffsetMath.y(scopeToSheetOffset) else OffsetMath.x(scopeToSheetOffset)
                val anchoredState = (owner as SheetDraggable).anchoredState
                val dragScope = anchoredState.dragScope as SheetDragScope
                val consumedNewHeight = anchoredState.newOffsetForDelta(converted)
                val gestureScope = dragScope.state
                (gestureScope.offsetHolder as FloatState).setFloat(consumedNewHeight)
                (gestureScope.velocityHolder as FloatState).setFloat(0f)
                Unit
            }
            6 -> {
                val scrollDelta = p1 as DeltaValue
                // Builds the offset handed on from the delta, substituting 0f according to whether
                // the dispatch orientation is horizontal or not.
                val available = if (((arg as ScrollDispatch).orientation === Axis.Horizontal)) OffsetMath.copyWithDefaults(scrollDelta.value, 0f, 0f, 1) else OffsetMath.copyWithDefaults(scrollDelta.value, 0f, 0f, 2)
                val parentConnection = (owner as ScrollDispatchHolder).logic
                // latestSource is set before either path below, because the overscroll call reads
                // it.
                parentConnection.latestSource = 1
                val nestedScrollDispatcher = parentConnection.overscroll
                // Overscroll takes part only when an effect exists and the state can scroll at
                // least one way. Otherwise the delta goes straight to the default dispatch, so
                // content that cannot move never reaches the overscroll effect.
                if (nestedScrollDispatcher != null && (parentConnection.scrollableState.canScrollForward() || parentConnection.scrollableState.canScrollBackward())) {
                    nestedScrollDispatcher.applyToScroll(available, parentConnection.latestSource, parentConnection.performScroll)
                } else {
                    ScrollDispatch.dispatchScrollDefault(parentConnection, parentConnection.scrollScope, available, 1)
                }
                Unit
            }
            // Flushes an accumulated delta. The pending value is read and reset to 0 before the
            // callback runs, so any delta added during the callback stays pending for the next
            // flush instead of being overwritten. The Number argument is converted but not used.
            7 -> {
                (p1 as Number).toLong()
                val scrollable = owner as DeltaAccumulator
                val value = scrollable.pendingDelta
                scrollable.pendingDelta = 0.0f
                (arg as (Float) -> Any?).invoke(value)
                Unit
            }
            // Every motion event goes to the filter's handler. Only for ACTION_DOWN (actionMasked
            // 0) is the handler's Boolean result recorded on the dispatcher, as dispatch state 2
            // or 3.
            8 -> {
                val moveEvent = p1 as MotionEvent
                val action = moveEvent.actionMasked
                val state = arg as InteropFilter
                if (action != 0) {
                    val handler = state.onTouchEvent
                    handler.invoke(moveEvent)
                } else {
                    val handler = state.onTouchEvent
                    // 2 when the handler consumed the down event, 3 otherwise
                    val dispatchState = if (handler.invoke(moveEvent) as Boolean) 2 else 3
                    (owner as InteropDispatcher).dispatchState = dispatchState
                }
                Unit
            }
            // Reference-counted effect. Only the first use, with accessCount 0, sets the insets
            // listener on the view, requests insets if the view is already attached, and adds the
            // attach-state and animation callbacks. Every call increments the count and returns a
            // DisposeAction holding the host and view.
            9 -> {
                p1 as EffectScope?
                val host = owner as InsetsHolder
                val count = host.accessCount
                val view = arg as View
                if (count == 0) {
                    val listener: WeakHashMap<*, *> = ViewCompatHelper.viewStates
                    val onAttachStateChangeListener = host.insetsListener
                    InsetsApplier.setApplyListener(view, onAttachStateChangeListener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(onAttachStateChangeListener)
                    ViewCompatHelper.setAnimationCallback(view, onAttachStateChangeListener)
                }
                ++host.accessCount
                DisposeAction(0, host, view)
            }
            // Handles an account click. Without a payload, only an error is logged. Otherwise the
            // new selection is computed from the selection mode, set on the view model
            // synchronously, and a SelectionUpdateTask is launched afterwards.
            10 -> {
                val screenState = p1 as AccountSelectionState
                val screenValues = screenState.payload.invoke() as AccountSelectionPayload?
                val viewModel = owner as AccountSelectionViewModel
                screenValues?.let {
                    val ordinal = it.selectionMode.ordinal
                    val account = arg as LinkedAccount
                    val selectableAccountsSet = screenState.selectedIds
                    val set: Set<String>
                    // Ordinal 0 replaces the selection with the clicked id alone. Ordinal 1
                    // toggles it: with {a, b}, clicking b gives {a} and clicking c gives {a, b,
                    // c}. Any other ordinal throws NoWhenBranchMatchedException.
                    when (ordinal) {
                        0 -> {
                            set = SetFactory.singleton(account.id)
                        }
                        1 -> {
                            val clickedAccountId = account.id
                            set = if (selectableAccountsSet.contains(clickedAccountId)) {
                                SetOperations.minus(selectableAccountsSet, clickedAccountId)
                            } else {
                                SetOperations.plus(selectableAccountsSet, clickedAccountId)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val event = SelectionReducer(set, 0)
                    viewModel.setState(event)
                    // The task receives both the new set and the previous selectedIds, together
                    // with the payload's autoConfirm flag.
                    val launchParams = SelectionUpdateTask(
                        set,
                        selectableAccountsSet,
                        viewModel,
                        it.autoConfirm,
                        null
                    )
                    Launcher.launchDefault(androidx.lifecycle.k0_2.j(viewModel), null, null, launchParams, 3)
                    Unit
                } ?: viewModel.logger.error("account clicked without available payload.", null)
                Unit
            }
            // Removes arg from the active items as soon as the effect runs, and returns a
            // DisposeAction carrying the same host and item.
            11 -> {
                p1 as EffectScope?
                val host = owner as ActiveItems
                host.items.remove(arg)
                DisposeAction(1, host, arg)
            }
            // Places every measured page's children. A page whose mainAxisLayoutSize is still
            // Integer.MIN_VALUE has not been positioned, and placement throws rather than using
            // that size.
            12 -> {
                val pointerInputScrollEvent = p1 as PlacementContext
                val pages = owner as ArrayList<*>
                val pageCount = pages.size
                for (index in 0 until pageCount) {
                    val pageData = pages[index] as PageMeasurement
                    if (pageData.mainAxisLayoutSize == Integer.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = pageData.placeables
                    val placeableCount = placeables.size
                    for (i in 0 until placeableCount) {
                        val measuredChild = placeables[i] as MeasuredPlaceable
                        // Offsets are stored flat as x, y pairs, so placeable i reads entries 2i
                        // and 2i+1; for i = 3, those are entries 6 and 7.
                        val offsetIndex = i * 2
                        val offsets = pageData.placeableOffsets
                        // The pair is packed with x in the high 32 bits and y in the low 32 bits,
                        // which is how the shr 32 and 0xffffffff mask below read it back.
                        var packedDimensions = ArrayHelpers.packInts(offsets[offsetIndex], offsets[offsetIndex + 1])
                        val reverse = pageData.reverseLayout
                        val vertical = pageData.isVertical
                        // Reverse layout mirrors only the main-axis coordinate, as layoutSize
                        // minus offset minus child extent. For example, a vertical page with
                        // layout size 1000, y 100 and height 200 gives y 700, and x is unchanged.
                        if (reverse) {
                            val packedX = if (vertical) {
                                (packedDimensions shr 32).toInt()
                            } else {
                                pageData.mainAxisLayoutSize - (packedDimensions shr 32).toInt() - (if (vertical) measuredChild.height else measuredChild.width)
                            }
                            val packedY = if (vertical) {
                                pageData.mainAxisLayoutSize - (packedDimensions and 0xffffffffL).toInt() - (if (vertical) measuredChild.height else measuredChild.width)
                            } else {
                                (packedDimensions and 0xffffffffL).toInt()
                            }
                            packedDimensions = ArrayHelpers.packInts(packedX, packedY)
                        }
                        // The page's visual offset is added after any mirroring, so it shifts the
                        // placeable the same way in both directions.
                        val offset = IntOffsetMath.plus(packedDimensions, pageData.visualOffset)
                        if (vertical) {
                            PlacementContext.placeWithLayerAt(pointerInputScrollEvent, measuredChild, offset)
                        } else {
                            PlacementContext.placeRelativeWithLayerAt(pointerInputScrollEvent, measuredChild, offset)
                        }
                    }
                }
                (arg as ObservedState).value
                Unit
            }
            // Builds the account list. A header item comes first, then one row per linked account,
            // keyed by ItemKeyProvider over the same list, with arg passed into the row content.
            13 -> {
                val pager = p1 as ItemListScope
                val args = owner as AccountListData
                val paymentDetailsScreenState = HeaderContent(args, 0)
                ItemListScope.itemDefault(pager, null, ComposableBlock(1143128088, paymentDetailsScreenState, true), 3)
                val sheetDetails = args.payload.accounts
                val pageCount = sheetDetails.size
                val pageKey = ItemKeyProvider(2, sheetDetails)
                val pageContent = AccountRowContent(0, sheetDetails, arg)
                pager.items(pageCount, null, pageKey, ComposableBlock(-632812321, pageContent, true))
                Unit
            }
            // Registers the configuration watcher on the application context rather than on the
            // given context. The returned DisposeAction carries both the context and the watcher.
            14 -> {
                p1 as EffectScope?
                val context = owner as Context
                val applicationContext = context.applicationContext
                val callbacks = arg as ConfigurationWatcher
                applicationContext.registerComponentCallbacks(callbacks)
                DisposeAction(2, context, callbacks)
            }
            // Same as tag 14, but for the memory watcher, with its own DisposeAction number.
            15 -> {
                p1 as EffectScope?
                val context = owner as Context
                val applicationContext = context.applicationContext
                val utils = arg as MemoryWatcher
                applicationContext.registerComponentCallbacks(utils)
                DisposeAction(3, context, utils)
            }
            // Each call creates a new InputSession for the captured request, whose factory is a
            // SwitchLambda over the text input host.
            16 -> {
                p1 as SessionScope?
                val callback = arg as TextInputHost
                val factory = SwitchLambda(callback, 25)
                val request = owner as InputRequest
                InputSession(request, factory)
            }
            // Closes an input session. Under sessionLock it marks the session closed, closes each
            // connection that is still reachable and has a session, clears that connection's
            // reference, and empties the list. The input manager is reset after the lock is
            // released.
            17 -> {
                p1 as Throwable?
                val animationHandler = owner as InputSession
                synchronized(animationHandler.sessionLock) {
                    animationHandler.closed = true
                    val callbacks = animationHandler.connections
                    val size = callbacks.size
                    if (size > 0) {
                        val content = callbacks.content
                        var i = 0
                        // The do-while runs only after the size > 0 check, so an empty list skips
                        // it. Entries whose weak reference has been cleared are passed over.
                        do {
                            val connection = (content[i] as WeakReference<*>).get() as InputConnectionRef?
                            if (connection != null) {
                                val session = connection.session
                                if (session != null) {
                                    connection.close(session)
                                    connection.session = null
                                }
                            }
                        } while (++i < size)
                    }
                    animationHandler.connections.clear()
                }
                (arg as TextInputHost).inputService.inputManager.reset()
                Unit
            }
            // The frame task is removed from the pending callbacks under frameLock, the same lock
            // the dispatcher's other users of that list are expected to hold.
            18 -> {
                p1 as Throwable?
                val dispatcher = owner as FrameDispatcher
                val callback = arg as FrameTask
                synchronized(dispatcher.frameLock) {
                    dispatcher.pendingCallbacks.remove(callback)
                }
                Unit
            }
            // Completion handler that removes a frame callback from the choreographer whatever the
            // cause.
            19 -> {
                p1 as Throwable?
                (owner as ChoreographerClock).choreographer.removeFrameCallback(arg as FrameTask)
                Unit
            }
            // Sets composition content once the owners are available, and does nothing after
            // disposal. The first call stores the content and lifecycle and passes the composition
            // to the lifecycle. Later calls apply the content immediately, but only when the
            // lifecycle state compares at least CREATED.
            20 -> {
                val currentState = p1 as OwnerSet
                val hoisted = owner as LifecycleComposition
                if (!hoisted.disposed) {
                    val lifecycle = currentState.lifecycleOwner.lifecycle
                    val newState = arg as ComposableBlock
                    hoisted.lastContent = newState
                    if (hoisted.addedToLifecycle == null) {
                        hoisted.addedToLifecycle = lifecycle
                        lifecycle.a(hoisted)
                    } else if ((lifecycle as androidx.lifecycle.H_2).d.compareTo(androidx.lifecycle.u_2.CREATED) >= 0) {
                        hoisted.original.setContent(ComposableBlock(-2000640158, ContentWrapper(hoisted, newState, 1), true))
                    }
                }
                Unit
            }
            // Draws a row of dots. It builds a path of ovals spaced 10 dp apart around the
            // vertical center and shifted by the animated offset, then fills a full-width
            // rectangle with arg's brush, clipped to that path.
            21 -> {
                val drawScope = p1 as DrawingScope
                val drawBodyLambda = owner as ProgressAnimationState
                val primarySpacing = drawScope.dpToPx(3)
                val secondarySpacing = drawScope.dpToPx(10)
                val centerY = OffsetMath.y(drawScope.center())
                // count covers the width in 10 dp steps plus two more, and i starts at -1. Each x
                // is offset + i·step − step, so dots start two steps left of the offset. For
                // example, a width of 100 px with a 20 px step gives count 7 and x from −40 to 100
                // when the offset is 0.
                val count = (SizeMath.width(drawScope.size()) / secondarySpacing).toInt() + 2
                val path = PathFactory.newPath()
                var i = -1
                while (i < count) {
                    val centerX = OffsetFactory.of((drawBodyLambda.offsetState.value as Number).toFloat() + i * secondarySpacing - secondarySpacing, centerY - primarySpacing)
                    val radius = 2 * primarySpacing
                    val bounds = io.ktor.utils.io.z_2.h(centerX, io.ktor.utils.io.internal.p_2.l(radius, radius))
                    // One RectF is created lazily on the path and reused for every oval.
                    if (path.rect == null) {
                        path.rect = RectF()
                    }
                    val rect = path.rect!!
                    rect.set(bounds.left, bounds.top, bounds.right, bounds.bottom)
                    val ovalRect = path.rect!!
                    val direction: Path.Direction = PathFactory.toDirection(1)
                    path.nativePath.addOval(ovalRect, direction)
                    i++
                }
                val drawContext = drawScope.drawContext()
                val size = drawContext.currentSize()
                // The canvas is saved before the clip, and CanvasRestorer restores it with the
                // size read before drawing, so the clip does not affect later drawing.
                drawContext.canvas().save()
                ((drawContext.transform as ScopeTransform).context as DrawContextState).canvas().clipPath(path, 1)
                val center = io.ktor.utils.io.internal.p_2.l(SizeMath.width(drawScope.size()), 2 * primarySpacing)
                val topLeft = OffsetFactory.of(0.0f, centerY - primarySpacing)
                DrawingScope.drawRectWithBrush(drawScope, arg as FillBrush, topLeft, center, 0.0f, null, 120)
                CanvasRestorer.restore(drawContext, size)
                Unit
            }
            // Reports a payment intent confirmation. The code comes from the create params when
            // present, otherwise from the source type. Any type outside the listed ones, or a null
            // type, becomes "unknown". With neither params nor source, the code stays null.
            22 -> {
                var component: String?
                var cardBrand: String? = null
                val response = p1 as Result<*>
                val it = owner as IntentConfirmParams
                val paymentMethod = it.methodCreateParams
                component = paymentMethod?.code
                if (component != null) {
                    cardBrand = component
                } else {
                    val paymentMethodResponse = it.sourceInput
                    if (paymentMethodResponse != null) {
                        component = paymentMethodResponse.type
                        cardBrand = if (component != null) {
                            when (component) {
                                "bancontact" -> component
                                "alipay" -> component
                                "sofort" -> component
                                "three_d_secure" -> component
                                "wechat" -> component
                                "unknown" -> component
                                "eps" -> component
                                "p24" -> component
                                "card" -> component
                                "giropay" -> component
                                "ideal" -> component
                                "multibanco" -> component
                                "sepa_debit" -> component
                                else -> "unknown"
                            }
                        } else {
                            "unknown"
                        }
                    }
                }
                val repository = arg as PaymentRepository
                val factory = repository.eventFactory
                // The result, whether success or failure, is described by the repository and
                // attached to the event before it is handed to the analytics executor.
                val event2 = PaymentRepository.describeResult(repository, response)
                val secondEvent = EventFactory.createDefault(
                    factory,
                    PaymentAnalyticsEvent.PaymentIntentConfirm,
                    null,
                    cardBrand,
                    null,
                    event2,
                    26
                )
                repository.analyticsExecutor.execute(secondEvent)
                Unit
            }
            // Setup intent confirmation event. The code is null when the params carry no create
            // params.
            23 -> {
                val component = p1 as Result<*>
                val eventViewModel = owner as PaymentRepository
                val component2 = (arg as SetupConfirmParams).methodCreateParams
                val code = component2?.code
                val event3 = PaymentRepository.describeResult(eventViewModel, component)
                val factory = eventViewModel.eventFactory
                eventViewModel.analyticsExecutor.execute(EventFactory.createDefault(factory, PaymentAnalyticsEvent.SetupIntentConfirm, null, code, null, event3, 26))
                Unit
            }
            // Payment method creation event built from the params' code and usage tokens. The
            // Result argument is only cast.
            24 -> {
                p1 as Result<*>
                val it = owner as PaymentRepository
                val factory = it.eventFactory
                val event4 = arg as MethodCreateParams
                val code = event4.code
                val tokens = event4.usageTokens()
                it.analyticsExecutor.execute(
                    EventFactory.createDefault(
                        factory,
                        PaymentAnalyticsEvent.PaymentMethodCreate,
                        tokens,
                        code,
                        null,
                        null,
                        56
                    )
                )
                Unit
            }
            // Payment method update event. Its code is always "card", and the Result argument is
            // only cast.
            25 -> {
                p1 as Result<*>
                val eventViewModel = owner as PaymentRepository
                val component2 = arg as MethodUpdateParams
                val factory = eventViewModel.eventFactory
                val tokens = component2.usageTokens
                eventViewModel.analyticsExecutor.execute(EventFactory.createDefault(factory, PaymentAnalyticsEvent.PaymentMethodUpdate, tokens, "card", null, null, 56))
                Unit
            }
            // On a StopException, the reason is stored only while the worker's field still holds
            // -256, so a reason already stored is kept. The future is cancelled in every case.
            26 -> {
                val error = p1 as Throwable?
                if (error is StopException) {
                    val reason = error.reason
                    val future = owner as Worker
                    future.c.compareAndSet(-256, reason)
                }
                val outcome = arg as com.google.common.util.concurrent.v_2
                outcome.cancel(false)
                Unit
            }
            // The new checked value is the inverse of the observed state's current value. The
            // Boolean argument is ignored.
            27 -> {
                p1 as Boolean
                val alphaState = arg as ObservedState
                val unselected = !(alphaState.value as Boolean)
                val checkedState = (owner as ToggleController).checkedState
                checkedState.updateState(null, unselected)
                Unit
            }
            // The callback runs only when the new value is not equal to the captured one. Equal
            // values, including both null, are ignored.
            28 -> {
                val value = p1 as ObservedValue?
                if ((owner as ObservedValue?) != value) {
                    (arg as (ObservedValue?) -> Any?).invoke(value)
                }
                Unit
            }
            else -> {
                // Back-key handling, where keyCode 4 is KEYCODE_BACK. In selection mode, when
                // KeyTypes reports type 1 for the event, the selection is cleared and true marks
                // the event as handled. Every other case returns false.
                val event = (p1 as KeyEventBox).nativeEvent
                when {
                    (owner as FieldState).handleState() === HandleState.Selection && event.keyCode == 4 -> {
                        val imageState = KeyEvents.typeOf(event)
                        if (KeyTypes.isType(imageState, 1) == true) {
                            (arg as SelectionController).deselect(null)
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            }
        }
    }
}
