/*
 * Packs many small actions into one zero-argument function: kind picks a branch, and first and
 * second are cast to whatever that branch needs, so a mismatched pair fails with a
 * ClassCastException. Branches include hiding popups before running a follow-up, forwarding a
 * payment selection and finishing its view model, swapping a list state atomically, debouncing
 * clicks, loading next-action handlers by reflection with analytics on failure, building a
 * datastore file path, binding the shipping form views, snapping an anchored state, scheduling
 * work and walking a packed set. Most branches return Unit; some return what they build, such as a
 * File, a map, a Boolean or a view holder.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE")

package app.payments.actions

import analytics.AnalyticsClient
import anchors.AnchoredState
import android.content.Context
import android.view.LayoutInflater
import androidx.work.impl.WorkDatabase
import bindings.ShippingFormViews
import app.client.ActionDispatcher
import checkout.CheckoutViewModel
import checkout.ItemKind
import checkout.Player
import checkout.PlayerTask
import checkout.ResultHandler
import clicks.ClickDebouncer
import collection.ElementSet
import collection.MutableElementSet
import app.util2.CollectionUtils as CollectionSizes
import collections.EmptyMaps
import collections.ListOps
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import coroutines.DispatcherPool
import coroutines.Launchers
import datastore.StoreSpec
import drawer.AnchorHolder
import drawer.CloseDrawerTask
import drawer.DrawerHolder
import drawer.DrawerPosition
import app.compose2.IconSource
import errors.AppException
import events.PaymentEventFactory
import flows.MutableFlow
import flows.ScreenConfig
import hosts.LauncherState
import intents.SelectionIntent
import items.BracketActivityCallback
import items.ItemViewState
import items.ValueCallback
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Lambda
import labels.ComposeLabel
import lambdas.ContextLambda
import lambdas.SwitchLambda
import app.launcher.bankaccount.FunctionWrapper
import app.launcher.bankaccount.InstantDebitsLauncherHolder
import listeners.SelectionListener
import lists.ItemListState
import lists.ListItem
import lists.Placeholder
import logging.Loggers
import navhost.RouteController
import navigation.NavEntry
import navigation.NavState
import polling.PollingController
import polling.PollingState
import polling.PollingStatus
import popups.PopupState
import registry.RegistrySettings
import reporting.ErrorEvent
import reporting.ErrorParams
import analytics.HttpRequest
import results.FailedContent
import routes.ContactCallback
import runnables.TaskRunnable
import runtime.CompositionTracker
import runtime.MutableFloatValue
import app.state.MutableValue
import runtime.SnackbarConfig
import launch.LaunchScope
import selection.PaymentSelection
import selection.SavedSelection
import sheets.SheetNavigator
import text.Templates
import app.ui.TaskLambda
import viewmodels.IntentViewModel
import viewmodels.LaunchTask
import app.views.ViewLookup
import androidx.work.impl.Schedulers as SchedulerRunner
import work.ThrowableMapper
import work.WorkManagerCore

/**
 * Runs one of several unrelated actions, chosen by [kind], on the two captured values.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 23: second is a shown flag that is set to false before the function runs.
     */
    constructor(function: Function0<*>, shown: MutableValue<Any?>) : this(23, function, shown)

    /**
     * Kind 17: applies transform to the config's value and returns the value held by the config it
     * produces.
     */
    constructor(transform: Function1<*, *>, config: ScreenConfig<*>) : this(17, transform, config)

    /**
     * Kind 27: marks the transition to entry as complete on state.
     */
    constructor(state: NavState, entry: NavEntry, flag: Boolean) : this(27, state, entry)

    /**
     * Each branch casts first and second to its own types; kinds without a branch of their own
     * fall to else, which pops the route controller's back stack to second.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 and 5 behave the same way: the failed content's error is handed to the
        // dispatcher.
        0 -> {
            val error = (second as FailedContent).error
            (first as ActionDispatcher).invoke(error)
            Unit
        }

        16 -> {
            // Kinds 16 and 15 hide the popup first, so it is already hidden when the task or
            // snackbar config runs.
            PopupState.hide(first as PopupState)
            (second as TaskLambda).invoke()
            Unit
        }

        15 -> {
            PopupState.hide(first as PopupState)
            (second as SnackbarConfig).invoke()
            Unit
        }

        11 -> {
            // Kinds 11 and 10 read the current selection from the view model's flow, report it to
            // the listener and only then finish; a null selection fails the non-null cast.
            val viewModel = second as CheckoutViewModel
            val value = (viewModel.selectionHolder.flow as MutableFlow<Any?>).value as PaymentSelection
            (first as SelectionListener).onSelected(value)
            viewModel.finish()
            Unit
        }

        10 -> {
            val viewModel = second as ItemKind
            val value = (viewModel.selectionHolder.flow as MutableFlow<Any?>).value as PaymentSelection
            (first as SelectionListener).onSelected(value)
            viewModel.finish()
            Unit
        }

        22 -> {
            // Retries until the list is swapped atomically without the placeholder and with the new item.
            do {
                // The list is read fresh on each pass, so compareAndSet compares against exactly
                // the instance that was read; if another writer replaced it in between, the loop
                // rebuilds from the newer list.
                val items = (first as ItemListState).items
                val current = items.value
            } while (!items.compareAndSet(
                    current,
                    ListOps.plusElement(ListOps.minusElement(current as List<*>, Placeholder.instance), second as ListItem)
                )
            )
            Unit
        }

        23 -> {
            (second as MutableValue<Any?>).value = false
            (first as Function0<*>).invoke()
            Unit
        }

        // Kind 26 runs the wrapped action only when at least 500 ms have passed since the last
        // recorded click.
        26 -> {
            val action = SwitchLambda(second as Function0<*>, 10)
            val debouncer = first as ClickDebouncer
            if (System.currentTimeMillis() - debouncer.lastClickTime >= 500L) {
                action.invoke()
            }
            // The time is recorded even when the action was skipped, so clicks 300 ms apart run
            // only the first: 1000 runs, while 1300 and 1600 each see 300 ms since the previous
            // click and are skipped.
            debouncer.lastClickTime = System.currentTimeMillis()
            Unit
        }

        28 -> {
            // Kind 28 notifies the polling controller only when the polling state's status is
            // Failed; any other status does nothing.
            if (((second as MutableValue<Any?>).value as PollingState).status == PollingStatus.Failed) {
                ((first as PollingActivity).d.value as PollingController).onFailed()
            }
            Unit
        }

        // Kind 6 passes second, as an IconSource, to the one-argument function.
        6 -> {
            (first as Function1<Any?, Any?>).invoke(second as IconSource)
            Unit
        }

        13 -> {
            // Kind 13 works like kind 0, but the error goes to a ResultHandler.
            val error = (second as FailedContent).error
            (first as ResultHandler).invoke(error)
            Unit
        }

        // Kind 4 returns next-action handlers: the empty map unless the settings ask for them,
        // otherwise the map returned by get on the singleton's INSTANCE.
        4 -> {
            val includeHandlers = (first as RegistrySettings).includePaymentSheetHandlers
            var handlers: Map<Any?, Any?> = EmptyMaps.instance as Map<Any?, Any?>
            if (includeHandlers) {
                try {
                    // INSTANCE is read as a static field, hence the null receiver; a missing field
                    // or method, a failed invoke or a failed cast to Map throws and lands in the
                    // catch.
                    val instance = PaymentSheetNextActionHandlers::class.java.getDeclaredField("INSTANCE").get(null)
                    val loaded = instance.javaClass.getDeclaredMethod("get").invoke(instance)
                    handlers = loaded as Map<Any?, Any?>
                } catch (e: Exception) {
                    // On failure the handlers stay the empty map, and an authenticators-not-found
                    // error event goes out through a newly built analytics client on the IO
                    // dispatcher; second must be a Context only on this path.
                    val productUsage = emptySet<String>()
                    val context = second as Context
                    val applicationContext = context.applicationContext
                    val logger = Loggers.standard
                    val dispatcher = DispatcherPool.io
                    io.ktor.utils.io.z_2.n(dispatcher)
                    val analyticsClient = AnalyticsClient(logger, dispatcher)
                    val eventFactory = PaymentEventFactory(applicationContext, ContextLambda(applicationContext, 1), productUsage)
                    val event = ErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND
                    AppException.defaultCode
                    val exception = ThrowableMapper.toAppException(e)
                    val extraParams = handlers
                    // Error params come from the mapped exception when the mapping is non-null;
                    // otherwise the empty handlers map is used instead.
                    analyticsClient.track(
                        eventFactory.createEvent(
                            event,
                            (if (exception == null) handlers else ErrorParams.from(exception)) + extraParams
                        )
                    )
                }
            }
            // Returned whether loading succeeded or failed, so callers always get a map.
            handlers
        }

        // Kind 2 asks the anchored state's confirmChange whether moving to Closed is allowed and
        // launches a close task in the given scope only then; the branch returns true in both
        // cases.
        2 -> {
            val holder = first as DrawerHolder
            if ((holder.anchoredState.confirmChange as Function1<Any?, Any?>).invoke(DrawerPosition.Closed) as Boolean) {
                val task = CloseDrawerTask(holder, null)
                Launchers.launch(second as LaunchScope, null, null, task, 3)
            }
            true
        }

        3 -> {
            // Kind 3 returns the preferences DataStore file for the spec's name, e.g. a spec named
            // settings maps to filesDir/datastore/settings.preferences_pb; constructing the File
            // does not create it on disk.
            val context = first as Context
            val name = (second as StoreSpec).name
            val fileName = "$name.preferences_pb"
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        5 -> {
            val error = (second as FailedContent).error
            (first as ActionDispatcher).invoke(error)
            Unit
        }

        // Kind 21 inflates the shipping layout into the widget and binds its views; run gives the
        // branch a label, so the case where every view is found can return early.
        21 -> run {
            val inflater = LayoutInflater.from(first as Context)
            // A null widget fails here, with parent as the message, before anything is inflated.
            val widget = second as ShippingInfoWidget? ?: throw NullPointerException("parent")
            inflater.inflate(2131558670, widget)
            // Each lookup records its id so that a missing view can be named in the error.
            var missingId = 2131362180
            val countryLayout = ViewLookup.findChild(widget, 2131362180) as CountryTextInputLayout?
            if (countryLayout != null) {
                missingId = 2131362366
                val editText1 = ViewLookup.findChild(widget, 2131362366) as StripeEditText?
                if (editText1 != null) {
                    missingId = 2131362367
                    val editText2 = ViewLookup.findChild(widget, 2131362367) as StripeEditText?
                    if (editText2 != null) {
                        missingId = 2131362369
                        val editText3 = ViewLookup.findChild(widget, 2131362369) as StripeEditText?
                        if (editText3 != null) {
                            missingId = 2131362372
                            val editText4 = ViewLookup.findChild(widget, 2131362372) as StripeEditText?
                            if (editText4 != null) {
                                missingId = 2131362373
                                val editText5 = ViewLookup.findChild(widget, 2131362373) as StripeEditText?
                                if (editText5 != null) {
                                    missingId = 2131362375
                                    val editText6 = ViewLookup.findChild(widget, 2131362375) as StripeEditText?
                                    if (editText6 != null) {
                                        missingId = 2131362376
                                        val editText7 = ViewLookup.findChild(widget, 2131362376) as StripeEditText?
                                        if (editText7 != null) {
                                            missingId = 2131363385
                                            val inputLayout1 = ViewLookup.findChild(widget, 2131363385) as TextInputLayout?
                                            if (inputLayout1 != null) {
                                                missingId = 2131363386
                                                val inputLayout2 = ViewLookup.findChild(widget, 2131363386) as TextInputLayout?
                                                if (inputLayout2 != null) {
                                                    missingId = 2131363388
                                                    val inputLayout3 = ViewLookup.findChild(widget, 2131363388) as TextInputLayout?
                                                    if (inputLayout3 != null) {
                                                        missingId = 2131363391
                                                        val inputLayout4 = ViewLookup.findChild(widget, 2131363391) as TextInputLayout?
                                                        if (inputLayout4 != null) {
                                                            missingId = 2131363392
                                                            val inputLayout5 = ViewLookup.findChild(widget, 2131363392) as TextInputLayout?
                                                            if (inputLayout5 != null) {
                                                                missingId = 2131363394
                                                                val inputLayout6 = ViewLookup.findChild(widget, 2131363394) as TextInputLayout?
                                                                if (inputLayout6 != null) {
                                                                    missingId = 2131363395
                                                                    val inputLayout7 = ViewLookup.findChild(widget, 2131363395) as TextInputLayout?
                                                                    if (inputLayout7 != null) {
                                                                        // Reached only when all fifteen lookups return
                                                                        // non-null; the widget itself is the first field of
                                                                        // the holder.
                                                                        return@run ShippingFormViews(
                                                                            widget, countryLayout, editText1, editText2,
                                                                            editText3, editText4, editText5, editText6, editText7,
                                                                            inputLayout1, inputLayout2, inputLayout3, inputLayout4,
                                                                            inputLayout5, inputLayout6, inputLayout7
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each nested check stops at its first null, so missingId holds the id of the first
            // view not found, and the message names it by its resource name.
            throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(missingId))
        }

        1 -> {
            // Kind 1 snaps the anchored state to second: when positionOf gives a number, offset
            // moves there, velocity drops to zero and the drag target is cleared; on NaN those
            // stay untouched, but the current value changes either way.
            val state = first as AnchoredState
            val holder = state.owner as AnchorHolder
            val position = state.anchors().positionOf(second)
            if (!position.isNaN()) {
                val target = holder.state
                (target.offset as MutableFloatValue).setFloat(position)
                (target.velocity as MutableFloatValue).setFloat(0.0f)
                state.setDragTarget(null)
            }
            state.setCurrentValue(second)
            Unit
        }

        27 -> {
            (first as NavState).markTransitionComplete(second as NavEntry)
            Unit
        }

        17 -> {
            val value = (second as ScreenConfig<*>).value
            ((first as Function1<Any?, Any?>).invoke(value) as ScreenConfig<*>).value
        }

        // Kind 18 unwraps the value like kind 17 but returns the transform's result as is, without
        // unwrapping it.
        18 -> {
            val value = (second as ScreenConfig<*>).value
            (first as Function1<Any?, Any?>).invoke(value)
        }

        19 -> {
            // Kind 19 wraps each name in braces, e.g. [first, last] becomes {first}, {last}, and
            // fills the contact pattern with that list; a null name becomes {null}.
            val names = first as List<String?>
            val list = ArrayList<String>(CollectionSizes.sizeOrDefault(names, 10))
            for (name in names) {
                list.add("{$name}")
            }
            Templates.fill((second as ContactCallback).pattern, list)
        }

        7 -> {
            // Kind 7 runs a work-database transaction for the given id, then asks the schedulers
            // to schedule work; runInTransaction completes before scheduling starts, so scheduling
            // sees the committed change.
            val workManager = first as WorkManagerCore
            val database: WorkDatabase = workManager.workDatabase
            val id = second as UUID
            database.runInTransaction(TaskRunnable(6, workManager, id))
            SchedulerRunner.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
            Unit
        }

        20 -> {
            // Kind 20 pops the stored entry from the sheet navigator's state; a null stored entry
            // throws a NullPointerException through !!.
            val navigatorState = (first as SheetNavigator).navigatorState()
            val entry = (second as MutableValue<Any?>).value as NavEntry?
            navigatorState.pop(entry!!, false)
            Unit
        }

        24 -> {
            // Kind 24 copies the callback's fields into a new ItemViewState with second as its
            // label; the selection is kept only when it is a SavedSelection and becomes null
            // otherwise.
            val source = first as ValueCallback
            val enabled = source.enabled
            val selection = source.selection
            val savedSelection = selection as? SavedSelection
            val errorText = source.errorText
            val label = second as ComposeLabel
            val checked = source.checked
            val processing = source.processing
            val editing = source.editing
            val primaryText = source.primaryText
            val secondaryText = source.secondaryText
            val title = source.title
            val details = source.details
            ItemViewState(enabled, label, checked, processing, editing, primaryText, secondaryText, title, savedSelection, details, errorText)
        }

        14 -> {
            // Kind 14 hands the view model and intent to a LaunchTask started through Launchers
            // and returns Unit without a result from that task.
            val viewModel = first as IntentViewModel
            val intent = second as SelectionIntent
            Launchers.launch(androidx.lifecycle.k0_2.j(viewModel), null, null, LaunchTask(viewModel, intent, null), 3)
            Unit
        }

        8 -> {
            // Kind 8 wraps the dispatcher as the callback of a launcher state bound to the
            // activity and returns the holder built around it.
            val callback = FunctionWrapper(second as ActionDispatcher)
            val activity = first as CollectBankAccountActivity
            val launcherState = LauncherState(activity, callback)
            InstantDebitsLauncherHolder(launcherState)
        }

        9 -> {
            // Kind 9 starts a PlayerTask for the request in the player's own scope.
            val player = first as Player
            val request = second as HttpRequest
            val task = PlayerTask(player, request, null)
            Launchers.launch(player.scope, null, null, task, 3)
            Unit
        }

        // Kind 25 passes the activity callback straight to the result handler.
        25 -> {
            (first as ResultHandler).invoke(second as BracketActivityCallback)
            Unit
        }

        12 -> {
            // Visits every occupied slot of the set, as marked in its packed metadata words.
            val set: ElementSet = first as MutableElementSet
            val elements = set.elements
            val metadata = set.metadata
            // The final metadata word is never scanned, and a metadata array shorter than two
            // words means no slot is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slots = metadata[index]
                    // A word is scanned only when some byte lacks the pattern of high bit set with
                    // low bit clear; a word whose bytes all have that pattern holds no occupied
                    // slot and is skipped whole.
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Words before lastIndex give 8 slots and the word at lastIndex gives 7:
                        // with lastIndex 2, index 0 gives (-2).inv() = 1, ushr 31 = 0, so 8; index
                        // 2 gives (0).inv() = -1, ushr 31 = 1, so 7.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A control byte below 128 has its high bit clear, which marks an
                            // occupied slot.
                            if ((slots and 0xffL) < 128L) {
                                // Word and byte map to the element index as word times eight plus
                                // byte, e.g. word 2, byte 5 is element 21.
                                val element = elements[(index shl 3) + slot]
                                (second as CompositionTracker).record(element)
                            }
                            // Shifting right by one byte brings the next slot's control byte into
                            // the low eight bits.
                            slots = slots shr 8
                        }
                        // A count other than 8 occurs only on the word at lastIndex, so this ends
                        // the scan there.
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            Unit
        }

        else -> {
            (first as RouteController).popBackStack(second as NavEntry, false)
            Unit
        }
    }
}
