/*
 * Holds one-argument callbacks for text-field cursor drawing and input sessions, a lazy
 * institution list, input validation, activity-result and popup effects, data export and a pool
 * list. invoke picks a branch by kind and casts the five stored arguments and the call argument to
 * the types that branch expects. A stored argument's name says nothing about its role, which
 * varies by branch. If kind and arguments do not match, the first cast fails with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.payments.lambdas

import activityresult.LauncherHolder
import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import callbacks.PickerCallbacks
import components.FieldValidator
import components.ValidationState
import app.persistentmap.ComposableLambda
import contracts.PickerContract
import app.client.ActionDispatcher
import drawing.DrawScopeDefaults
import effects.DisposeLambda
import app.tournament.EventDetailsFragment as EventUi
import exporting.DataExporter
import footers.FooterContent
import foundation.IndexedContentLambda
import geometry.Rect
import geometry.Size
import graphics.Brush
import tellalio.InstitutionComposables
import tellalio.InstitutionResults
import tellalio.InstitutionRowsContent
import keys.ItemKeyLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import lazylist.LazyLayoutScope
import app.model2.Pool
import node.NodeDrawScope
import node.NodeUtils
import offsets.OffsetPacking
import platform.CompositionLocals
import platform.ViewConfig
import popup.PopupProperties
import popup.PopupWindowLayout
import resultcallbacks.ResultCallbackLambda
import runtime.DisposableScope
import runtime.WritableState
import state.StateHolder
import text.TextRange
import textfield.ImeOptions
import textfield.OffsetMapping
import textfield.TextFieldState
import textinput.CursorAnimationState
import textinput.TextInputAdapter
import textinput.TextInputSession
import app.tournament.MessageDialogFragment as ExportDialogFragment
import app.tournament.ReorderableListFragment
import unit.LayoutDirection
import app.util2.CollectionUtils

// One-argument callback whose behaviour is chosen by [kind].
class MultiLambda(
  val secondArg: Any?,
  val thirdArg: Any?,
  val firstArg: Any?,
  val fourthArg: Any?,
  val fifthArg: Any?,
  val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * Maps value to firstArg, adapter to secondArg and imeOptions to thirdArg, puts the two
   * callbacks fourth and fifth, and fixes kind 1, matching the casts in that branch.
   */
  constructor(value: TextFieldState, adapter: TextInputAdapter, imeOptions: ImeOptions, onEditCommand: EditCommandCallback, onImeAction: BadgeTaskCallback) : this(adapter,
      imeOptions, value, onEditCommand, onImeAction, 1)

  override fun invoke(o: Any?): Any? = when (kind) {
      // Draws the node's own content first so the cursor is painted on top, and skips the line
      // entirely while the blink alpha is zero.
      0 -> {
        val drawScope = o as NodeDrawScope
        drawScope.drawContent()
        val alpha = (secondArg as CursorAnimationState).cursorAlpha.floatValue
        if (alpha != 0.0f) {
          val value = firstArg as TextFieldState
          // Takes the upper 32 bits of the packed selection as the cursor offset; for example, a
          // packed value of (5 shl 32) or 9 gives 5.
          val selectionStart = (value.selection shr 32).toInt()
          val transformedOffset = (thirdArg as OffsetMapping).originalToTransformed(selectionStart)
          val layoutResult = (fourthArg as CoreTextFieldState).layoutResult
          // Until a layout result exists, the cursor is placed at an empty rectangle at the
          // origin.
          val cursorRect = if (layoutResult != null) {
            layoutResult.value.getCursorRect(transformedOffset)
          } else {
            Rect(0.0f, 0.0f, 0.0f, 0.0f)
          }
          val cursorWidth = drawScope.toPx(CursorDefaults.thickness)
          // Example: with a 2px stroke, halfWidth is 1; on a 100px-wide canvas a rect left of 99.5
          // becomes 100.5 and is clamped to 99, and a left of -3 becomes -2 and is raised to 1.
          val halfWidth = cursorWidth / 2
          // Keeps the whole cursor stroke inside the drawing area.
          val cursorX = (cursorRect.left + halfWidth).coerceAtMost(Size.widthOf(drawScope.canvasScope.size()) - halfWidth).coerceAtLeast(halfWidth)
          val start = OffsetPacking.offsetOf(cursorX, cursorRect.top)
          val end = OffsetPacking.offsetOf(cursorX, cursorRect.bottom)
          DrawScopeDefaults.drawLine(drawScope, fifthArg as Brush, start, end, cursorWidth, alpha, 432)
        }
        Unit
      }
      // Copies the field value, IME options and both callbacks into the session; when the adapter
      // has no input node, coreState, selectionManager and viewConfiguration are all set to null.
      1 -> {
        val session = o as TextInputSession
        val node = (secondArg as TextInputAdapter).inputNode
        session.value = firstArg as TextFieldState
        session.imeOptions = thirdArg as ImeOptions
        session.onEditCommand = fourthArg as EditCommandCallback
        session.onImeAction = fifthArg as BadgeTaskCallback
        session.coreState = node?.coreState
        session.selectionManager = node?.selectionManager
        session.viewConfiguration = node?.let { NodeUtils.currentValueOf(it, CompositionLocals.localViewConfiguration) as ViewConfig }
        Unit
      }
      // With results, emits a header, then one row per item keyed by ItemKeyLambda, then a footer;
      // without results, it emits only the placeholder header and body.
      2 -> {
        val scope = o as LazyLayoutScope
        val results = (secondArg as StateHolder).current() as InstitutionResults?
        if (results != null) {
          val header = IndexedContentLambda(results, 10)
          LazyLayoutScope.item(scope, null, ComposableLambda(-1260574701, header, true), 3)
          val items = results.items
          val size = items.size
          val keys = ItemKeyLambda(2, items)
          val dispatcher = fourthArg as ActionDispatcher
          val query = thirdArg as String
          val stateHolder = firstArg as StateHolder
          val rows = InstitutionRowsContent(items, query, stateHolder, dispatcher)
          scope.items(size, null, keys, ComposableLambda(-632812321, rows, true))
          val callbacks = fifthArg as PickerCallbacks
          val footer = FooterContent(results, stateHolder, callbacks, 1)
          LazyLayoutScope.item(scope, null, ComposableLambda(-153874116, footer, true), 3)
        } else {
          LazyLayoutScope.item(scope, null, InstitutionComposables.placeholderHeader, 3)
          LazyLayoutScope.simpleItem(scope, InstitutionComposables.placeholderBody)
        }
        Unit
      }
      // Once the current validation is complete, any longer proposal is rejected, while shorter or
      // equal-length text is accepted. Example: with "1234" complete, "12345" is rejected, so
      // neither the selection nor the validator is touched; "123" is accepted, its selection is
      // stored, and the callback runs only if the validator returns a non-null result.
      3 -> {
        val newValue = o as TextFieldState
        val proposedValue = newValue.annotatedString.text
        val validation = (firstArg as WritableState).value as ValidationState
        val currentState = fourthArg as WritableState
        val currentValue = currentState.value as String
        var accepted = true
        if (validation.isComplete() && proposedValue.length > currentValue.length) {
          accepted = false
        }
        if (proposedValue == currentState.value || accepted) {
          val selection = newValue.selection
          val range = TextRange(selection)
          (fifthArg as WritableState).value = range
        }
        if (accepted) {
          val nextValidation = (secondArg as FieldValidator).getValidation(proposedValue)
          if (nextValidation != null) {
            (thirdArg as Function1<Any?, Any?>).invoke(nextValidation)
          }
        }
        Unit
      }
      // Registers a launcher under the key firstArg that delivers results into resultState through
      // ResultCallbackLambda, stores it in the holder, and returns a DisposeLambda over that
      // holder as this effect's result.
      4 -> {
        val effectScope = o as DisposableScope
        val resultState = fifthArg as WritableState
        val callback = ResultCallbackLambda(resultState, 5)
        val contract = fourthArg as PickerContract
        val launcher = (thirdArg as ActivityResultRegistry).register(firstArg as String, contract, callback)
        val holder = secondArg as LauncherHolder
        holder.launcher = launcher
        DisposeLambda(holder, 5)
      }
      // Adds the popup to the window manager before applying its parameters, and returns a
      // DisposeLambda for the same popup.
      5 -> {
        val effectScope = o as DisposableScope
        val popup = secondArg as PopupWindowLayout
        popup.windowManager.addView(popup, popup.layoutParams)
        val tag = fourthArg as String
        val layoutDirection = fifthArg as LayoutDirection
        popup.updateParameters(thirdArg as Function0<*>, firstArg as PopupProperties, tag, layoutDirection)
        DisposeLambda(popup, 9)
      }
        // Dismisses the dialog before looking at the result, so it closes even when there is
        // nothing to export.
        6 -> {
          @Suppress("UNCHECKED_CAST")
          val resultData = o as Map<String, Any?>
          (secondArg as ExportDialogFragment).dismiss()
          val result = resultData["result"]
          val data = result as? String
          // Export runs only when the "result" entry is a String; an event without a title is
          // exported with an empty name.
          if (data != null) {
            val event =
              (thirdArg as EventUi).event
            val eventName = event?.displayTitle ?: ""
            DataExporter.export(
              "Participant-Data",
              eventName,
              data,
              firstArg as Context,
              fourthArg as Function1<*, *>,
              fifthArg as Function1<*, *>
            )
          }
          Unit
        }
      else -> {
        val teamNames = o as List<*>
        val iterator = (secondArg as List<*>).iterator()
        val immovableIds = fourthArg as ArrayList<Any?>
        val labels = firstArg as ArrayList<Any?>
        val ids = thirdArg as ArrayList<Any?>
        var offset = 0
        while (iterator.hasNext()) {
          val pool = iterator.next() as Pool
          val poolId = "pool_" + pool.id
          ids.add(poolId)
          labels.add("/////  " + pool.name)
          immovableIds.add(poolId)
          val end = offset + pool.teamEntryIds.size
          val entryIds = pool.teamEntryIds as Iterable<*>
          // The size hint only presizes the list; each entry is converted through Number.toInt
          // before being turned into a string.
          val entryStrings = ArrayList<String>(CollectionUtils.collectionSizeOrDefault(entryIds, 10))
          for (number in entryIds) {
            entryStrings.add((number as Number).toInt().toString())
          }
          ids.addAll(entryStrings)
          labels.addAll(teamNames.subList(offset, end))
          offset += pool.teamEntryIds.size
        }
        val fragment = fifthArg as ReorderableListFragment
        fragment.immovableIds = immovableIds as List<String>
        fragment.updateItems(ids as List<String>, labels as ArrayList<String>)
        Unit
      }
    }
}
