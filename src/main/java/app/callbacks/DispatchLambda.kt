/*
 * Implements a one-argument function whose body is one of thirty branches chosen by kind, with
 * owner as the captured object and p1 as the argument; each branch casts both to the types it
 * needs. Many branches return Unit and serve as callbacks. Others compute a value, such as a
 * filtered list, a clamped scroll delta, a state copy or a validation error. The class keeps no
 * state beyond owner and kind, so every effect lands on owner or p1, for example removing a
 * connection from a dispatcher, updating a flow or unregistering a file.
 */
package app.callbacks

import android.content.Intent
import android.os.CancellationSignal
import app.analytics.AnalyticsEvent
import app.util2.CollectionUtils
import app.util2.ListUtils2
import app.compose.ContentLambda
import app.firebase.FirestoreProvider
import app.draw.DrawBlock
import app.elements.FieldError
import app.elements.FieldIdentifier
import app.elements.FormField
import app.elements.IconConfig
import app.elements.RequiredCheck
import app.elements.TextFormField
import app.elements.TrailingIcon
import app.fields.FieldKind
import app.fields.PlacesAddressType
import app.flow.FlowState
import app.format.ByteFormatter
import app.forms.FieldEntry
import app.graphics.DrawCanvas
import app.graphics.TransformMatrix
import app.holder.EventHolder
import app.input.ConnectionWrapper
import app.input.TextCommand
import app.json.TreeEncoder
import app.launch.LaunchTarget
import app.launch.LauncherHolder
import app.layout.LayoutNodeUtils
import app.layout.TransformNode
import app.ui2.LazyListOffsets
import app.lazylayout.LazyScope
import app.payments.HostScreen
import app.payments.PrefixEntry
import app.result.ActivityOutcome
import app.runtime.ComposableBlock
import app.savelink.SaveLinkModel
import app.scope.ScopeBlock
import app.screen.ScreenDetails
import app.screen.ScreenState
import app.selection.HandleInfo
import app.selection.HandlePosition
import app.selection.SelectionKeys
import app.semantics.IntValueHolder
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.serial.AnnotatedSerializer
import app.serial.GeneratedDescriptor
import app.serial.TripleSerializerHolder
import app.sheet.SheetContent
import app.sheet.SheetModel
import app.state.Fields
import app.state.FormState
import app.state.FormState2
import app.state.PrefixLookup
import app.state.RegionState
import app.state.ResultHandler
import app.state.ViewModelState
import app.store.FailedState
import app.store.FileStore
import app.text.StringUtils
import app.ui.tasks.TaskInvoker
import app.text.TextInputDelegate
import app.textfield.HandleKind
import app.textfield.ScrollOffsetState
import app.textfield.TextFieldLambda
import app.units.ScreenDensity
import app.viewstate.ViewEvent
import app.viewstate.ViewState
import kotlinx.serialization.json.JsonElement
import kotlin.jvm.internal.Lambda

