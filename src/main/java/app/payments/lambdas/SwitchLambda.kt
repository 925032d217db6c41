/*
 * Runs a zero-argument callback whose invoke casts target to the type required by kind and
 * performs one small action. The return value depends on the branch: Unit for plain side effects,
 * true after a text node is refreshed, or a newly built or looked-up object such as a packed size,
 * an input connection, a file, a parsed map or a preference value. Each branch uses only target,
 * so one instance carries exactly one piece of state. A target whose type does not match its kind
 * fails at the cast.
 */
package app.payments.lambdas

import app.payments.actions.DispatchLambda
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.work.impl.WorkDatabase
import components.ClickableItem
import components.OptionalAction
import config.SettingsProvider
import contextmenu.ClosedStatus
import app.compose.ContextMenuState
import coroutines.CompletableResult
import datastore.FileDataStore
import dimensions.SizePacking
import app.dordevik.flow.ViewModelCallbackReference
import foundation.Orientation
import geometry.Offset
import java.io.File
import kotlin.jvm.internal.Lambda
import material.MaterialDefaults
import material.MaterialLambda
import material.PendingItemsState
import material.SwipeableStateHolder
import modifiers.DrawNode
import modifiers.ToggleNode
import node.NodeUtils
import org.json.JSONObject
import prefs.DefaultPrefsRepository
import providers.LazyValueSource
import results.ResultHolder
import runnables.DelayedRunnable
import runtime.ReadableState
import selection.SelectionMagnifier
import strings.StringHelpersKt
import app.tagged.TaggedHolder
import app.ui.tasks.TaskInvoker
import textinput.InputMethodManagerHolder
import textinput.TextInputSession
import textnodes.AnnotatedTextNode
import textnodes.SimpleTextNode
import unit.Density
import unit.PackedSize
import unit.SizeSpec
import app.util2.CollectionUtils
import app.util2.CollectionUtils2
import app.fenvotro.MapUtils
import visibility.VisibilityState
import work.SchedulerRunner
import work.WorkManagerHandle

