/*
 * Packs many small callbacks into one function type. The branch number given to the constructor
 * picks which body invoke runs. receiver and argument hold the objects each body captured, and p1
 * is the value the caller passes in. The bodies cover placing measured items, D-pad focus
 * movement, the text-field context menu and pointer selection, bottom-panel accessibility actions,
 * focus-driven state updates, payment launching, font resolution with cache lookups, and teardown
 * of clock, waiter and runner state. Three bodies sit in private helpers that hold a lock owned by
 * the receiver while they change its shared lists or state.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package text

import app.notice.AccountDetails
import analytics.EventLogger
import android.graphics.Typeface
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.r0_2
import androidx.recyclerview.widget.GridLayoutManager

import caches.PermanentCache
import caches.RecentCache
import callbacks.ValueCallback
import challenge.ChallengeResult
import collect.ListBuilders

import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.uicore.elements.PhoneNumberController

import common.FontCacheStore
import common.ResultCache
import confirm.ConfirmParams
import confirm.PaymentIntentParams
import confirm.SetupIntentParams
import di.GraphComponent
import editing.CodePointDeleteCommand
import editing.CommitTextCommand
import editing.DeleteAllCommand
import editing.EditCommand
import editing.FinishComposingTextCommand
import editing.RegionEditCommand
import editing.SelectionEditCommand
import editing.SetComposingTextCommand
import editing.SurroundingDeleteCommand
import elements.BringIntoViewTask
import elements.PageController
import elements.SearchController
import elements.ToggleController
import emoji.RecentItemsRefresher
import focus.FocusNavigator
import focus.FocusNavigatorImpl
import focus.FocusStatus
import font.AsyncFontListLoader
import font.AsyncLoadTask
import font.CachedFont
import font.DefaultFamily
import font.FontEntry
import font.FontKey
import font.FontListFamily
import font.FontResolver
import font.FontResult
import font.FontStyles
import font.LoadedFamily
import font.LoadedFont
import font.NamedFamily
import font.PendingFont
import font.PlatformTypefaces
import font.TypefaceQuery
import font.Weight
import foundation.InteractionDisposer
import foundation.LayoutInfo
import foundation.LayoutOwner
import foundation.LayoutSnapshot
import geometry.PackedOffset
import gestures.SelectionGestureHandler
import handlers.UndeliveredHandler
import hosts.AuthHost
import inject.DependencyProvider
import input.InputKeyEvent
import input.KeyEvents
import interaction.UserInteraction
import labels.MenuLabel
import launchers.PaymentLauncher
import launchers.PaymentLauncherArgs
import layout.PlacedItem
import layout.PlacementArea
import menu.MenuScope
import menu.MenuState
import messaging.ChannelHolder
import observers.ValueObserver
import panes.PaneArgs
import panes.PaneDefaults
import panes.PaneState
import picker.InactiveSelection
import picker.SelectionState
import platform.AndroidClipboard
import platform.CompletionCallback
import platform.DelegatingKeyboardController
import pointer.PointerChange
import queue.ClosedMarker
import queue.ElementQueue
import registry.LauncherRegistry
import relocation.RelocationRequester
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.MutableValue
import runtime.ObservableValue
import runtime.RecorderImpl
import runtime.RecompositionRunner
import runtime.RunnerState
import scopes.ScopeHandle
import selection.SelectionMode
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsSetters
import shared.StarterConfig
import sheet.BottomPanelAction
import sheet.BottomPanelLayout
import sheet.BottomPanelState
import sheet.BottomPanelValue
import starters.HostStarter
import starters.LauncherStarter
import strategy.LoadingStrategies
import sync.WaiterList
import tasks.CancellableTask
import tasks.Launcher
import tasks.StartMode
import textfield.FieldSelectionManager
import textfield.MenuAction
import textfield.TextFormatting
import textlayout.TextRanges
import threeds.ChallengeResultHandler
import toggles.ToggleViewModel
import typography.SynthesisHelper
import usecases.KeyedUseCase
import usecases.ManifestRepository
import usecases.ManifestUseCase
import usecases.RepositoryUseCase
import usecases.TrackedUseCase
import util.Ints
import viewmodels.PaymentViewModel

import java.util.concurrent.CancellationException

/**
 * branch is fixed for the instance, so a caller must pair each branch number with a receiver and
 * argument of the types that branch casts to. A mismatch shows up as a ClassCastException only
 * when invoke runs, not at construction.
 */
class DispatchLambda(val branch: Int, val receiver: Any?, val argument: Any?): (Any?) -> Any? {

  /**
   * Removes one frame awaiter from the clock under the clock's lock, and resets hasAwaiters to 0
   * once the list is empty. p1 is ignored and Unit is returned.
   */
  private fun releaseListener(p1: Any?): Any? {
    val clock = receiver as FrameClock
    val lock = clock.lock
    val awaiter = argument as FrameAwaiter
    synchronized(lock) {
      clock.awaiters.remove(awaiter)
      // The emptiness check stays inside the lock so that no add can slip in between the removal
      // and the reset of the flag.
      if (clock.awaiters.isEmpty()) {
        clock.hasAwaiters.set(0)
      }
    }
    return Unit
  }