/** One-argument function whose behaviour is chosen by [kind]; [owner] is the captured value. */
class DispatchLambda(val owner: Any, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val connection = p1 as ConnectionWrapper
        val pending = connection.delegate
        // A pending delegate is closed and cleared before the connection is removed from the
        // dispatcher.
        if (pending != null) {
          connection.closeDelegate(pending)
          connection.delegate = null
        }
        val dispatcher = owner as Dispatcher2
        val list = dispatcher.connections
        val count = list.size
        var found = -1
        // Linear search using equals for the first matching index; found stays -1 when the list is
        // empty or lacks the connection.
        if (count > 0) {
          val items = list.content
          var i = 0
          do {
            if (items[i] == connection) {
              found = i
              break
            }
          } while (++i < count)
        }
        val list2 = dispatcher.connections
        if (found >= 0) {
          list2.removeAt(found)
        }
        // onEmpty fires whenever the list is empty afterwards, even if the connection was never in
        // it.
        if (list2.isEmpty()) {
          dispatcher.onEmpty.invoke()
        }
        return Unit
      }
      1 -> {
        val canvas = p1 as DrawCanvas
        (owner as DrawBlock).invoke(canvas, null)
        return Unit
      }
      2 -> {
        val text = ByteFormatter.format((p1 as Number).toByte())
        (owner as StringBuilder).append(text)
        return Unit
      }
      3 -> {
        val entry = p1 as FieldEntry
        val field = (owner as FormState).identifier
        return FirestoreProvider.wrap(Pair(field, entry))
      }
      4 -> {
        val text = p1 as String
        val entries = (owner as PrefixLookup).entries
        val list = ArrayList<PrefixEntry>()
        // Keeps entries for which StringUtils.startsWith(text, prefix, false) holds, in the order
        // of entries, then maps them to their values; the result is what ListUtils2.first gives
        // for that list.
        for (item in (entries as Iterable<*>)) {
          if (StringUtils.startsWith(text, (item as PrefixEntry).prefix, false)) {
            list.add(item)
          }
        }
        val values = ArrayList<String>(CollectionUtils.sizeOrDefault(list, 10))
        for (entry in list) {
          values.add(entry.value)
        }
        return ListUtils2.first(values) as String?
      }
      5 -> {
        val country = p1 as String?
        val ordinal = (owner as RegionState).region.ordinal
        val result: Set<Any?>
        // Region ordinal 0 filters by country, 1 allows every field code and 2 allows none; any
        // other ordinal throws NoWhenBranchMatchedException.
        if (ordinal != 0) {
          if (ordinal != 1) {
            if (ordinal != 2) {
              throw NoWhenBranchMatchedException()
            }
            result = emptySet()
          } else {
            val all = Fields.all
            val list = ArrayList<String>(CollectionUtils.sizeOrDefault(all, 10))
            for (n in all) {
              list.add((n as FieldKind).code)
            }
            result = ListUtils2.toSet(list)
          }
        } else {
          if (country != null) {
            // The hash switch only pre-filters and the equals check decides, so only exactly "CA",
            // "GB" or "US" match.
            val matches = when (country.hashCode()) {
              2142 -> country == "CA"
              2267 -> country == "GB"
              2718 -> country == "US"
              else -> false
            }
            // For those countries both PostalCode and Name are left out, while any other country
            // or a null one drops only Name. Example: "GB" omits two kinds, "FR" omits one.
            if (matches) {
              val all = Fields.all
              val list = ArrayList<FieldKind>()
              for (item in all) {
                if (item != FieldKind.PostalCode && item != FieldKind.Name) {
                  list.add(item)
                }
              }
              val codes = ArrayList<String>(CollectionUtils.sizeOrDefault(list, 10))
              for (n in list) {
                codes.add(n.code)
              }
              return ListUtils2.toSet(codes)
            }
          }
          val all = Fields.all
          val list = ArrayList<FieldKind>()
          for (item in all) {
            if (item == FieldKind.Name) {
              continue
            }
            list.add(item as FieldKind)
          }
          val codes = ArrayList<String>(CollectionUtils.sizeOrDefault(list, 10))
          for (n in list) {
            codes.add(n.code)
          }
          result = ListUtils2.toSet(codes)
        }
        return result
      }
      6 -> {
        val text = p1 as String
        (owner as ViewModelState).delegate.javaClass
        return text
      }
      7 -> {
        val entry = p1 as FieldEntry
        val field = (owner as FormState2).identifier
        return FirestoreProvider.wrap(Pair(field, entry))
      }
      8 -> {
        val outcome = p1 as ActivityOutcome
        val data: Intent? = outcome.data
        // Results without data are ignored.
        if (data != null) {
          (owner as ResultHandler).invoke(data)
        }
        return Unit
      }
      9 -> {
        val scope = p1 as ScopeBlock
        val list = (owner as AnnotatedSerializer).annotations as List<Annotation>
        scope.annotations = list
        return Unit
      }
      10 -> {
        val intValue = (p1 as Number).toInt()
        val descriptor = owner as GeneratedDescriptor
        // Builds "name: display name" for the element at that index; an index outside the names
        // throws.
        return descriptor.names[intValue] + ": " + descriptor.descriptorAt(intValue).displayName()
      }
      11 -> {
        val scope = p1 as ScopeBlock
        val serializers = owner as TripleSerializerHolder
        // Elements are declared in this order: first, second, third.
        scope.element("first", serializers.firstSerializer.descriptor)
        scope.element("second", serializers.secondSerializer.descriptor)
        scope.element("third", serializers.thirdSerializer.descriptor)
        return Unit
      }
      12 -> {
        (p1 as SemanticsReceiver).set(
          SelectionKeys.HANDLE_INFO,
          HandleInfo(HandleKind.Cursor, (owner as HandlePosition).position(), 2, true)
        )
        return Unit
      }
      13 -> {
        val childNode = (p1 as TransformMatrix).values
        val node = owner as TransformNode
        if (node.isAttached()) {
          LayoutNodeUtils.ownerOf(node).applyTransform(node, childNode)
        }
        return Unit
      }
      14 -> {
        var floatValue = (p1 as Number).toFloat()
        val state = owner as ScrollOffsetState
        // Clamps the delta so the offset stays within 0..max. Example: offset 5, max 10, delta 8
        // gives target 13, so the delta becomes 5 and the offset 10. With delta -7 the target is
        // -2, so the delta becomes -5 and the offset 0.
        val target = state.offset.value + floatValue
        val max = state.maxOffset
        val limit = max.value
        val offset = state.offset
        // Clamp the delta so the offset stays within 0..max.
        if (target > limit) {
          floatValue = max.value - offset.value
        } else if (target < 0.0f) {
          floatValue = -offset.value
        }
        offset.value = offset.value + floatValue
        // Returns the delta actually applied, which can be smaller in size than the one requested.
        return floatValue
      }
      15 -> {
        (owner as TaskInvoker).invoke()
        return Unit
      }
      16 -> {
        val state = p1 as ScreenState
        // The mask keeps every other property of the copy unchanged.
        return ScreenState.copyWith(state, null, owner as ScreenDetails, -6291457)
      }
      17 -> {
        val node = p1 as JsonElement
        val encoder = owner as TreeEncoder
        // The element is stored under the last tag in encoder.tags.
        encoder.putElement(ListUtils2.last(encoder.tags) as String, node)
        return Unit
      }
      18 -> {
        val command = p1 as TextCommand
        (owner as TextInputDelegate).onCommand(command)
        return Unit
      }
      19 -> {
        // Only a non-null Throwable cancels the signal; null returns without cancelling.
        if (p1 as Throwable? != null) {
          (owner as CancellationSignal).cancel()
        }
        return Unit
      }
      20 -> {
        val error = p1 as Throwable?
        if (error != null) {
          val flow = (owner as FileStore).stateFlow
          val failed = FailedState(error)
          flow.javaClass
          flow.updateState(null, failed)
        }
        val lock = FileStore.LOCK
        val store = owner as FileStore
        // The entry keyed by the file's absolute path is removed under LOCK whether or not an
        // error occurred.
        synchronized(lock) {
          val files = FileStore.ACTIVE_FILES
          val key = store.file().absolutePath
          files.remove(key)
        }
        return Unit
      }
      21 -> {
        val state = p1 as ViewState
        return state.copy(EventHolder(owner as ViewEvent))
      }
      22 -> {
        SemanticsSetters.setValue(p1 as SemanticsReceiver, (owner as IntValueHolder).value)
        return Unit
      }
      23 -> {
        val values = p1 as MutableList<Float>
        val offset = (owner as LazyListOffsets).invoke()
        values.add(offset as Float)
        // Returns true after adding the offset.
        return true
      }
      24 -> {
        (p1 as Number).toFloat()
        return (owner as ScreenDensity).toPixels(androidx.compose.material.a_2.a)
      }
      25 -> {
        val scope = p1 as LazyScope
        // The fixed first item is added before the model-driven content item, so the items appear
        // in that order.
        LazyScope.addItem(scope, null, SheetContent.FIRST_ITEM, 3)
        val content = ContentLambda(owner as SheetModel, 13)
        LazyScope.addItem(scope, null, ComposableBlock(1192797206, content, true), 3)
        return Unit
      }
      26 -> {
        val model = owner as SaveLinkModel
        model.javaClass
        model.analyticsExecutor.execute(AnalyticsEvent("click.save_to_link", SaveLinkModel.EVENT_PARAMS))
        return Unit
      }
      27 -> {
        val host = p1 as HostScreen
        val launcher = (owner as LauncherHolder).launcher
        // A stored launcher takes precedence over the host screen.
        return if (launcher != null) {
          LaunchTarget(launcher)
        } else {
          LaunchTarget(host)
        }
      }
      28 -> {
        val countryCode = p1 as String?
        val element = owner as com.stripe.android.uicore.elements.a_2
        if (countryCode != null) {
          element.j.c.s.l(countryCode)
        }
        val registry = element.l
        // A non-null code selects that country's fields and a null code selects the defaults; a
        // code with no entry yields an empty list.
        val found: Any? = if (countryCode != null) {
          (registry.byCountry as LinkedHashMap<*, *>)[countryCode] as List<*>?
        } else {
          registry.defaults as ArrayList<*>
        }
        val fields = (found ?: emptyList<Any>()) as Iterable<FormField>
        for (field in fields) {
          val addressType = element.c
          val placesAvailable = element.d
          val identifier = field.identifier()
          // Only the places field has its trailing icon recomputed. The icon goes back to null
          // when places is not supported for this country, so an icon left from an earlier country
          // is cleared.
          if (identifier == FieldIdentifier.PLACES_FIELD) {
            var icon: TrailingIcon? = null
            val textField = field as? TextFormField
            val controller = textField?.controller
            val config = controller?.config
            val iconConfig = config as? IconConfig
            if (iconConfig != null) {
              val placesType = addressType as? PlacesAddressType
              if (placesType?.supportsPlaces(countryCode, placesAvailable) == true) {
                icon = TrailingIcon(2131231378, 2131952164, true, TextFieldLambda(addressType, 19))
              }
              (iconConfig.trailingIcon as FlowState).setValue(icon)
            }
          }
          // Every field, places or not, then gets applyValues with element.b.
          field.applyValues(element.b)
        }
        return fields as List<*>
      }
      else -> {
        val checked = p1 as Boolean
        // An error results only when p1 is false and owner requires a check; otherwise null is
        // returned.
        return if (!checked && (owner as RequiredCheck).required) {
          FieldError(2131952269, null)
        } else {
          null
        }
      }
    }
  }
}
