/*
 * Routes each emitted flow value to one of many unrelated behaviours, chosen by caseIndex, with
 * receiver and argument as untyped inputs that each case casts to what it needs. Some cases
 * forward mapped or filtered values to another FlowCollector. Others update UI state, animate a
 * packed color, route UI events to scenes or sheet hosts, or build an address form state. Two
 * finish a payment activity once an awaited action completes, and cases 17 and 18 stop collection
 * at the first value that matches a predicate. A caller must pair each caseIndex with receiver and
 * argument of the types that case casts to, or emit throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.payment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.animation.AnimatedValue
import app.bottomsheet.BottomSheetNavigator
import app.collections.Lists
import app.color.PaymentPalette
import app.compose.CardState
import consumersession.ConsumerSessionState
import app.content.ComposeContentEmpty
import app.content.ComposeContentError
import app.content.ComposeContentLoading
import app.content.ComposeContentValue
import app.destination.DestinationOptions
import app.di.BuilderProvider
import app.di.DestinationRouteBuilder
import app.endpoint.DestinationEndpoint
import app.flow.FlowAbort
import app.flowstate.CustomerState
import app.form.FieldVisibility
import app.form.FormField
import app.form.FormTextField
import app.geometry.PackedColor
import app.interaction.ListAdd
import app.interaction.ListRemove
import app.interaction.UiEvent
import app.interaction.UiEventCancel
import app.interaction.UiEventDirect
import app.interaction.UiEventLoad
import app.interaction.UiEventRelease
import app.launcher.PickMediaLauncher
import app.layout.LayoutConfig
import app.load.LoadedState
import app.lookup.SessionLookup
import app.model.AddressSuggestion
import app.model.ContentLayout
import app.model.FieldConfiguration
import app.model.FormState
import app.model.Platform
import app.model.Point
import app.navigation.SheetScreen
import app.node.BottomSheetSupport
import app.payment.ui.CardPaymentSelection
import app.payment.ui.PaymentSelection
import app.paymentsheet.DayAdapter
import app.paymentsheet.PaymentOptionResult
import app.paymentsheet.PaymentResult
import app.session.SessionEvent
import app.session.Sink
import app.sheet.SheetCallbacks
import app.spec.FormList
import app.spec.FormSpec
import app.state.StateBundle
import app.store.LinkRequest
import app.support2.Metrics
import app.support2.SceneFactoryProvider
import app.support2.SceneState
import app.payment.ui.ScreenState
import app.support2.SheetHost
import app.tagged.TaggedContext
import app.tagged.TaggedItem
import app.ui.helpers.AppComposeHelpers
import app.util2.ContentAlignment
import app.util2.ListUtils2
import bundles.BundleUtils
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The same instance always takes the same branch, because caseIndex is fixed at construction and
 * receiver and argument keep their meaning for that case.
 */