  /**
   * Drops one cancellable waiter from the registry's list under its lock. p1 is unused. If the
   * waiter is not in the list, ArrayList.remove leaves the list unchanged.
   */
  private fun removeWaiter(p1: Any?): Any? {
    val registry = receiver as WaiterList
    val lock = registry.lock
    val waiter = argument as CancellableTask
    synchronized(lock) {
      (registry.waiters as ArrayList<Any?>).remove(waiter)
    }
    return Unit
  }

  /**
   * Records why the runner closed and then moves its state to ShutDown, all under stateLock. p1 is
   * the completion error and argument is the cause already known. When both are present, the error
   * is attached to that cause as suppressed, unless it is a cancellation.
   */
  private fun removeCallback(p1: Any?): Any? {
    val error = p1 as Throwable?
    val runner = receiver as RecompositionRunner
    val lock = runner.stateLock
    val initialCause = argument as Throwable?
    synchronized(lock) {
      var cause = error
      var closeCause = initialCause
      // With no initial cause, the close cause stays null even if p1 carries an error. For
      // example, argument null and p1 an IOException store null.
      if (closeCause != null) {
        if (cause != null) {
          // A CancellationException is dropped here, so only other errors are attached to the
          // cause.
          if (cause is CancellationException) {
            cause = null
          }
          if (cause != null) {
            closeCause.addSuppressed(cause)
          }
        }
      } else {
        closeCause = null
      }
      runner.closeCause = closeCause
      // The state changes only after closeCause is assigned, inside the same lock, so a reader
      // that sees ShutDown under the lock also finds the cause in place.
      runner.stateFlow.updateState(null, RunnerState.ShutDown)
    }
    return Unit
  }