// Runs one of several small deferred actions on [target], chosen by [kind].
class SwitchLambda(
  val target: Any?,
  val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    return when (kind) {
      // Closes the context menu by writing the closed status into its status state.
      0 -> {
        val closed = ClosedStatus.INSTANCE
        (target as ContextMenuState).statusState.value = closed
        Unit
      }
      1 -> (target as CoreTextFieldState).layoutResult()
      2 -> TextFieldScrollerPosition(target as Orientation, 0.0f)
      3 -> {
        // Packs width and height into a single value wrapped as a PackedSize.
        val spec = target as SizeSpec
        PackedSize(SizePacking.pack(spec.width, spec.height))
      }
      4 -> (target as LazyValueSource).create()
      // "input_method" is the system service name for the input method manager, looked up through
      // the context of the holder's view.
      5 -> (((target as InputMethodManagerHolder).view as View).context.getSystemService("input_method")) as InputMethodManager
      // The false flag marks the connection as not a full editor.
      6 -> BaseInputConnection((target as TextInputSession).view, false)
      7 -> {
        (target as ViewModelCallbackReference).invoke("stripe://data-access-notice")
        Unit
      }
      // Clears the substitution, then invalidates semantics, measurement and draw so the original
      // text is shown again, and reports true.
      8 -> {
        val node = target as AnnotatedTextNode
        node.textSubstitution = null
        NodeUtils.invalidateSemantics(node)
        NodeUtils.invalidateMeasurement(node)
        NodeUtils.invalidateDraw(node)
        true
      }
      9 -> {
        val node = target as SimpleTextNode
        node.textSubstitution = null
        NodeUtils.invalidateSemantics(node)
        NodeUtils.invalidateMeasurement(node)
        NodeUtils.invalidateDraw(node)
        true
      }
      // Claims the file's absolute path in the shared set of active paths, and throws if another
      // store already holds that path. The check and the add sit inside one synchronized block, so
      // two concurrent callers cannot both pass the check.
      10 -> {
      val file = (target as FileDataStore).produceFile.invoke() as File
      val absolutePath = file.absolutePath
      synchronized(FileDataStore.activeFilesLock) {
        val activeFiles = FileDataStore.activeFiles
        if (activeFiles.contains(absolutePath)) {
          val message = "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
          throw IllegalStateException(message.toString())
        } else {
          activeFiles.add(absolutePath)
        }
      }
      file
    }
      // Returns a new Offset carrying the same packed value as the one held in the state.
      11 -> {
        val converter = SelectionMagnifier.offsetConverter
        Offset(((target as ReadableState<*>).value as Offset).packedValue)
      }
      12 -> SwipeableStateHolder.densityOf(target as SwipeableStateHolder).toPx(MaterialDefaults.thresholdDistance)
      13 -> (target as Density).toPx(androidx.compose.material.a_2.b)
      // Does nothing unless current is set; otherwise it removes matching items and invalidates
      // the recompose scope, but only when that scope and its owner both exist.
      14 -> {
      val state = target as PendingItemsState
      if (state.current != null) {
        CollectionUtils2.removeAll(state.items, MaterialLambda(1, 7))
        val scope = state.recomposeScope
        if (scope != null) {
          val owner = scope.owner
          if (owner != null) {
            owner.invalidate(scope, null)
          }
        }
      }
      Unit
    }
      // Requires the file name to end in "preferences_pb": "settings.preferences_pb" passes,
      // "settings.pb" throws, and a name with no dot yields the empty default and also throws.
      15 -> {
        val file = (target as DispatchLambda).invoke() as File
        val name = file.name
        if (StringHelpersKt.substringAfterLastDot(name, "") != "preferences_pb") {
          val message = "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
          throw IllegalStateException(message.toString())
        }
        file
      }
      16 -> {
        (target as TaskInvoker).invoke()
        Unit
      }
      17 -> (target as CompletableResult).complete(Unit)
      18 -> (target as ResultHolder).result
      19 -> {
        (target as ClickableItem).onClick().invoke()
        Unit
      }
      20 -> {
        (target as OptionalAction).onAction?.invoke()
        Unit
      }
      // Flips the stored Boolean, so each call toggles it once.
      21 -> {
        val node = target as ToggleNode
        node.toggled.setValue(!(node.toggled.getValue() as Boolean))
        Unit
      }
      22 -> NodeUtils.invalidateDraw(target as DrawNode)
      23 -> (target as EmojiPickerView).emojiPickerItems
      // Parses the stored string into "key=value" pairs separated by "|", returning an empty map
      // when the preference is absent. An entry that does not split into exactly two parts becomes
      // an empty key with an empty value, and later duplicate keys overwrite earlier ones.
      // Example: "a=1|b=2" gives {a=1, b=2}, and "a=1|x" gives {a=1, ""=""}.
      24 -> {
        val string = (target as TaggedHolder).primary.let {
          val sharedPreferences = it as SharedPreferences
          sharedPreferences
        }.getString("pref_key_sticky_variant", null)
        val map: Map<String, String> = if (string != null) {
          val delimiters = arrayOf<String>("|")
          val iterable = StringHelpersKt.split(string, delimiters, 0, 6)
          val capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10))
          // The initial capacity is never below 16, however few entries there are.
          val initialCapacity = if (capacity < 16) 16 else capacity
          val entries = LinkedHashMap<String, String>(initialCapacity)
          for (entry in iterable) {
            val list = StringHelpersKt.split(entry, arrayOf("="), 2, 2)
            val pair = if (list.size == 2) Pair(list[0], list[1]) else Pair("", "")
            entries.put(pair.first, pair.second)
          }
          entries.toMutableMap()
        } else {
          LinkedHashMap()
        }
        map
      }
      // Runs the DelayedRunnable inside a database transaction, and only after that schedules work
      // with the handle's configuration, database and schedulers.
      25 -> {
      val handle = target as WorkManagerHandle
      val database: WorkDatabase = handle.workDatabase
      database.runInTransaction(DelayedRunnable(7, database, handle))
      SchedulerRunner.schedule(handle.configuration, handle.workDatabase, handle.schedulers)
      Unit
    }
      26 -> (target as VisibilityState).visible.getValue() as Boolean
      // Returns -1 when the object has no "timestamp" field.
      27 -> (target as JSONObject).optLong("timestamp", -1L)
      // Mode 0 is the private file mode for the "DefaultPrefsRepository" preferences file.
      28 -> (target as DefaultPrefsRepository).context.getSharedPreferences("DefaultPrefsRepository", 0)
      else -> (target as SettingsProvider).settings().value()
    }
  }
}