class PaymentCollector(
	@JvmField val caseIndex: Int,
	@JvmField val receiver: Any?,
	@JvmField val argument: Any?
) : FlowCollector<Any?> {
	/**
	 * Index 19 has no explicit branch, so emit falls to else: it runs action on the value and then
	 * forwards the value to collector.
	 */
	constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(19, collector, action)

	/**
	 * Index 17 stores the predicate in receiver and the result holder in argument, so the first
	 * matching value ends up in result.element.
	 */
	constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(17, predicate, result)

	/**
	 * Sets the activity result, awaits the SuspendAction, closes Closeable back-stack screens and
	 * then finishes, so finish never runs before the await returns.
	 */
	suspend fun finishWithResult(result: PaymentOptionResult) {
		val activity: PaymentOptionsActivity = receiver as PaymentOptionsActivity
		val resultIntent: Intent =
			Intent().putExtras(BundleUtils.bundleOf(Pair("extra_activity_result", result)))

		activity.setResult(
			result.resultCode,
			resultIntent
		)
		(argument as SuspendAction).await()

		// Release every screen on the back stack that holds resources
		val iterator = (activity.m().navigationHandler.backStack.value as Iterable<SheetScreen>).iterator()
		while (iterator.hasNext()) {
			val screen: SheetScreen = iterator.next()
			if (screen is Closeable) {
				screen.close()
			}
		}

		activity.finish()
	}

	suspend fun dispatchSheetResult(result: PaymentResult) {
		val activity: PaymentSheetActivity = receiver as PaymentSheetActivity

		// The result goes to the activity's own handler instead of being packed into an Intent as
		// finishWithResult does.
		activity.t(result)

		(argument as SuspendAction).await()

		// Release every screen on the back stack that holds resources
		val iterator = (activity.m().navigationHandler.backStack.value as Iterable<SheetScreen>).iterator()
		while (iterator.hasNext()) {
			val screen: SheetScreen = iterator.next()
			if (screen is Closeable) {
				screen.close()
			}
		}

		activity.finish()
	}

	override suspend fun emit(value: Any?) {
		when (caseIndex) {
			// A missing entry under PoolKeys.key yields a null title, which is still wrapped and
			// emitted.
			0 -> {
				val it = value as StateBundle
				val title = it.get(PoolKeys.key) as String?
				(receiver as FlowCollector<Any?>).emit(StringEvent(title))
			}

			// Keeps a list of added events and sets CardState to whether it is non-empty. For
			// example, one ListAdd followed by a ListRemove whose source is that item leaves an
			// empty list and sets the flag to false. Other events still refresh the flag.
			1 -> {
				val it = value as UiEvent
				when (it) {
					is ListAdd -> (receiver as ArrayList<Any?>).add(it)
					is ListRemove -> (receiver as ArrayList<Any?>).remove(it.source)
					else -> {
					}
				}

				(argument as CardState).value = (receiver as MutableList<Any?>).isNotEmpty()
			}

			// Hands each session event to the Sink together with the fixed tagged item.
			2 -> {
				(receiver as Sink).accept(
					argument as TaggedItem,
					value as SessionEvent
				)
			}

			3 -> {
				val target = (value as PackedColor).packedValue
				val animated = receiver as AnimatedValue
				// Animate only when both values are specified and their y components differ; otherwise jump
				if (AppComposeHelpers.isNotInfinite((animated.current() as PackedColor).packedValue) &&
					AppComposeHelpers.isNotInfinite(target) &&
					PackedColor.y(
						(animated.current() as PackedColor).packedValue
					) != PackedColor.y(target)
				) {
					(argument as CoroutineScope).launch {
						// The animation is launched in the argument scope, so emit returns without
						// waiting for it to finish.
						animated.animateTo(PackedColor(target))
					}
				} else {
					// Reached when either value is infinite or the y components match, and applies
					// the target at once.
					animated.snapTo(PackedColor(target))
				}
			}

			4 -> {
				val it = value as UiEvent
				val screen = receiver as ScreenState
				if (it is UiEventLoad) {
					// The factory is created on the first load and cached on the screen, so later
					// loads reuse it.
					var factory = screen.sceneFactory
					if (factory != null) {
					} else {
						factory = SceneFactoryProvider.create(screen.factoryConfig)
						screen.sceneFactory = factory
					}

					val screenScene: SceneState = factory.createScene(screen)
					val holder = screen.layoutSize
					val resources = screen.radius
					val palette = (screen.colorState.value as PaymentPalette).packedValue
					val screenState = (screen.metricsState.value as Metrics).amount
					val placesReq = screen.layoutConfig

					screenScene.show(
						it,
						screen.anchor,
						holder,
						resources,
						palette,
						screenState,
						placesReq
					)
					// The scene is published only after show has been called with the current
					// anchor, size, radius, palette and metrics.
					screen.sceneState.value = screenScene
				} else if (it is UiEventRelease) {
						// Release and cancel are handled the same way: the current scene, if there
						// is one, is released.
						val scene = screen.sceneState.value as SceneState?
						scene?.release()
				} else if (it is UiEventCancel) {
					val scene = screen.sceneState.value as SceneState?
					scene?.release()
				} else {
					// Every other event goes to the screen's interaction handler, running in the
					// argument scope.
					screen.interactionHandler.handle(it, argument as CoroutineScope)
				}
			}

			5 -> {
				val it = value as UiEvent
				val host = receiver as SheetHost
				// Direct events are queued in pendingEvents while the host is detached, instead of
				// being dropped.
				if (it is UiEventDirect) {
					if (host.isAttached) {
						host.handleDirect(it)
					} else {
						host.pendingEvents.add(it)
					}
				} else {
					var request = host.linkRequest
					// The LinkRequest is built lazily from the host's callback and enabled flag,
					// and the host is invalidated before the request is stored.
					if (request != null) {
					} else {
						request = LinkRequest(host.onRequest, host.enabled)
						BottomSheetSupport.invalidate(host)
						host.linkRequest = request
					}

					request!!.handle(it, argument as CoroutineScope)
				}
			}

			6 -> {
				return finishWithResult(value as PaymentOptionResult)
			}

			7 -> {
				return dispatchSheetResult(value as PaymentResult)
			}

			8 -> {
				// The value pairs a nullable suggestion with a nullable flag, and a null flag
				// counts as false.
				val suggestionPair = value as Pair<*, *>
				val firstMatch = suggestionPair.first as AddressSuggestion?
				val isPlaceLookup = suggestionPair.second as Boolean? ?: false
				val autoFillInfo = if (firstMatch != null) {
					// With no suggestion, the form starts from empty initial values.
					ContentLayout.toInitialValues(firstMatch, null)
				} else ContentAlignment.EMPTY

				val host = receiver as Point
				val playerHost = host.formState
				val destinationBuilder = (argument as BuilderProvider).get() as DestinationRouteBuilder
				destinationBuilder.scope = host.viewModelScope
				destinationBuilder.merchantName = ""
				// Autocomplete is offered unless this is a place lookup or the suggestion already has an address line
				val needsAutocomplete = !isPlaceLookup && firstMatch?.address?.line1 == null
				val storeOrder = host.args.config
				// A missing config or missing additional fields gives OPTIONAL visibility.
				val visibility = when (storeOrder?.additionalFields?.configuration) {
					null -> FieldVisibility.OPTIONAL
					FieldConfiguration.HIDDEN -> FieldVisibility.HIDDEN
					FieldConfiguration.OPTIONAL -> FieldVisibility.OPTIONAL
					FieldConfiguration.REQUIRED -> FieldVisibility.REQUIRED
				}
				// Both field kinds get the same key, countries, visibility and a callback to the
				// host's autocomplete screen.
				val spec = if (needsAutocomplete) {
					FormSpec(
						hideCountry = false,
						type = FormField(
							storeOrder?.autocompleteKey,
							storeOrder?.autocompleteCountries,
							visibility,
							host::navigateToAutocompleteScreen
						)
					)
				} else {
					FormSpec(
						hideCountry = false,
						type = FormTextField(
							storeOrder?.autocompleteKey,
							storeOrder?.autocompleteCountries,
							visibility,
							host::navigateToAutocompleteScreen
						)
					)
				}
				// With a config, the spec is copied with its allowed countries; without one, the
				// unrestricted spec is used.
				val restrictedSpec = if (storeOrder != null) {
					FormSpec(
						spec.apiPath,
						storeOrder.allowedCountries,
						spec.displayFields,
						spec.hideCountry,
						spec.type,
						spec.hideLabel
					)
				} else null
				val routesResult = Lists.of(restrictedSpec ?: spec)
				destinationBuilder.formList = FormList(routesResult)
				destinationBuilder.initialValues = autoFillInfo
				io.ktor.utils.io.z_2.m(destinationBuilder.scope, CoroutineScope::class.java)
				io.ktor.utils.io.z_2.m(destinationBuilder.merchantName, String::class.java)
				val formList = destinationBuilder.formList
				val autoFillInfoResult = destinationBuilder.initialValues
				val devOptions = destinationBuilder.merchantName
				// The holder's value must be a Context, and its application context is wrapped for
				// the destination options.
				val context = destinationBuilder.contextHolder.value as Context
				val applicationContext = context.applicationContext
				val requestBody = TaggedContext(applicationContext)
				val devOptionsStore = DayAdapter()
				val destinationOptions = DestinationOptions(
					requestBody,
					null,
					autoFillInfoResult,
					null,
					null,
					devOptions,
					DestinationEndpoint,
					devOptionsStore,
					false,
					Platform.DEFAULT
				)
				val supportRequest = LayoutConfig(destinationOptions)
				// Publishing the new FormState replaces any form the host was showing.
				playerHost.value = FormState(formList, supportRequest)
			}

			// Applies the argument function and emits its result downstream.
			9 -> {
				(receiver as FlowCollector<Any?>).emit((argument as (Any?) -> Any?).invoke(value))
			}

			10 -> {
				val suggestions = value as List<*>
				val flowCollector = receiver as FlowCollector<Any?>

				// A copy of the list is emitted whether the wait completes, is cancelled or fails
				try {
					(argument as BottomSheetNavigator).signal.await()
				} catch (e: CancellationException) {
					// Cancellation is swallowed after the emit, so this case returns normally
					// instead of propagating it.
					flowCollector.emit(ListUtils2.toList(suggestions))
					return
				} catch (e: Throwable) {
					flowCollector.emit(ListUtils2.toList(suggestions))
					// Any other failure still emits the copy first and is then rethrown.
					throw e
				}
				flowCollector.emit(ListUtils2.toList(suggestions))
			}

			// Loaded values go to the receiver callback and errors to the argument callback, while
			// loading and empty states are ignored.
			11 -> {
				val it = value
				when (it) {
					is ComposeContentValue -> {
						(receiver as suspend (Any?) -> Unit)(it.value)
					}

					is ComposeContentError -> {
						(argument as suspend (Throwable) -> Unit)(it.throwable)
					}

					is ComposeContentLoading, ComposeContentEmpty -> {}
				}
			}

			// Emits the chosen property of each value instead of the value itself.
			12 -> {
				(receiver as FlowCollector<Any?>).emit((argument as KProperty1<Any?, Any?>).get(value))
			}

			13 -> {
				// Values are dropped while CardState holds a LoadedState and passed on otherwise.
				if ((argument as CardState).value is LoadedState) {
				} else return (receiver as FlowCollector<Any?>).emit(value)
			}

			14 -> {
				// A null task is ignored. Otherwise the launcher starts, "has_launched" is saved
				// as true and the pending launch result is cleared.
				val launcherTask = value as Task<*>?
				if (launcherTask != null) {
					(receiver as PickMediaLauncher).launch(launcherTask, null)
					val viewModel = (argument as GooglePayLauncherActivity).q()
					viewModel.savedState.put(true, "has_launched")

					viewModel.launchResult.update(null)
				}
			}

			15 -> {
				(receiver as FlowCollector<Any?>).emit((argument as SessionLookup).lookup(value as ConsumerSessionState))
			}

			16 -> {
				// Only a true value with a non-null, non-card selection invokes onResult with
				// null.
				if (value as Boolean) {
					val selection = (receiver as CustomerState).value as PaymentSelection?
					if (selection != null && selection !is CardPaymentSelection) (argument as SheetCallbacks).onResult.invoke(
						null
					)
				}

				return
			}

			17 -> {
				// Keep the first matching value and stop the collection
				if ((receiver as suspend (Any?) -> Boolean)(value)) {
					(argument as Ref.ObjectRef<Any?>).element = value
					// The exception carries this collector, and result.element is set before it is
					// thrown.
					throw FlowAbort(this)
				}
			}

			// Behaves exactly like case 17.
			18 -> {
				if ((receiver as suspend (Any?) -> Boolean)(value)) {
					(argument as Ref.ObjectRef<Any?>).element = value
					throw FlowAbort(this)
				}
			}

			else -> {
				// Covers index 19 and any other unmatched index. If the action throws, the value
				// is not forwarded.
				val collector = receiver as FlowCollector<Any?>
				(argument as suspend (Any?) -> Unit)(value)
				return collector.emit(value)
			}
		}
	}
}