  /**
   * Each arm casts p1, receiver and argument to the types it needs. Most arms end with Unit, but a
   * few return a value: a Boolean, a disposer, a starter, a font result, a formatted string, or
   * whatever Launcher.launch and select return. Every branch number not listed, including negative
   * ones, falls to the final else arm.
   */
  override fun invoke(p1: Any?): Any? {
  return when(branch) {

      // Places the measured children on the placement area. measurePlaceables receives the
      // receiver list and the policy's shouldMeasureLinks flag. It may return null, and then
      // nothing is placed.
      0 -> {
        val choreographer = p1 as PlacementArea
        val startTimes = argument as FieldMeasurePolicy
        val frameStartNanos = startTimes.shouldMeasureLinks
        val vsyncObserverCallbacks = TextLayoutHelpers.measurePlaceables(receiver as List<*>, frameStartNanos)
        if (vsyncObserverCallbacks != null) {
          val size = vsyncObserverCallbacks.size
          for (i in 0 until size) {
            val pair = vsyncObserverCallbacks[i] as Pair<*, *>
            val vsyncObserver = pair.first as PlacedItem
            // The second element is an optional offset supplier that is read at placement time.
            // Without one, the item is placed at packed offset 0.
            val timeNanos = pair.second as Function0<*>?
            PlacementArea.place(choreographer, vsyncObserver, if (timeNanos != null) (timeNanos.invoke() as PackedOffset).packedValue else 0L)
          }
        }
        Unit
      }
      1 -> {
        // Decides whether a key event moves focus and returns that decision as a Boolean, so the
        // caller knows whether the event was consumed.
        val event = (p1 as InputKeyEvent).nativeKeyEvent
        val device = event.device
        val handled: Boolean
        // Only hardware D-pads (source 513) move focus; plain keyboards (source 257) are ignored.
        if (device != null && device.supportsSource(513) &&
          !device.isVirtual &&
          Ints.matches(KeyEvents.typeOf(event), 2) &&
          event.source != 257
        ) {
          // Key codes 19 through 23 are the Android D-pad up, down, left, right and center codes.
          // Each of the four directions maps to one moveFocus argument, and moveFocus's result
          // becomes the return value.
          val isUp = TextLayoutHelpers.isKeyCode(19, event)
          val focusManager = receiver as FocusNavigator
          if (isUp) {
            handled = (focusManager as FocusNavigatorImpl).moveFocus(5)
          } else if (TextLayoutHelpers.isKeyCode(20, event)) {
            handled = (focusManager as FocusNavigatorImpl).moveFocus(6)
          } else if (TextLayoutHelpers.isKeyCode(21, event)) {
            handled = (focusManager as FocusNavigatorImpl).moveFocus(3)
          } else if (TextLayoutHelpers.isKeyCode(22, event)) {
            handled = (focusManager as FocusNavigatorImpl).moveFocus(4)
          } else if (TextLayoutHelpers.isKeyCode(23, event)) {
            // The center key brings up the keyboard.
            val keyboardController = (argument as FieldState).keyboardController
            if (keyboardController != null) {
              (keyboardController as DelegatingKeyboardController).show()
            }
            // The center key counts as handled even when no keyboard controller is attached.
            handled = true
          } else {
            handled = false
          }
        } else {
          // Events from a device that lacks the source, from a virtual device, of another event
          // type, or from source 257 all return false, so other handlers still see them.
          handled = false
        }
        handled
      }
      2 ->
        InteractionDisposer(4, receiver as MutableValue, argument as UserInteraction)
      3 -> {
        // Places two lists in order. Items from receiver come first, each with a fixed packed
        // offset. Items from argument come after, with offsets from optional suppliers. Either
        // list may be null and is then skipped.
        val choreographer = p1 as PlacementArea
        val earlyCallbacks = receiver as ArrayList<*>?
        if (earlyCallbacks != null) {
          val size = earlyCallbacks.size
          for (i in 0 until size) {
            val pair = earlyCallbacks[i] as Pair<*, *>
            PlacementArea.place(choreographer, pair.first as PlacedItem, (pair.second as PackedOffset).packedValue)
          }
        }
        val lateCallbacks = argument as ArrayList<*>?
        if (lateCallbacks != null) {
          val size = lateCallbacks.size
          for (i in 0 until size) {
            val pair = lateCallbacks[i] as Pair<*, *>
            val observer = pair.first as PlacedItem
            val timeNanos = pair.second as Function0<*>?
            PlacementArea.place(choreographer, observer, if (timeNanos != null) (timeNanos.invoke() as PackedOffset).packedValue else 0L)
          }
        }
        Unit
      }
      4 -> {
        // Stores the new text in the state and then forwards the value read back from the state to
        // the callback, rather than p1 itself.
        val text = p1 as String
        val state = argument as MutableValue
        state.value = text
        val value = state.value as String
        (receiver as ValueCallback).invoke(value)
        Unit
      }
      5 -> {
        val accountDetails = p1 as AccountDetails
        // A null selection state is not an InactiveSelection, so account details are forwarded in
        // that case too. Only an InactiveSelection blocks them.
        if ((receiver as SelectionState?) !is InactiveSelection) {
          (argument as ValueCallback).invoke(accountDetails)
        }
        Unit
      }
      6 -> {
        // Completion handler for a channel. It first notifies the callback with the cause (which
        // may be null), then closes the queue with that cause, then drains whatever the queue
        // still holds.
        val cause = p1 as Throwable?
        (receiver as CompletionCallback).invoke(cause)
        val segmentScope = argument as ChannelHolder
        (segmentScope.channel as ElementQueue).close(cause, false)
        // Drain what is left, handing each element to the undelivered handler.
        var unit: Unit?
        do {
          var element = (segmentScope.channel as ElementQueue).poll()
          // A ClosedMarker counts as an empty poll, so the drain stops at the first null or
          // marker.
          if (element is ClosedMarker) {
            element = null
          }
          if (element == null) {
            unit = null
          } else {
            // Each leftover element goes to the undelivered handler together with the close cause,
            // so no element is lost silently.
            UndeliveredHandler.onUndelivered.invoke(element, cause)
            unit = Unit
          }
        } while (unit != null)
        Unit
      }
      7 -> {
        // Extends the text selection as the pointer moves. This happens only when the field is
        // enabled, its text is not empty, and it has a state with a layout result.
        val event = p1 as PointerChange
        val position = event.position
        val adjustment = argument as SelectionMode
        val bringIntoView = receiver as SelectionGestureHandler
        val request = bringIntoView.manager as FieldSelectionManager
        var triggered = false
        if (request.isEnabled() && request.value().annotatedString.text.length != 0) {
          val source = request.state
          if (source != null && source.layoutResult() != null) {
            bringIntoView.updateSelection(request.value(), position, false, adjustment)
            triggered = true
          }
        }
        // The pointer change is consumed only when the selection was updated. Drags over empty,
        // disabled or not yet laid-out text pass on to other handlers.
        if (triggered) {
          event.consume()
        }
        Unit
      }

      8 -> {
        // Adds four context-menu items in a fixed order. Each item gets a MenuAction with index 0
        // to 3 that shares the same menu state and selection manager. Each item's enabled flag
        // comes from the selection, whether the field is editable, and the clipboard.
        val shortcutArea = p1 as MenuScope
        val registerModifiers = receiver as FieldSelectionManager
        // This is true when the selection is collapsed to a bare cursor. For example, a selection
        // of 3..3 disables the first two items.
        val selection = TextRanges.isCollapsed(registerModifiers.value().selection)
        val editable = registerModifiers.editableState
        // The first item needs both a non-empty selection and an editable field. The second needs
        // only a non-empty selection, so it stays enabled in a read-only field.
        val canCut = !selection && editable.value as Boolean
        val cutLabel = MenuLabel(1, 8)
        val menuState = argument as MenuState
        MenuScope.addItem(shortcutArea, cutLabel, canCut, MenuAction(menuState, registerModifiers, 0))
        MenuScope.addItem(shortcutArea, MenuLabel(2, 8), !selection, MenuAction(menuState, registerModifiers, 1))
        // Paste is offered only when editable and the clipboard holds text.
        val canPaste: Boolean
        if (editable.value as Boolean) {
          val clipboard = registerModifiers.clipboard
          if (clipboard != null) {
            val primaryClipDescription = (clipboard as AndroidClipboard).clipboardManager.primaryClipDescription
            // A missing clip description counts the same as a clip with no text.
            canPaste = primaryClipDescription?.hasMimeType("text/*") ?: false
          } else {
            canPaste = false
          }
        } else {
          canPaste = false
        }
        MenuScope.addItem(shortcutArea, MenuLabel(3, 8), canPaste, MenuAction(menuState, registerModifiers, 2))
        // Select all is offered unless the selection already covers the whole text. Example:
        // in text of length 5, a selection of 0..5 disables it.
        val canSelectAll = TextRanges.length(registerModifiers.value().selection) != registerModifiers.value().annotatedString.text.length
        MenuScope.addItem(shortcutArea, MenuLabel(4, 8), canSelectAll, MenuAction(menuState, registerModifiers, 3))
        Unit
      }

      9 -> {
        // Adds accessibility actions to a visible bottom panel. A hidden panel gets none.
        val nestedScrollView = p1 as SemanticsConfig
        val touchModel = receiver as BottomPanelState
        if (touchModel.isVisible()) {
          val scope = argument as ScopeHandle
          // The dismiss action is always added first, before expand or collapse is considered.
          SemanticsSetters.onDismiss(nestedScrollView, BottomPanelAction(touchModel, scope, 1))
          val draggable = touchModel.draggableState
          val value = (draggable.currentValueState as ObservableValue<*>).value
          val halfExpanded = BottomPanelValue.HalfExpanded
          // Example: a panel resting at HalfExpanded gets expand. A panel elsewhere whose anchors
          // include HalfExpanded gets collapse. A panel with no HalfExpanded anchor gets neither.
          if (value === halfExpanded) {
            val action = BottomPanelAction(touchModel, scope, 2)
            nestedScrollView.set(SemanticsKeys.expand, LabeledAction(null, action))
          } else if ((draggable.anchors().anchorMap as Map<*, *>).containsKey(halfExpanded)) {
            val action = BottomPanelAction(touchModel, scope, 3)
            nestedScrollView.set(SemanticsKeys.collapse, LabeledAction(null, action))
          }
        }
        Unit
      }

      10 -> {
        // Publishes a new snapshot that pairs the owner with the latest layout info, replacing the
        // layout's previous value on every call.
        val bodyTextType = p1 as LayoutInfo
        val bodyPadding = argument as LayoutOwner
        val noPadding = LayoutSnapshot(bodyPadding, bodyTextType)
        (receiver as BottomPanelLayout).layout.value = noPadding
        Unit
      }
      11 -> {
        // Launches a coroutine in the activity's lifecycle scope that handles the challenge result
        // together with the saved state. The arm returns what Launcher.launch returns, not Unit.
        val message = p1 as ChallengeResult
        val activity = receiver as Stripe3ds2TransactionActivity
        val scope = activity.lifecycleScope
        val savedState = argument as r0_2
        Launcher.launch(scope, null, null, ChallengeResultHandler(activity, message, savedState, null), 3)
      }

      12 -> {
        // Reads an integer from the state and selects that page. p1 is ignored, and the arm
        // returns what select returns.
        val newVisibility = ((argument as MutableValue).value as Number).toInt()
        (receiver as PageController).pager.select(newVisibility)
      }
      13 -> {
        // When the element gains focus, launches a task in the receiver scope that brings the
        // requester's element into view. Losing focus does nothing.
        val isAvailable = p1 as FocusStatus
        if (isAvailable.isFocused()) {
          val requester = argument as RelocationRequester
          val task = BringIntoViewTask(requester, null)
          Launcher.launch(receiver as ScopeHandle, null, null, task, 3)
        }
        Unit
      }
      14 -> {
        // Pushes the focus to the controller's flow only when it differs from the remembered
        // value, then always stores the new value. A repeated focus event therefore causes no
        // update.
        val newIsAvailable = p1 as FocusStatus
        val focused = argument as MutableValue
        if ((focused.value as Boolean) != newIsAvailable.isFocused()) {
          val hasFocus = newIsAvailable.isFocused()
          val q = (receiver as PhoneNumberController).q
          q.updateState(null, hasFocus)
        }
        focused.value = newIsAvailable.isFocused()
        Unit
      }
      15 -> {
        // Writes the negation of the boolean read from argument into the toggle's checked state.
        // p1 is ignored, so every call flips the value.
        val checked = !((argument as MutableValue).value as Boolean)
        val state = (receiver as ToggleController).checkedState
        state.updateState(null, checked)
        Unit
      }
      16 -> {
        // Before the new query is handled, reports the name of the current selection, if there is
        // one. With no selection, only the query change is passed on.
        val newQuery = p1 as String
        val viewModel = receiver as SearchController
        val cvcState = viewModel.currentSelection()
        if (cvcState != null) {
          (argument as Function1<Any?, *>).invoke(cvcState.name)
        }
        viewModel.onQueryChanged(newQuery)
        Unit
      }
      17 -> {
        // Uses the same change detection as branch 14, but notifies the search controller instead.
        // The remembered flag is updated on every call.
        val newIsAvailable = p1 as FocusStatus
        val focused = receiver as MutableValue
        if ((focused.value as Boolean) != newIsAvailable.isFocused()) {
          (argument as SearchController).onFocusChanged(newIsAvailable.isFocused())
        }
        focused.value = newIsAvailable.isFocused()
        Unit
      }
      18 -> {
        // Maps the item index in p1 to a grid position through groupIndexOf.
        val initialFirstVisibleItemIndex = (p1 as Number).toInt()
        val view = receiver as EmojiPickerView
        val emojiPickerItems = view.pickerItems
        val indexToSelect = emojiPickerItems.groupIndexOf(initialFirstVisibleItemIndex)
        // If that position is the start of the recent group's range, a refresh of recent items is
        // launched before scrolling. The view is invalidated afterwards so it redraws.
        if (indexToSelect == view.pickerItems.groupRange(view.recentGroup).start) {
          Launcher.launch(view.d, null, null, RecentItemsRefresher(view, null), 3)
        }
        (argument as GridLayoutManager).scrollToPositionWithOffset(indexToSelect, 0)
        view.invalidate()
        Unit
      }
      19 -> {
        val host = p1 as AuthHost
        // A registered result launcher takes priority. Only when none is registered is a starter
        // built from the host in p1 and the config in argument. The chosen starter is returned.
        val callback = ((receiver as DependencyProvider).get() as LauncherRegistry).resultLauncher
        val starter: Any
        if (callback != null) {
          starter = LauncherStarter(callback)
        } else {
          val config = argument as StarterConfig
          starter = HostStarter(host, config)
        }
        starter
      }
      20 -> {
        // Resolves the request from the family's own fonts, else from the platform.
        val function = p1 as Function1<*, *>
        val resolver = receiver as FontResolver
        val asyncLoader = resolver.asyncLoader
        val request = argument as TypefaceQuery
        val loader = resolver.platformLoader
        val fallback = resolver.fallback
        val family = request.family
        var result: Any? = null
        // Only font-list families are resolved in this block. Any other family leaves result null
        // and goes to the platform path below.
        if (family is FontListFamily) {
          val fonts = family.fonts
          val weight = request.weight
          val style = request.style
          // The first pass keeps fonts whose weight equals the requested one exactly and whose
          // style matches.
          var matched = ArrayList<Any?>(fonts.size)
          for (i in 0 until fonts.size) {
            val candidate = fonts[i]
            val entry = candidate as FontEntry
            if (entry.weight == weight && FontStyles.matches(entry.style, style)) {
              matched.add(candidate)
            }
          }
          // With no exact match, the search narrows to fonts of the requested style, or to all
          // fonts when none share it. A weight is then picked by the rule for the requested
          // weight.
          if (matched.isEmpty()) {
            val sameStyle = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
              val candidate = fonts[i]
              if (FontStyles.matches((candidate as FontEntry).style, style)) {
                sameStyle.add(candidate)
              }
            }
            val candidates = (if (!sameStyle.isEmpty()) sameStyle else fonts) as List<*>
            // Weights below W400 take the light path, weights above W500 take the bold path, and
            // W400 through W500 take the regular path.
            val order = weight.compareTo(Weight.W400)
            val target = weight.weight
            if (order < 0) {
              // Light requests fall back to the closest lighter weight first.
              var below: Weight? = null
              var above: Weight? = null
              for (i in 0 until candidates.size) {
                val candidateWeight = (candidates[i] as FontEntry).weight
                // Each scan keeps the heaviest weight under the target and the lightest weight at
                // or above it. A candidate equal to the target sets both and stops the scan.
                val comparison = candidateWeight.weight.compareTo(target)
                val value = candidateWeight.weight
                if (comparison < 0) {
                  if (below == null || value.compareTo(below.weight) > 0) {
                    below = candidateWeight
                  }
                } else {
                  if (value.compareTo(target) <= 0) {
                    below = candidateWeight
                    above = below
                    break
                  }
                  if (above == null || value.compareTo(above.weight) < 0) {
                    above = candidateWeight
                  }
                }
              }
              // The light path uses the closest heavier weight only when no lighter one exists.
              // Example: target 300 with fonts at 200 and 500 picks 200.
              if (below == null) {
                below = above
              }
              // Every candidate at the chosen weight is kept, so several fonts can remain and are
              // tried in list order.
              matched = ArrayList(candidates.size)
              for (i in 0 until candidates.size) {
                val candidate = candidates[i]
                if ((candidate as FontEntry).weight == below) {
                  matched.add(candidate)
                }
              }
            } else {
              val upper = Weight.W500
              if (weight.compareTo(upper) > 0) {
                // Bold requests fall back to the closest heavier weight first.
                var below: Weight? = null
                var above: Weight? = null
                for (i in 0 until candidates.size) {
                  val candidateWeight = (candidates[i] as FontEntry).weight
                  val comparison = candidateWeight.weight.compareTo(target)
                  val value = candidateWeight.weight
                  if (comparison < 0) {
                    if (below == null || value.compareTo(below.weight) > 0) {
                      below = candidateWeight
                    }
                  } else {
                    if (value.compareTo(target) <= 0) {
                      below = candidateWeight
                      above = below
                      break
                    }
                    if (above == null || value.compareTo(above.weight) < 0) {
                      above = candidateWeight
                    }
                  }
                }
                // Example: target 700 with fonts at 400 and 900 picks 900. With only 400 and 600
                // it picks 600, the heaviest of the lighter ones.
                if (above != null) {
                  below = above
                }
                matched = ArrayList(candidates.size)
                for (i in 0 until candidates.size) {
                  val candidate = candidates[i]
                  if ((candidate as FontEntry).weight == below) {
                    matched.add(candidate)
                  }
                }
              } else {
                // Regular requests look up to W500 first, then at W500 and above.
                var below: Weight? = null
                var above: Weight? = null
                for (i in 0 until candidates.size) {
                  val candidateWeight = (candidates[i] as FontEntry).weight
                  if (candidateWeight.weight.compareTo(upper.weight) <= 0) {
                    val comparison = candidateWeight.weight.compareTo(target)
                    val value = candidateWeight.weight
                    if (comparison < 0) {
                      if (below == null || value.compareTo(below.weight) > 0) {
                        below = candidateWeight
                      }
                    } else {
                      if (value.compareTo(target) <= 0) {
                        below = candidateWeight
                        above = below
                        break
                      }
                      if (above == null || value.compareTo(above.weight) < 0) {
                        above = candidateWeight
                      }
                    }
                  }
                }
                // Here a heavier weight up to W500 beats a lighter one. Example: target 400 with
                // fonts at 300 and 500 picks 500.
                if (above != null) {
                  below = above
                }
                matched = ArrayList(candidates.size)
                for (i in 0 until candidates.size) {
                  val candidate = candidates[i]
                  if ((candidate as FontEntry).weight == below) {
                    matched.add(candidate)
                  }
                }
                // This is reached only when no candidate weighs at most W500. The second search
                // then looks at W500 and above, again preferring the closest heavier weight.
                if (matched.isEmpty()) {
                  val lower = Weight.W500
                  var heavyBelow: Weight? = null
                  var heavyAbove: Weight? = null
                  for (i in 0 until candidates.size) {
                    val candidateWeight = (candidates[i] as FontEntry).weight
                    if (lower == null || candidateWeight.weight.compareTo(lower.weight) >= 0) {
                      val comparison = candidateWeight.weight.compareTo(target)
                      val value = candidateWeight.weight
                      if (comparison < 0) {
                        if (heavyBelow == null || value.compareTo(heavyBelow.weight) > 0) {
                          heavyBelow = candidateWeight
                        }
                      } else {
                        if (value.compareTo(target) <= 0) {
                          heavyBelow = candidateWeight
                          heavyAbove = heavyBelow
                          break
                        }
                        if (heavyAbove == null || value.compareTo(heavyAbove.weight) < 0) {
                          heavyAbove = candidateWeight
                        }
                      }
                    }
                  }
                  // Example: target 400 with fonts only at 700 and 900 picks 700.
                  if (heavyAbove != null) {
                    heavyBelow = heavyAbove
                  }
                  matched = ArrayList(candidates.size)
                  for (i in 0 until candidates.size) {
                    val candidate = candidates[i]
                    if ((candidate as FontEntry).weight == heavyBelow) {
                      matched.add(candidate)
                    }
                  }
                }
              }
            }
          }
          // Walks the matched fonts in order and stops at the first one that yields a typeface.
          // Async fonts that are uncached and met before that point are collected in pending.
          val cache = asyncLoader.cache
          val count = matched.size
          var pending: MutableList<FontEntry>? = null
          var index = 0
          while (true) {
            val pair: Pair<MutableList<FontEntry>?, Any?>
            if (index < count) {
              val entry = matched[index] as FontEntry
              val strategy = entry.loadingStrategy
              if (!LoadingStrategies.matches(strategy, 0)) {
                if (LoadingStrategies.matches(strategy, 1)) {
                  // Optional fonts are skipped when they fail to load.
                  val cached = synchronized(cache.lock) {
                    val key = FontKey(entry)
                    // The recent cache is checked before the permanent one, and both lookups
                    // happen under the cache lock.
                    var found = (cache.recent as RecentCache).get(key) as CachedFont?
                    if (found == null) {
                      found = (cache.permanent as PermanentCache).get(key) as CachedFont?
                    }
                    found
                  }
                  val loaded: Any?
                  if (cached != null) {
                    loaded = cached.result
                  } else {
                    // Any exception thrown during the load becomes a null result, so the font is
                    // skipped instead of failing the whole resolution.
                    loaded = runCatching { loader.loadBlocking(entry) }.getOrNull()
                    FontCacheStore.put(cache, entry, loader, loaded)
                  }
                  if (loaded == null) {
                    index++
                    continue
                  }
                  val synthesized = SynthesisHelper.applySynthesis(request.synthesis, loaded, entry, request.weight, request.style)
                  pair = Pair(pending, synthesized)
                } else {
                  if (!LoadingStrategies.matches(strategy, 2)) {
                    throw IllegalStateException("Unknown font type $entry")
                  }
                  // Async fonts not yet cached are queued for background loading.
                  val key = FontKey(entry)
                  val cached = synchronized(cache.lock) {
                    var found = (cache.recent as RecentCache).get(key) as CachedFont?
                    if (found == null) {
                      found = (cache.permanent as PermanentCache).get(key) as CachedFont?
                    }
                    found
                  }
                  // An uncached async font is queued and the walk moves on, so a later font or the
                  // fallback supplies the typeface to use meanwhile.
                  if (cached == null) {
                    if (pending == null) {
                      pending = ListBuilders.mutableListWith(entry)
                    } else {
                      pending.add(entry)
                    }
                    index++
                    continue
                  }
                  val loaded = cached.result
                  // A cache entry whose result is null is skipped, the same way a failed optional
                  // font is.
                  if (loaded == null) {
                    index++
                    continue
                  }
                  val synthesized = SynthesisHelper.applySynthesis(request.synthesis, loaded, entry, request.weight, request.style)
                  pair = Pair(pending, synthesized)
                }
              } else {
                // Blocking fonts must load.
                val cached = synchronized(cache.lock) {
                  val key = FontKey(entry)
                  var found = (cache.recent as RecentCache).get(key) as CachedFont?
                  if (found == null) {
                    found = (cache.permanent as PermanentCache).get(key) as CachedFont?
                  }
                  found
                }
                val loaded: Any?
                if (cached != null) {
                  loaded = cached.result
                } else {
                  loaded = try {
                    loader.loadBlocking(entry)
                  } catch (e: Exception) {
                    // A blocking font's load failure ends resolution, with the original exception
                    // as the cause.
                    throw IllegalStateException("Unable to load font $entry", e)
                  }
                  FontCacheStore.put(cache, entry, loader, loaded)
                }
                if (loaded == null) {
                  throw IllegalStateException("Unable to load font $entry")
                }
                val synthesized = SynthesisHelper.applySynthesis(request.synthesis, loaded, entry, request.weight, request.style)
                pair = Pair(pending, synthesized)
              }
            } else {
              // Once every matched font has been tried, the resolver's fallback supplies the
              // initial typeface, which is still paired with any pending async fonts.
              val fallbackValue = fallback.invoke(request)
              pair = Pair(pending, fallbackValue)
            }
            val pendingFonts = pair.first
            val initial = pair.second
            // With nothing pending, the result is final. Otherwise an async list loader starts in
            // the loader scope with the initial typeface and the p1 callback, and a PendingFont
            // wrapping it is returned.
            if (pendingFonts == null) {
              result = LoadedFont(initial, true)
              break
            }
            val store = asyncLoader.cache
            val listLoader = AsyncFontListLoader(pendingFonts, initial, request, store, function, loader)
            Launcher.launch(asyncLoader.scope, null, StartMode.UNDISPATCHED, AsyncLoadTask(listLoader, null), 1)
            result = PendingFont(listLoader)
            break
          }
        } else {
          result = null
        }
        // Platform path. A null or default family gets the default typeface for the weight and
        // style. A named family gets a named platform typeface. A loaded family reuses the
        // typeface it holds. Any other family type throws.
        if (result == null) {
          val systemResolver = (receiver as FontResolver).systemResolver
          val fallbackRequest = argument as TypefaceQuery
          val fallbackFamily = fallbackRequest.family
          val isDefault = if (fallbackFamily == null) true else fallbackFamily is DefaultFamily
          val platform = systemResolver.platform as PlatformTypefaces
          val fallbackStyle = fallbackRequest.style
          val fallbackWeight = fallbackRequest.weight
          val loadedFont: LoadedFont?
          if (isDefault) {
            val typeface = platform.createDefault(fallbackWeight, fallbackStyle)
            loadedFont = LoadedFont(typeface, true)
          } else if (fallbackFamily is NamedFamily) {
            val typeface = platform.createNamed(fallbackFamily, fallbackWeight, fallbackStyle)
            loadedFont = LoadedFont(typeface, true)
          } else if (fallbackFamily is LoadedFamily) {
            val typeface = fallbackFamily.holder.typeface as Typeface
            loadedFont = LoadedFont(typeface, true)
          } else {
            loadedFont = null
          }
          if (loadedFont == null) {
            throw IllegalStateException("Could not load font")
          }
          result = loadedFont
        }
        result
      }
      21 -> {
        // Writes a resolution result back to the recent cache under its lock. Cacheable results
        // are stored under the query. Other results remove any entry already stored for that
        // query.
        val value = p1 as FontResult
        val fonts = receiver as ResultCache
        val fontCache = fonts.lock
        val providers = argument as TypefaceQuery
        synchronized(fontCache) {
          if (value.isCacheable()) {
            (fonts.cache as RecentCache).put(providers, value)
          } else {
            (fonts.cache as RecentCache).remove(providers)
          }
        }
        Unit
      }

      22 -> {
        // Resolves the dependencies, then always throws.
        val sheetStyling = (receiver as GraphComponent).root
        val args = argument as PaneArgs
        val pane = args.pane
        val active = args.active
        PaneState(pane, active, 14)
        PaneDefaults.initial
        val analyticsTracker = sheetStyling.repositoryProvider.get() as ManifestRepository
        val logFactory = sheetStyling.loggerProvider.get() as EventLogger
        val configuration = sheetStyling.configuration
        ManifestUseCase(analyticsTracker, logFactory, configuration)
        val keyedLogger = sheetStyling.loggerProvider.get() as EventLogger
        val key = sheetStyling.keyProvider.get() as String
        KeyedUseCase(keyedLogger, configuration, key)
        val repository = sheetStyling.repositoryProvider.get() as ManifestRepository
        val repositoryLogger = sheetStyling.loggerProvider.get() as EventLogger
        RepositoryUseCase(repository, repositoryLogger, configuration)
        val trackedRepository = sheetStyling.repositoryProvider.get() as ManifestRepository
        val trackedLogger = sheetStyling.loggerProvider.get() as EventLogger
        TrackedUseCase(trackedRepository, trackedLogger, configuration)
        throw NullPointerException()
      }
      23 -> {
        // The awaiting flag is written to the store before anything is launched, and it is written
        // even when the params are neither payment-intent nor setup-intent, including null.
        val result = p1 as PaymentLauncher
        val viewModel = receiver as PaymentViewModel
        val awaiting = true
        viewModel.store.put(awaiting, "AwaitingPaymentResult")
        val params = argument as ConfirmParams?
        if (params is PaymentIntentParams) {
          // The key and account id are read from their providers at launch time, so each launch
          // gets the providers' current values.
          val publishableKey = result.publishableKeyProvider.invoke() as String?
          val accountId = result.accountIdProvider.invoke() as String?
          val statusBarColor = result.statusBarColor
          val enableLogging = result.enableLogging
          val productUsage = result.productUsage
          val launchArgs = PaymentLauncherArgs(publishableKey, accountId, enableLogging, productUsage, true, params, statusBarColor)
          result.resultLauncher.launch(launchArgs, null)
        } else if (params is SetupIntentParams) {
          val publishableKey = result.publishableKeyProvider.invoke() as String?
          val accountId = result.accountIdProvider.invoke() as String?
          val enableLogging = result.enableLogging
          val productUsage = result.productUsage
          val statusBarColor = result.statusBarColor
          val launchArgs = PaymentLauncherArgs(publishableKey, accountId, enableLogging, productUsage, true, params, statusBarColor)
          result.resultLauncher.launch(launchArgs, null)
        }
        Unit
      }

      // Branches 24 to 26 hand off to the lock-holding helpers defined above.
      24 -> releaseListener(p1)

      25 -> removeWaiter(p1)

      26 -> removeCallback(p1)

      27 -> {
        (receiver as RecorderImpl).record(p1)
        val observer = argument as ValueObserver?
        if (observer != null) {
          observer.onValue(p1)
        }
        Unit
      }

      28 -> {
        // Formats one edit command as a log line. The command that is the same object as receiver
        // is marked with a " > " prefix. Every other command gets three spaces, so the entries
        // line up.
        val command = p1 as EditCommand
        val sb = TextFormatting.startWith(if (receiver === command) " > " else "   ")

        val content = when (command) {
          is CommitTextCommand -> {
            // Commit and composing commands show only the text length and the cursor position,
            // never the text itself.
            val details = StringBuilder("CommitTextCommand(text.length=")
            TextFormatting.finish(details.append(command.annotatedString.text.length).append(", newCursorPosition="), command.newCursorPosition, ')')
          }
          is SetComposingTextCommand -> {
            val details = StringBuilder("SetComposingTextCommand(text.length=")
            TextFormatting.finish(details.append(command.annotatedString.text.length).append(", newCursorPosition="), command.newCursorPosition, ')')
          }
          is RegionEditCommand -> command.toString()
          is SurroundingDeleteCommand -> command.toString()
          is CodePointDeleteCommand -> command.toString()
          is SelectionEditCommand -> command.toString()
          is FinishComposingTextCommand -> "FinishComposingTextCommand()"
          is DeleteAllCommand -> "DeleteAllCommand()"
          else -> {
            // Commands of any other type are named by class. An anonymous class has no simple name
            // and gets a placeholder instead.
            val name = command::class.simpleName
            "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
          }
        }

        sb.append(content).toString()
      }

      else -> {
        // Like branch 15, this ignores p1 and writes the negation of argument's boolean, here into
        // the view model's expanded state.
        val newAutoContextMenu = !((argument as MutableValue).value as Boolean)
        val autoContextMenu = receiver as ToggleViewModel
        autoContextMenu.expandedState.updateState(null, newAutoContextMenu)
        Unit
      }
  }}
}
