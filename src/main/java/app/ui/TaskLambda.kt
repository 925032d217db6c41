/*
 * Runs one of seventeen captured-argument tasks through a single `Function0` whose `kind` field
 * picks the branch in `invoke`. Each branch casts `captured1`, `captured2` and `captured3` to the
 * types it needs, so the constructor call must supply matching values for that kind. A wrong type
 * fails with ClassCastException. Any kind not listed, including negatives and values above 16,
 * falls through to the trailing block, which hides the soft keyboard and opens a player fragment
 * in `MainActivity`. The secondary constructors fix kinds 4 and 16. `UpdateCoroutine` builds kind
 * 0 as its per-frame callback.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.activity.Callback
import app.collection.VectorList
import app.content.ContentLayout
import app.content.State
import app.content.TextDiff
import app.content.Wrapped
import app.coroutines.ScopeLauncher
import app.coroutines.Scopes
import app.details.Choice
import app.content.Details
import app.entries.Entry
import app.flow.FlowValue
import app.focus.ColorSpec
import app.focus.Frame
import app.geometry.Tag
import app.graphics.DrawCanvas
import app.items.Adapter
import app.keys.Keys
import app.ui.helpers.DelayedActionSuspend
import app.launch.RunnerSuspend
import app.layers.DrawLayer
import app.lazy.Config
import app.compose.widgets.ErrorState
import app.compose.widgets.ItemProvider
import app.compose.widgets.LazyItemScope
import app.material.Model
import app.notice.AccountDetails
import app.model.Item
import app.node.Host
import app.node.LayoutDelegate
import app.node.Node
import app.node.PlacementTarget
import app.node.TreeNode
import app.callbacks.AttachStateListener
import app.platform.Listener
import app.platform.PlatformView
import app.callbacks.TextSink
import app.jalrivik.PlayerKey
import app.players.PlayerListItem
import app.model2.PlayerProfile
import app.registry.Registry
import app.request.Requester
import app.scope.Scope
import app.scoring.Score
import app.scoring.ScoreCoroutine
import app.tournament.NavigationActivity
import app.screens.TagProvider
import app.screens.TaggedFragment
import app.state.ComputedHolder
import app.state.Holder
import app.store.Snapshot
import app.tagged.Tagged
import app.tellalio.DelayedResumeCoroutine
import app.text.LinkTarget
import app.text.Sink
import app.text.TextValue
import app.unit.Util
import bundles.BundleUtils
import app.values.ValueHolder
import com.kg.torvevik.MainActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange

/**
 * Shared body for several captured lambdas; [kind] selects which one runs.
 */
class TaskLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Fixes kind 4, so the arguments land in the same slots the kind 4 branch casts: Requester
     * first, Host second, bounds provider third.
     */
    constructor(requester: Requester, host: Host, bounds: Function0<*>) : this(requester, host, bounds, 4)
    /**
     * Fixes kind 16, with the holder that is reset to false first, the callback second and the
     * Choice passed to it third.
     */
    constructor(holder: Holder, callback: Function1<*, *>, choice: Choice) : this(holder, callback, choice, 16)

    /**
     * The captures are read into locals once. Each branch returns on its own, so control reaches
     * the trailing block only when no branch matches `kind`.
     */
    override fun invoke(): Any? {
        val third = captured3
        val second = captured2
        val first = captured1
        when (kind) {
// Kind 0 drains pending requests from the end of the vector, which holds the most recently added
// one. A request whose bounds provider returns null is resumed as well. The first request with
// non-null bounds that are not visible in the viewport stops the drain, and it and every earlier
// request stay queued.
0 -> {
                        val panel = first as PanelHost
                        val measure = third as Measure
                        val requests = panel.requests
                        while (requests.vector.isNotEmpty()) {
                            val vector = requests.vector
                            if (vector.isEmpty()) {
                                throw java.util.NoSuchElementException("MutableVector is empty.")
                            }
                            val lastIndex = vector.size - 1
                            // Only the last element is inspected on each pass. The loop ends
                            // either at a non-visible request or when the vector is empty.
                            val bounds = (vector.content[lastIndex] as Wrapper).bounds.invoke() as Tag?
                            if (bounds != null && !panel.isVisible(bounds, panel.viewportSize)) {
                                break
                            }
                            // The request leaves the vector before its continuation resumes with a
                            // successful Unit, so the next pass inspects the element below it.
                            val continuation = (vector.removeAt(vector.size - 1) as Wrapper).continuation
                            continuation.resumeWith(Result.success(Unit))
                        }
                        // The focus-tracking flag is cleared only once the focused bounds exist
                        // and are visible in the current viewport. While the focused element is
                        // missing or outside the viewport, the flag stays set.
                        if (panel.trackingFocus) {
                            val focused = panel.focusedBounds()
                            if (focused != null && panel.isVisible(focused, panel.viewportSize)) {
                                panel.trackingFocus = false
                            }
                        }
                        // The offset is computed after the queue and the focus flag have been
                        // updated and becomes the sizer's new target. `UpdateCoroutine` sets the
                        // same target before it starts the animation.
                        val offset = PanelHost.computeOffset(panel, measure)
                        val sizer = second as Sizer
                        sizer.targetValue = offset
                        return Unit
                    }
// Kind 1 reads the current Config and the scroll position's nearest IntRange, pairs them in a
// Snapshot and builds an ItemProvider from the error state, the config, the item scope and that
// snapshot.
1 -> {
                        val config = (first as ComputedHolder).getValue() as Config
                        val errorState = second as ErrorState
                        val range = (errorState.scrollPosition.nearestRange as ValueHolder).getValue() as IntRange
                        val snapshot = Snapshot(range, config)
                        val itemScope = third as LazyItemScope
                        return ItemProvider(errorState, config, itemScope, snapshot)
                    }
// Kind 2 builds an Adapter from the holders' current content and key functions. The item count
// comes from calling the third capture, and any Number result is truncated to Int.
2 -> {
                        val content = (first as Holder).getValue() as Function4<Any?, Any?, Any?, Any?, Any?>
                        val key = (second as Holder).getValue() as Function1<Any?, Any?>
                        val count = ((third as Function0<*>).invoke() as Number).toInt()
                        return Adapter(content, key, count)
                    }
// Kind 3 performs haptic feedback on the view first and only then hands the item to the selection
// callback.
3 -> {
                        val view = first as View
                        view.performHapticFeedback(6)
                        val item = third as Item
                        val onSelect = second as Function1<Item, Unit>
                        onSelect.invoke(item)
                        return Unit
                    }
// Kind 4 resolves the target bounds through the requester. When they resolve to null, the result
// is null and the container is never touched.
4 -> {
                        val host = second as Host
                        val bounds = third as Function0<Tag?>
                        val requester = first as Requester
                        val rect = Requester.resolveBounds(requester, host, bounds)
                        var result: Any? = null
                        if (rect != null) {
                            val container = requester.container
                            // A viewport size equal to the packed value 0 means the container has
                            // no size yet, so the request fails with IllegalStateException instead
                            // of computing an offset against an empty viewport.
                            if (Util.sameSize(container.viewportSize, 0L)) {
                                throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                            }
                            // Flips the sign bit of both packed components, negating the offset.
                            result = rect.translate(container.relocationOffset(rect, container.viewportSize) xor -0x7FFFFFFF80000000L)
                        }
                        return result
                    }
// Kind 5 places the node's children in one pass. First it snapshots each child's lookahead place
// order into previousPlaceOrder and resets placeOrder to Int.MAX_VALUE. It clears alignment-line
// usage, places the children, marks as unplaced those whose order was not reassigned, and finally
// records alignment usage for the next pass.
5 -> {
                        val node = first as Node
                        val delegate = node.delegate
                        // The place-order counter restarts at 0 before any child is placed.
                        delegate.nextPlaceOrder = 0
                        val children = delegate.node.childrenVector()
                        val childCount = children.size
                        if (childCount > 0) {
                            val content = children.content
                            var index = 0
                            do {
                                val pass = (content[index] as TreeNode).layoutDelegate.lookaheadPass
                                // Every child must have a lookahead pass. A child without one
                                // throws NullPointerException here and in the three loops below.
                                pass!!
                                pass.previousPlaceOrder = pass.placeOrder
                                // Int.MAX_VALUE serves as the "not placed in this pass" marker
                                // that the check after placement looks for.
                                pass.placeOrder = Int.MAX_VALUE
                                // A pass in state 2 is moved to state 3 before placement. Passes
                                // in any other state are left as they are.
                                if (pass.state == 2) {
                                    pass.state = 3
                                }
                            } while (++index < childCount)
                        }
                        // The delegate and its children vector are read again here instead of
                        // reusing the ones above.
                        val currentDelegate = node.delegate
                        val currentChildren = currentDelegate.node.childrenVector()
                        val currentCount = currentChildren.size
                        if (currentCount > 0) {
                            val content = currentChildren.content
                            var index = 0
                            do {
                                val pass = (content[index] as TreeNode).layoutDelegate.lookaheadPass
                                pass!!
                                pass.alignmentLines.usedDuringPlacement = false
                            } while (++index < currentCount)
                        }
                        // Without a lookahead coordinator, the children's placingForAlignment
                        // flags are neither set nor reset around placement.
                        val lookahead = node.coordinator().lookahead
                        val parentDelegate = third as LayoutDelegate
                        if (lookahead != null) {
                            // Each child's innermost lookahead delegate copies the lookahead's
                            // placingForAlignment flag. Children without a lookahead delegate are
                            // skipped.
                            val placing = lookahead.placingForAlignment
                            val list = parentDelegate.node.childList() as VectorList
                            val size = list.vector.size
                            for (index in 0 until size) {
                                val childLookahead = (list.get(index) as TreeNode).nodeChain.innermost.lookaheadDelegate()
                                if (childLookahead != null) {
                                    childLookahead.placingForAlignment = placing
                                }
                            }
                        }
                        (second as PlacementTarget).measureResult().placeChildren()
                        // The lookahead is checked again after placement. When present, every
                        // child's flag is cleared back to false.
                        if (node.coordinator().lookahead != null) {
                            val list = parentDelegate.node.childList() as VectorList
                            val size = list.vector.size
                            for (index in 0 until size) {
                                val childLookahead = (list.get(index) as TreeNode).nodeChain.innermost.lookaheadDelegate()
                                if (childLookahead != null) {
                                    childLookahead.placingForAlignment = false
                                }
                            }
                        }
                        val treeNode = currentDelegate.node
                        val placedChildren = treeNode.childrenVector()
                        val placedCount = placedChildren.size
                        if (placedCount > 0) {
                            val content = placedChildren.content
                            var index = 0
                            do {
                                val pass = (content[index] as TreeNode).layoutDelegate.lookaheadPass
                                pass!!
                                val previousOrder = pass.previousPlaceOrder
                                val order = pass.placeOrder
                                // Only a child that went from placed to unplaced is marked. For
                                // example, previous 2 and current Int.MAX_VALUE calls
                                // markUnplaced. Previous Int.MAX_VALUE and current Int.MAX_VALUE
                                // does not, and neither does any order reassigned during
                                // placement.
                                if (previousOrder != order && order == Int.MAX_VALUE) {
                                    pass.markUnplaced()
                                }
                            } while (++index < placedCount)
                        }
                        val finalChildren = treeNode.childrenVector()
                        val finalCount = finalChildren.size
                        if (finalCount > 0) {
                            val content = finalChildren.content
                            var index = 0
                            do {
                                val pass = (content[index] as TreeNode).layoutDelegate.lookaheadPass
                                pass!!
                                val lines = pass.alignmentLines
                                // The current alignment usage is saved as the previous usage,
                                // ready for the next pass to compare against.
                                lines.previousUsedDuringPlacement = lines.usedDuringPlacement
                            } while (++index < finalCount)
                        }
                        return Unit
                    }
// Kind 6 forwards the canvas and the optional layer to the host's draw. A null layer is passed
// through unchanged.
6 -> {
                        val canvas = second as DrawCanvas
                        val layer = third as DrawLayer?
                        (first as Host).draw(canvas, layer)
                        return Unit
                    }
// Kind 7 detaches in two steps: it removes the attach-state listener from the view, then removes
// the listener from that view's registry entry.
7 -> {
                        val view: View = first as PlatformView
                        view.removeOnAttachStateChangeListener(second as AttachStateListener)
                        val listener = third as Listener
                        Registry.forView(view).listeners.remove(listener)
                        return Unit
                    }
// Kind 8 opens a link only when the sink's item is a TextValue. Any other item, including null,
// does nothing.
8 -> {
                        val link = (second as Sink).item as LinkTarget?
                        val sink = third as TextSink
                        first as Model
                        if (link is TextValue) {
                            // The IllegalArgumentException from openUri is caught here and does
                            // not leave this branch.
                            try {
                                sink.openUri(link.url)
                            } catch (e: IllegalArgumentException) {
                                // Links that cannot be opened are ignored.
                            }
                        }
                        return Unit
                    }
// Kind 9 issues the frame request before the callback receives the account details.
9 -> {
                        val frame = first as Frame
                        val details = third as AccountDetails
                        val callback = second as Function1<AccountDetails, Unit>
                        Frame.request(frame)
                        callback.invoke(details)
                        return Unit
                    }
// Kind 10 launches a DelayedResumeCoroutine for the error state on the scope, then clears the
// color spec.
10 -> {
                        val errorState = third as ErrorState
                        val task = DelayedResumeCoroutine(errorState)
                        ScopeLauncher.launch(first as Scope, null, null, task, 3)
                        (second as ColorSpec).clear()
                        return Unit
                    }
// Kind 11 clears the loading flag with false, then reads a heading, six details and a note from
// the entries map into a new State carrying the enabled flag. When the second detail is present,
// it also reports a score. Finally it delivers the wrapped state to the events listener, if one is
// set.
11 -> {
                        val entries = (second as Holder).getValue() as Map<Any?, Any?>?
                        val enabled = (third as Holder).getValue() as Boolean
                        val layout = first as ContentLayout
                        val loadingValue = false
                        val loading = layout.loading
                        loading.updateState(null, loadingValue)
                        // A null entries map, or a missing key, leaves that field null, so a null
                        // map yields a State with null heading, details and note.
                        val heading = if (entries != null) (entries[Keys.HEADING] as Entry?)?.value else null
                        val firstDetail = if (entries != null) (entries[Keys.FIRST_DETAIL] as Entry?)?.value else null
                        val secondDetail = if (entries != null) (entries[Keys.SECOND_DETAIL] as Entry?)?.value else null
                        val thirdDetail = if (entries != null) (entries[Keys.THIRD_DETAIL] as Entry?)?.value else null
                        val fourthDetail = if (entries != null) (entries[Keys.FOURTH_DETAIL] as Entry?)?.value else null
                        val fifthDetail = if (entries != null) (entries[Keys.FIFTH_DETAIL] as Entry?)?.value else null
                        val sixthDetail = if (entries != null) (entries[Keys.SIXTH_DETAIL] as Entry?)?.value else null
                        val details = Details(firstDetail, secondDetail, thirdDetail, fourthDetail, fifthDetail, sixthDetail)
                        val note = if (entries != null) (entries[Keys.NOTE] as Entry?)?.value else null
                        val state = State(heading, details, note, enabled)
                        // A score is reported only when the second detail is non-null. Otherwise
                        // only the wrapped state is delivered.
                        if (secondDetail != null) {
                            val stateFlow = layout.state
                            val previous = stateFlow.getValue() as State?
                            val previousDetails = previous?.details
                            val previousThird = previousDetails?.third
                            // hadThird records whether the previous state already had a third
                            // detail. It becomes the Score's boolean.
                            var hadThird = 0
                            if (previousThird != null) {
                                hadThird = 1
                            }
                            val current = stateFlow.getValue() as State?
                            val currentDetails = current?.details
                            var lastPrevious = ""
                            val firstText = firstDetail ?: ""
                            val previousFirst = currentDetails?.first ?: ""
                            // Null details on either side count as empty strings. The six
                            // distances are summed in order: for example, distances 2, 0, 1, 0, 0,
                            // 0 give a total of 3.
                            val firstDistance = TextDiff.distance(firstText, previousFirst)
                            val previousSecond = currentDetails?.second ?: ""
                            val secondTotal = TextDiff.distance(secondDetail, previousSecond) + firstDistance
                            val thirdText = thirdDetail ?: ""
                            val previousThirdText = currentDetails?.third ?: ""
                            val thirdTotal = TextDiff.distance(thirdText, previousThirdText) + secondTotal
                            val fourthText = fourthDetail ?: ""
                            val previousFourth = currentDetails?.fourth ?: ""
                            val fourthTotal = TextDiff.distance(fourthText, previousFourth) + thirdTotal
                            val fifthText = fifthDetail ?: ""
                            val previousFifth = currentDetails?.fifth ?: ""
                            val fifthTotal = TextDiff.distance(fifthText, previousFifth) + fourthTotal
                            val sixthText = sixthDetail ?: ""
                            // A missing previous State or a null sixth detail leaves the
                            // comparison string empty.
                            if (currentDetails != null) {
                                val sixth = currentDetails.sixth
                                if (sixth != null) {
                                    lastPrevious = sixth
                                }
                            }
                            val total = TextDiff.distance(sixthText, lastPrevious) + fifthTotal
                            val reporter = layout.reporter
                            val score = Score(total, secondDetail, hadThird != 0)
                            // The score is launched on a scope created from the reporter's
                            // dispatcher, so reporting is handed off to that dispatcher and the
                            // state delivery below does not wait for it.
                            ScopeLauncher.launch(Scopes.create(reporter.dispatcher), null, null, ScoreCoroutine(reporter, score, null), 3)
                        }
                        val wrapped = Wrapped(state)
                        val events = layout.events
                        val listener = events.listener
                        // With no listener registered, the new state is built but not delivered
                        // anywhere.
                        listener?.invoke(wrapped)
                        return Unit
                    }
// Kind 12 passes the current values of both flows to the combining function and returns its
// result.
12 -> {
                        val left = (second as FlowValue).getValue()
                        val right = (third as FlowValue).getValue()
                        val combine = first as Function2<Any?, Any?, Any?>
                        return combine.invoke(left, right)
                    }
// Kind 13 launches a RunnerSuspend for the tagged value and callback on the given scope.
13 -> {
                        val tagged = second as Tagged
                        val callback = third as Callback
                        val runner = RunnerSuspend(tagged, callback, null)
                        val scope = first as Scope
                        ScopeLauncher.launch(scope, null, null, runner, 3)
                        return Unit
                    }
// Kind 14 launches a DelayedActionSuspend that carries the third capture as its action.
14 -> {
                        val tagged = second as Tagged
                        val action = DelayedActionSuspend(tagged, third as Function0<Any?>, null)
                        ScopeLauncher.launch(first as Scope, null, null, action, 3)
                        return Unit
                    }
// Kind 15 builds a TagProvider fragment with two string arguments: the path, and the title from
// the player key. It is shown only when the list item's fragment belongs to a NavigationActivity.
// Otherwise the fragment is built and discarded.
15 -> {
                        val title = (second as PlayerKey).nameKey.title as String
                        val path = first as String
                        val pairs = arrayOfNulls<Pair<String, String>>(2)
                        val playerFragment = TagProvider()
                        pairs[0] = Pair("BV_PPFVIEW", path)
                        pairs[1] = Pair("BV_PTITTY", title)
                        // Both array slots are filled just above, so requireNoNulls passes and the
                        // pairs are spread into the bundle.
                        playerFragment.arguments = BundleUtils.bundleOf(*pairs.requireNoNulls())
                        val activity = (third as PlayerListItem).fragment.requireActivity()
                        var navigation: Any? = null
                        if (activity is NavigationActivity) {
                            navigation = activity
                        }
                        if (navigation != null) {
                            (navigation as NavigationActivity).pushFragment(playerFragment)
                        }
                        return Unit
                    }
// Kind 16 stores false in the holder before passing the choice to the callback, so the callback
// already sees the updated holder.
16 -> {
                        val hidden = false
                        val holder = first as Holder
                        holder.setValue(hidden)
                        val onChoice = second as Function1<Any?, Any?>
                        onChoice.invoke(third as Choice)
                        return Unit
                    }
}
        // Reached for any unmatched kind. Here the first capture is a TaggedFragment, the second a
        // PlayerProfile and the third a title string.
        val fragment = first as TaggedFragment
        val context = fragment.context
        // "input_method" is the platform name for the input method service. A fragment without a
        // context skips hiding the keyboard.
        val systemService = context?.getSystemService("input_method")
        var mainActivity: Any? = null
        val inputMethodManager = systemService as? InputMethodManager
        if (inputMethodManager != null) {
            val view = fragment.view
            // A detached fragment has a null view, so a null window token is passed.
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
        val pairs = arrayOfNulls<Pair<String, String>>(2)
        val path = (second as PlayerProfile).path
        val title = third as String
        val playerFragment = TagProvider()
        pairs[0] = Pair("BV_PPFVIEW", path)
        pairs[1] = Pair("BV_PTITTY", title)
        // The arguments use the same keys as kind 15, but the path comes from the PlayerProfile
        // and the title from the third capture.
        playerFragment.arguments = BundleUtils.bundleOf(*pairs.requireNoNulls())
        val activity = fragment.activity
        if (activity is MainActivity) {
            mainActivity = activity
        }
        // The fragment is pushed only when the host activity is a MainActivity. Otherwise it is
        // discarded.
        if (mainActivity != null) {
            (mainActivity as MainActivity).pushFragment(playerFragment)
        }
        return Unit
    }
}
