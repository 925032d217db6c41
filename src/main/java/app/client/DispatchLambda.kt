/*
 * Turns one two-argument function object into thirty separate behaviours: switchId selects one of
 * the branches 0 to 28, and any other value falls through to the last branch. Every branch casts
 * target, arg0 and arg1 to the types it expects, so a switchId paired with the wrong target or
 * arguments fails with a ClassCastException at the first cast that does not match. The branches
 * cover HTTP header copying, scroll and alignment math, page updates, Compose content bodies that
 * honour the skip flags, snapshot-change delivery to a recomposer or channel, emoji recency
 * storage, and card widget wiring. The instance keeps no state beyond its two constructor values,
 * so a given instance runs the same branch on every call.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.client

import android.content.SharedPreferences
import android.graphics.RectF
import androidx.compose.runtime.Composer
import androidx.emoji2.emojipicker.EmojiPickerView
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.uicore.elements.PhoneNumberController
import com.stripe.android.view.CardMultilineWidget
import kotlin.coroutines.EmptyCoroutineContext
import app.compose.ComposeLambda
import app.ui.ProgressValue
import app.ui.CancellableTask
import app.utils.ComposeJsonUtils
import app.firebase.FirestoreProvider
import app.ui3.ThemeCalls as ThemeHelper
import androidx.compose.ui.draw.clip
import app.notice.ContactInfo
import app.notice.FieldError
import app.util2.ListUtils2
import app.tellalio.ColorTheme
import app.tellalio.ThemeLocals
import app.persistentmap.ComposableLambdaFactory
import app.tagged.BracketPlay
import app.payments.lambdas.InviteAction
import app.payments.lambdas.SheetHost
import app.payments.lambdas.SheetAnchors
import app.payments.lambdas.AnchorMapBuilder
import app.payments.lambdas.SheetPosition
import app.scroll.ScrollNode
import app.scroll.ProgressRun
import app.scroll.NodeLambda
import app.packing.Packing
import app.pager.PageController
import app.node.Coordinator
import app.node.Owners
import app.node.ObserverCallbacks
import app.platform.OwnerView
import app.platform.ContentHost
import app.inputs.CheckboxField
import app.inputs.BrandField
import app.gesture.DragState
import app.params.ValuesBuilder
import app.fields.ImageViews
import app.fields.FormattedText
import app.fields.ResolvableString
import app.emoji.EmojiGrid
import app.emoji.EmojiItem
import app.runtime.RecomposeHost
import app.runtime.RunState
import app.runtime.StateCell
import app.runtime.DerivedValue
import app.runtime.EmptySlot
import app.runtime.ScopeFactory
import app.runtime.ScopeHolder
import app.cardwidget.CardWidgetViewModel
import app.cardwidget.OnBehalfOfUpdate
import app.cardwidget.CardWidgetCollector
import app.snapshot.TrackedState
import app.graphics.GraphicsUtils
import app.graphics.DrawCanvas
import app.layers.DrawLayer
import app.unit.PixelSize
import app.unit.Direction
import app.unit.PixelOffset
import app.unit.LayoutLimits
import app.alignment.Placement
import app.alignment.HorizontalPlacement
import app.alignment.EmptyModifier
import app.elements.FormElement
import app.elements.InputElement
import app.elements.SectionElement
import app.elements.RowElement
import app.elements.FieldElement
import app.entries.FieldEntry
import app.format.BrandFormatter
import app.brands.Brand
import app.geometry.PackedOffset
import app.async.AsyncState
import app.async.AsyncLoading
import app.state.RecentEmojiStore
import app.rects.RectMatcher
import app.shapes.CornerShapes
import app.lambdas.ContentLambdas
import app.items.LayoutMode
import app.items.ItemViews
import app.models.ItemModel
import app.sets.SetWrapper
import app.channels.ChangeChannel
import app.navigation.NavigatorEntry
import app.navhost.Navigation
import app.address.BackCallback
import app.address.AddressSheetModel
import flow.mode.ComposeScope as FlowComposeScope

/**
 * target is the receiver that the chosen branch acts on, and switchId picks the branch; both are
 * fixed at construction and read again on each invoke.
 */
class DispatchLambda(
    val target: Any,
    val switchId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The return type depends on the branch: Unit for side-effect branches, a Boolean for
     * predicates, and a computed value such as an offset, map, string or pair elsewhere, so
     * callers must know which branch they hold.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (switchId) {
            0 -> { 
                val key = arg0 as String
                val value = arg1 as String
                // The match is an exact, case-sensitive equals, so only the literal
                // "Content-Length" key is dropped and every other header pair is forwarded to the
                // request builder.
                if (key.equals("Content-Length")) {
                    return Unit
                }
                (target as okhttp3.Request.Builder).addHeader(key, value)
                return Unit
            }
            1 -> { 
                // Starts a ProgressRun on the scroll node's own scope, carrying both arguments
                // converted to Float, so Int or Double inputs are also accepted through Number.
                ProgressValue.launch(
                    (target as ScrollNode).scope(),
                    null,
                    null,
                    ProgressRun(target, (arg0 as Number).toFloat(), (arg1 as Number).toFloat(), null),
                    3
                )
                // The true result is fixed and does not depend on anything the launched work does.
                return true
            }
            2 -> { 
                val pressPoint = (arg0 as PixelSize).packed
                val loser = arg1 as Direction
                // Aligns an item of packed size zero inside the given packed size using the layout
                // direction, then wraps the packed long result as an offset.
                val winner = (target as Placement).align(0L, pressPoint, loser)
                return PixelOffset(winner)
            }
            3 -> { 
                val pressPoint = (arg0 as PixelSize).packed
                val loser = arg1 as Direction
                // The upper 32 bits of the packed size are taken as the horizontal extent; for
                // example, a packed value of 0x00000064_00000028 shifted right by 32 gives 100.
                // The aligned position is then packed back with a vertical component of 0.
                val winner = (target as HorizontalPlacement).align(0, (pressPoint shr 32).toInt(), loser)
                return PixelOffset(Packing.packInts(winner, 0))
            }
            4 -> { 
                // arg0 is never read; only the index in arg1 is used, after it is mapped to a page
                // through the controller.
                val index = (arg1 as Number).toInt()
                val page = (target as PageController).pageFor(index)
                (target as PageController).scrollPosition.update(page)
                return Unit
            }
            5 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                // When the changed flags, masked with 11, equal 2 and the composer allows
                // skipping, the previous output is kept and the body is skipped; any other flag
                // value, or a composer that is not skipping, renders the error text again.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val error: FieldError? = (target as FormElement).controller.error
                    // A missing error renders an empty message rather than skipping the
                    // ErrorMessage call, so the group shape stays the same whether or not an error
                    // exists.
                    val errorMessage = error?.message ?: ""
                    ComposeJsonUtils.ErrorMessage(Lb.r_2(errorMessage), composer, 0)
                }
                return Unit
            }
            // Same skip-or-render body as the FormElement branch, reading the error from an
            // InputElement controller instead; branches 7 to 9 repeat it for SectionElement,
            // RowElement and FieldElement.
            6 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val error: FieldError? = (target as InputElement).controller.error
                    val errorMessage = error?.message ?: ""
                    ComposeJsonUtils.ErrorMessage(Lb.r_2(errorMessage), composer, 0)
                }
                return Unit
            }
            7 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val error: FieldError? = (target as SectionElement).controller.error
                    val errorMessage = error?.message ?: ""
                    ComposeJsonUtils.ErrorMessage(Lb.r_2(errorMessage), composer, 0)
                }
                return Unit
            }
            8 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val error: FieldError? = (target as RowElement).controller.error
                    val errorMessage = error?.message ?: ""
                    ComposeJsonUtils.ErrorMessage(Lb.r_2(errorMessage), composer, 0)
                }
                return Unit
            }
            9 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val error: FieldError? = (target as FieldElement).controller.error
                    val errorMessage = error?.message ?: ""
                    ComposeJsonUtils.ErrorMessage(Lb.r_2(errorMessage), composer, 0)
                }
                return Unit
            }
            10 -> { 
                val oldValue = arg0 as DrawCanvas
                val newValue = arg1 as DrawLayer
                val composer = target as Coordinator
                // Drawing only runs while the layout node is attached; the owner's snapshot
                // observer wraps the draw in NodeLambda so that state read during drawing is
                // recorded under the onDraw callback.
                if (composer.layoutNode.isAttached()) {
                    (Owners.requireOwner(composer.layoutNode) as OwnerView).snapshotObserver.observeReads(composer, ObserverCallbacks.onDraw, NodeLambda(composer, oldValue, newValue, 6))
                    composer.drawPending = false
                } else {
                    // A detached node records that a draw is still owed, and this flag is cleared
                    // only by a later call that finds the node attached.
                    composer.drawPending = true
                }
                return Unit
            }
            11 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                // Unlike the other content branches, this skip test masks the changed flags with 3
                // instead of 11.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (target as ContentHost).Content(0, composer)
                }
                return Unit
            }
            12 -> { 
                val part3 = arg1 as String
                val part2 = arg0 as Boolean
                val part1 = (target as CheckboxField).identifier
                // The map holds a single entry keyed by the checkbox identifier, and its
                // FieldEntry pairs the text from arg1 with the Boolean from arg0, in that order.
                val convertedPart2 = FieldEntry(part3, part2)
                return FirestoreProvider.singletonMap(Pair(part1, convertedPart2))
            }
            13 -> { 
                val sum = arg1 as String
                val index = arg0 as Brand
                val formatted = (target as BrandField).formatter
                // The result comes from the brand in arg0, the raw text in arg1 and the brand's
                // own spec; nothing read from target takes part in the formatting.
                return BrandFormatter.format(index, sum, index.spec())
            }
            14 -> { 
                val flags = (arg1 as PackedOffset).packed
                (target as DragState).update(flags)
                return Unit
            }
            15 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The theme colours are read from the composition local inside a replaceable
                    // group, then target, which must be a composable lambda, is rendered with
                    // them.
                    composer.startReplaceableGroup(-2124194779)
                    val colors = composer.consume(ThemeLocals.colors) as ColorTheme
                    composer.endReplaceableGroup()
                    FirestoreProvider.ThemedContent(target as Function1<Composer, Unit>, colors, composer, 0)
                }
                return Unit
            }
            16 -> { 
                val remaining = arg1 as AsyncState
                val initial = arg0 as BracketPlay
                val formatted = (target as ContactInfo).text
                // The contact text is carried into the copy only while the state is AsyncLoading;
                // for any other state that slot is null, and the new state always replaces the old
                // one.
                return BracketPlay.copy(initial, if (remaining is AsyncLoading) formatted else null, null, null, remaining, 13)
            }
            17 -> { 
                val trackName = arg0 as String
                val values = arg1 as List<*>
                (target as ValuesBuilder).appendAll(trackName, values)
                return Unit
            }
            18 -> { 
                val pressPoint = (arg0 as PixelSize).packed
                // The anchors are built from the maximum height allowed by the layout limits and
                // the measured packed size, and SheetAnchors fills the builder with the positions
                // that apply.
                val sheetId = LayoutLimits.maxHeight((arg1 as LayoutLimits).packed).toFloat()
                val behavior = (target as SheetHost).anchoredState
                val settings = SheetAnchors(sheetId, target as SheetHost, pressPoint)
                val builder = AnchorMapBuilder()
                settings.invoke(builder)
                val states = builder.anchors
                val config = InviteAction(states)
                val state = behavior.anchorHolder().map as Map<*, *>
                val isStatePresent = state.size > 0
                var selectedState = ((behavior.currentValue as StateCell).value) as SheetPosition
                // The current position is kept only when the anchor holder is still empty and the
                // new anchors contain that position; otherwise a position is chosen from the
                // target value.
                if (isStatePresent || !states.containsKey(selectedState)) {
                    // Hidden always stays Hidden. Expanded and HalfExpanded targets both resolve
                    // to HalfExpanded when that anchor exists, otherwise to Expanded, and finally
                    // to Hidden. For example, anchors {Hidden, Expanded} with target HalfExpanded
                    // give Expanded.
                    selectedState = when (((behavior.targetValue as DerivedValue).value) as SheetPosition) {
                        SheetPosition.HalfExpanded -> {
                            if (!states.containsKey(SheetPosition.HalfExpanded)) {
                                if (states.containsKey(SheetPosition.Expanded)) SheetPosition.Expanded else SheetPosition.Hidden
                            } else {
                                SheetPosition.HalfExpanded
                            }
                        }
                        SheetPosition.Expanded -> {
                            if (!states.containsKey(SheetPosition.HalfExpanded)) {
                                if (states.containsKey(SheetPosition.Expanded)) SheetPosition.Expanded else SheetPosition.Hidden
                            } else {
                                SheetPosition.HalfExpanded
                            }
                        }
                        SheetPosition.Hidden -> SheetPosition.Hidden
                    }
                }
                // Returns the new anchor set wrapped in InviteAction, paired with the chosen
                // position, and leaves the applying of both to the caller.
                return Pair(config, selectedState)
            }
            19 -> { 
                val parent = arg0 as RectF
                val child = arg1 as RectF
                val parentRect = GraphicsUtils.toBounds(parent)
                val childRect = GraphicsUtils.toBounds(child)
                val offset = (target as RectMatcher).mode
                return when (offset) {
                    // Mode 0 tests whether the two bounds overlap at all; every other mode value
                    // uses the point test below instead.
                    0 -> parentRect.overlaps(childRect)
                    else -> {
                        // Checks whether the top-left point of parentRect lies inside the child's
                        // bounds, with left and top inclusive and right and bottom exclusive. For
                        // example, a point at x 10 against a child spanning 0 to 10 fails.
                        val childTopLeft = parentRect.topLeft()
                        PackedOffset.xOf(childTopLeft) >= childRect.left &&
                        PackedOffset.xOf(childTopLeft) < childRect.right &&
                        PackedOffset.yOf(childTopLeft) >= childRect.top &&
                        PackedOffset.yOf(childTopLeft) < childRect.bottom
                    }
                }
            }
            20 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val iconUrl = (target as FlowComposeScope).content.icon
                    // The icon is clipped to corners of radius 8 and then drawn over the theme
                    // background colour read just below, inside the same replaceable group pattern
                    // as the themed-content branch.
                    val modifier = androidx.compose.foundation.layout.a_2.l(EmptyModifier.instance, 6, 0.0f, 2).clip(CornerShapes.rounded(8f))
                    composer.startReplaceableGroup(-2124194779)
                    val tins = composer.consume(ThemeLocals.colors) as ColorTheme
                    composer.endReplaceableGroup()
                    ImageViews.Image(
                        iconUrl,
                        true,
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(modifier, tins.background, GraphicsUtils.rectangle), 8f, 12),
                        false,
                        composer,
                        3128,
                        0
                    )
                }
                return Unit
            }
            21 -> { 
                val composer = arg0 as Composer
                // arg1 is cast only to check its type, and its value is unused.
                arg1 as Int
                // copyOf(1) passes at most the first source value as the format argument, padding
                // with null if the array is empty. A null lookup result becomes an empty string.
                val formatted = ComposeJsonUtils.stringResourceWithArgs(2131952185, ((target as FormattedText).source.values as Array<Any?>).copyOf(1), composer)
                return formatted ?: ""
            }
            22 -> { 
                val composer = arg0 as Composer
                arg1 as Int
                val specs = (target as ResolvableString).args
                val resId = (target as ResolvableString).resId
                val obs = if (specs != null) {
                    ComposeJsonUtils.stringResourceWithArgs(resId, specs.copyOf(specs.size), composer)
                } else {
                    null
                }
                // The plain resource string is used when there are no args, and also when
                // formatting with args returns null.
                return obs ?: ComposeJsonUtils.stringResource(resId, composer)
            }
            23 -> { 
                val latestLength = arg0 as String
                val desiredLength = arg1 as Int?
                val phoneController = target as PhoneNumberController
                // A null desired length counts as 0, so every string passes the length test in
                // that case. For example, "abc" against 5 fails, and the result then depends only
                // on the controller flag.
                val isLengthSufficient = latestLength.length >= (desiredLength ?: 0)
                return isLengthSufficient || phoneController.c
            }
            24 -> { 
                val widthInPx = arg0 as EmojiGrid
                val orientation = arg1 as EmojiItem
                val context = target as EmojiPickerView
                // The picked item is handed to the listener only if one is set; the recency update
                // below runs either way.
                val handler = context.u
                handler?.onPicked(orientation)
                val recent = context.e as RecentEmojiStore
                val pose = orientation.emoji
                val recentList = recent.recentEmoji as ArrayList<String>
                // Removing before inserting at index 0 keeps each emoji in the list once. For
                // example, picking c from [a, b, c] gives [c, a, b], which is then stored as one
                // comma-joined string using a synchronous commit.
                recentList.remove(pose)
                recentList.add(0, pose)
                (recent.prefs as SharedPreferences).edit().putString(
                    "pref_key_recent_emoji",
                    ListUtils2.joinToString(recentList, ",", null, null, null, 62)
                ).commit()
                context.f = true
                return Unit
            }
            25 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = LayoutMode.regular
                    // Renders the model as an item in the regular layout mode with the shared
                    // trailing content, and the item is not selected or disabled by these flags.
                    val modifier = androidx.compose.foundation.layout.c_2.d(EmptyModifier.instance, 1.0f)
                    val bar = ContentLambdas.trailing
                    ItemViews.Item(
                        target as ItemModel,
                        modifier,
                        context,
                        null,
                        false,
                        false,
                        bar,
                        composer,
                        1573296,
                        56
                    )
                }
                return Unit
            }
            26 -> { 
                val projection = arg0 as Set<*>
                val target = target as RecomposeHost
                var continuation: Any? = null
                // The run-state check, the collection of invalidations and the taking of the
                // continuation all happen under the host's lock, so they see a single consistent
                // state.
                synchronized(target.lock) {
                    if ((target.stateFlow.value as RunState) >= RunState.Idle) {
                        val pending = target.pendingInvalidations
                        if (projection is SetWrapper) {
                            val core = projection.core
                            val elements = core.elements
                            val metadata = core.metadata
                            // The metadata holds one long per eight slots, and the loop stops
                            // after index size minus 2; a metadata array shorter than two words
                            // means no elements are scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var word = metadata[i]
                                    // Each metadata word covers eight slots; groups without any occupied slot are skipped
                                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // For every word before the last this count is 8. On the
                                        // last word, (0).inv() ushr 31 is 1, giving 7, and the
                                        // break below then ends the scan.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A control byte below 128 has its high bit clear,
                                            // which marks the slot as occupied; the word is
                                            // shifted by 8 after each slot so the next byte comes
                                            // into place.
                                            if ((word and 0xffL) < 128L) {
                                                // The slot index is the word index times eight plus
                                                // the byte position, so word 2, byte 3 reads element
                                                // 19. TrackedState elements are added only when
                                                // isReadIn(1) holds.
                                                val element = elements[(i shl 3) + j]
                                                if (element !is TrackedState || element.isReadIn(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Any other Set type is walked directly, with the same TrackedState
                            // filter as the scan above.
                            for (element in projection) {
                                if (element is TrackedState && !element.isReadIn(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        // The continuation is taken only when the run state is at least Idle;
                        // otherwise the changes are dropped and nothing is resumed.
                        continuation = target.takeContinuation()
                    }
                }
                // Resuming happens after the synchronized block ends, so the resumed work does not
                // run while the host's lock is held.
                if (continuation != null) {
                    (continuation as CancellableTask).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            27 -> { 
                val selectedItems = arg0 as Set<*>
                if (selectedItems is SetWrapper) {
                    val core = selectedItems.core
                    val elements = core.elements
                    val metadata = core.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var word = metadata[i]
                            // Each metadata word covers eight slots; groups without any occupied slot are skipped
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // The first element that qualifies sends the whole set to
                                        // the channel once and returns at that point, so at most
                                        // one offer is made per call.
                                        if (element !is TrackedState || element.isReadIn(4)) {
                                            (target as ChangeChannel).offer(selectedItems)
                                            return Unit
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                // Non-wrapper sets use the same rule through any, which also stops at the first
                // element that qualifies.
                if (selectedItems.any { item -> item !is TrackedState || item.isReadIn(4) }) {
                    (target as ChangeChannel).offer(selectedItems)
                }
                return Unit
            }
            28 -> { 
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(773894976)
                    composer.startReplaceableGroup(-492369756)
                    // The coroutine scope is created only when the remembered slot still holds the
                    // empty marker, so later recompositions reuse the same scope instead of
                    // creating a new one.
                    var result = composer.rememberedValue()
                    if (result === EmptySlot.marker) {
                        val store = ScopeFactory.createScope(EmptyCoroutineContext, composer)
                        result = ScopeHolder(store)
                        composer.updateRememberedValue(result)
                    }
                    composer.endReplaceableGroup()
                    val address = (result as ScopeHolder).scope
                    composer.endReplaceableGroup()
                    // The remembered navigation controller is stored on the activity's navigator
                    // before the back handler and the sheet callback are set up, and then the
                    // theme and content are rendered.
                    val isDarkTheme = Navigation.rememberController(arrayOf<NavigatorEntry>(), composer)
                    val navState = (target as AddressElementActivity).i()
                    navState.navigator.controller = isDarkTheme
                    val choicesState = android.support.v4.media.session.a_2.H(null, composer, 3)
                    val events = BackCallback(target as AddressElementActivity, 0)
                    // The BackCallback is registered through BackHandler with the first argument
                    // false, and it is bound to this activity.
                    ComposeJsonUtils.BackHandler(false, events, composer, 0, 1)
                    ((target as AddressElementActivity).c.value as AddressSheetModel).navigator.callback = ScopeLambda(address, choicesState, target as AddressElementActivity, 22)
                    ThemeHelper.Theme(null, null, null, ComposableLambdaFactory.composableLambda(1044576262, composer, ComposeLambda(choicesState, target as AddressElementActivity, isDarkTheme, 10)), composer, 3072, 7)
                }
                return Unit
            }
            else -> { 
                val owner = arg0 as androidx.lifecycle.F_2
                val viewModel = arg1 as CardWidgetViewModel
                val multiLineView = target as CardMultilineWidget
                val delegate = multiLineView.onBehalfOf
                // A non-null onBehalfOf on the widget is copied into the view model only when it
                // differs from the current one, and only then is the update work launched on the
                // view model's work context.
                if (delegate != null && viewModel.onBehalfOf != delegate) {
                    viewModel.onBehalfOf = delegate
                    ProgressValue.launch(androidx.lifecycle.k0_2.j(viewModel), viewModel.workContext, null, OnBehalfOfUpdate(viewModel, null), 2)
                }
                // Starts collecting the view model's events in the owner's scope with the widget
                // as receiver; this runs on every call, whether or not onBehalfOf changed.
                ProgressValue.launch(androidx.lifecycle.k0_2.h(owner), null, null, CardWidgetCollector(owner, viewModel.events, null, multiLineView), 3)
                return Unit
            }
        }
    }
}
