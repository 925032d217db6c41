/*
 * Packs many unrelated callbacks into one Function0. invoke switches on type and casts v and p to
 * whatever that branch expects, so each type must be paired with matching values or the casts
 * throw ClassCastException. Branch 0 performs a blocking HTTPS request and returns its response,
 * branch 2 runs a chain of sign-out Tasks, and the rest forward to UI controllers, fragments or
 * event buses and return Unit.
 */
package analytics

import app.torvevik.ui.ActionLambda
import android.content.Context
import android.util.Log
import authapi.AuthApis
import authui.AuthManager
import badge.BadgeAction
import badge.BadgeState
import app.badge.PaymentSelectionController
import app.jalrivik.BeachDataCache
import bundles.BundleUtils
import checkout.CheckoutScreen
import com.google.android.gms.common.internal.C_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.kg.torvevik.MainActivity
import app.dispatch.SignInHelpers as CredentialsProviderInfo
import common.SelectionControllers
import continuations.TaskContinuation
import core.AppInstances
import dispatch.ActionDispatcher
import dispatch.DismissAction
import dispatch.Request
import dispatch.ShapeAction
import dispatch.ShapeCallback
import dispatch.ShapeHandler
import app.ui.callbacks.DrawDelegate
import app.ui.callbacks.DrawNode
import events.EventBus
import holders.ActionHolder
import invites.InviteAction
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import jobs.Cancellable
import app.listeners.CompleteHandler
import model.BracketSelection
import app.model2.ChangeEvent
import app.model2.PlayerProfile
import network.ApiExceptionFactory
import payments.PaymentOption
import shapes.ShapeHolder
import app.layout.PaymentSheetState
import app.dispatch.SignInHelpers
import runtime.CardState
import tasks.SignOutStep
import tasks.VoidResultConverter
import app.tournament.BracketFragment
import app.tournament.EventChatFragment
import app.tournament.EventDetailsFragment
import app.tournament.NavigationActivity
import app.tournament.PlayerGroup
import app.tournament.ReactionsFragment
import app.util2.ListUtils2
import yd.i_2

/**
 * Runs one of several small actions, selected by [type], on the two captured values [v] and [p].
 */
class DispatchLambda(val type: Int, val v: Any?, val p: Any?) : Function0<Any> {

    /**
     * Builds the sign-out branch: v is the Context and p is the callback attached to the end of
     * the sign-out chain.
     */
    constructor(context: Context, function: Function0<Unit>) : this(2, context, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (type) {
            // Branch 0 expects v to be the executor, used only for its logger, and p to be the
            // request to send.
            0 -> {
                val analyticProvider = v as ApiRequestExecutor
                val request = p as HttpRequest
                // openConnection does not connect yet, so RequestOpener can still set timeouts,
                // the method and headers before any body is written.
                val connection = URL(request.url()).openConnection() as HttpsURLConnection
                RequestOpener.INSTANCE(connection, request)
                val httpConnection = HttpConnection(connection)
                val url = request.url()
                val logger = analyticProvider.logger
                // Only execute is wrapped, so an exception from opening or configuring the
                // connection above propagates without being logged here.
                val result = runCatching {
                    httpConnection.execute().also { res -> logger.log(res.toString()) }
                }
                val error = result.exceptionOrNull() ?: return result.getOrThrow()
                logger.logError("Exception while making Stripe API request", error)
                // IOExceptions are converted by ApiExceptionFactory together with the request URL;
                // any other Throwable is rethrown unchanged.
                throw if (error is IOException) ApiExceptionFactory.create(error, url) else error
            }
            1 -> {
                (v as DrawNode).onDraw.invoke(p as DrawDelegate)
                return Unit
            }
            2 -> {
                // Clears the stored user document path before any sign-out work starts.
                CredentialsProviderInfo.userDocPath = null
                val authManager = AuthManager.getInstance(AppInstances.getDefault())
                val context = v as Context
                val available = SignInHelpers.isPlayServicesAvailable(context)
                // Missing Play services only produce a warning; sign-out continues with an already
                // completed task in place of the auto sign-in step.
                if (!available) {
                    Log.w("AuthUI", "Google Play services not available during signOut")
                }
                // Disable credential auto sign-in when Play services are present
                val task: Task<Void> = if (available) {
                    val client = SignInHelpers.createGoogleApiClient(context)
                    val pendingResult = AuthApis.credentialsApi.disableAutoSignIn(client.asGoogleApiClient())
                    val converter = VoidResultConverter()
                    // A TaskCompletionSource turns the callback-style PendingResult into a Task
                    // that Tasks.whenAll can wait on.
                    val source = TaskCompletionSource<Void>()
                    pendingResult.addStatusListener(C_2(pendingResult, source, converter))
                    source.task
                } else {
                    Tasks.forResult(null)
                }
                // The Task returned by this continueWith is discarded; whenAll below waits on the
                // original task, not on this continuation.
                task.continueWith(TaskContinuation(2))
                // SignOutStep runs once both provider sign-out and the auto sign-in task have
                // finished, whether or not whenAll failed, and the completion listener wrapping p
                // is attached to that result.
                Tasks.whenAll(AuthManager.signOutProviders(context), task)
                    .continueWith(SignOutStep(authManager, 9))
                    .addOnCompleteListener(CompleteHandler(p as Function0<Unit>))
                return Unit
            }
            3 -> {
                BeachDataCache.addIds(v as ArrayList<Number>)
                val activity = p as MainActivity
                // Assigns the selected item only when it differs, so the current item is not
                // selected again.
                if (activity.bottomNav.selectedItemId != 2131362813) {
                    activity.bottomNav.selectedItemId = 2131362813
                }
                return Unit
            }
            4 -> {
                val event = (p as EventDetailsFragment).event
                (v as ActionLambda).invoke(event)
                return Unit
            }
            5 -> {
                // p holds a CardState whose value must be a BadgeState; its id is popped through
                // the payment selection controller.
                val id = ((p as CardState<*>).value as BadgeState).id
                (v as PaymentSelectionController).onAction(BadgeAction.Pop(id))
                return Unit
            }
            6 -> {
                val screen = v as CheckoutScreen
                // A fresh selection controller for the chosen payment option is wrapped in a sheet
                // state and published on the screen's sheetEvents.
                val controller = SelectionControllers.create(screen, p as PaymentOption)
                val sheetState = PaymentSheetState(controller)
                screen.sheetEvents.publish(sheetState)
                return Unit
            }
            // v may be null; a present job is cancelled first, and p runs in either case.
            7 -> {
                (v as Cancellable?)?.cancel()
                (p as Function0<*>).invoke()
                return Unit
            }
            8 -> {
                (v as CardState<Boolean>).value = false
                (p as Function0<*>).invoke()
                return Unit
            }
            9 -> {
                val id = (p as ActionHolder).id
                (v as ActionDispatcher).dispatch(Request(id))
                return Unit
            }
            // Branches 10, 12 and 13 pass the ShapeHolder straight to a callback, while 11 wraps
            // it in a ShapeAction and posts it to an event bus.
            10 -> {
                (v as ShapeCallback).invoke(p as ShapeHolder)
                return Unit
            }
            11 -> {
                val action = ShapeAction(p as ShapeHolder)
                (v as EventBus).post(action)
                return Unit
            }
            12 -> {
                (v as ShapeHandler).invoke(p as ShapeHolder)
                return Unit
            }
            13 -> {
                (v as ShapeHandler).invoke(p as ShapeHolder)
                return Unit
            }
            14 -> {
                // Acts once: the dismiss action runs only while the flag is false, then the flag
                // is set so later calls do nothing.
                val shown = p as CardState<Boolean>
                if (!shown.value) {
                    (v as InviteAction).perform(DismissAction)
                    shown.value = true
                }
                return Unit
            }
            15 -> {
                (v as Function1<PlayerProfile, *>).invoke(p as PlayerProfile)
                return Unit
            }
            16 -> {
                // Looks up the message with the changed event's id; firstOrNull takes the first
                // match, and an unknown id makes this branch do nothing.
                val eid = (p as ChangeEvent).id
                val fragment = v as EventChatFragment
                val et = fragment.messages.items.firstOrNull { it.id == eid }
                if (et != null) {
                    // The reactions screen receives the reaction map, a player group built from
                    // the map's keys and a fixed title; it is pushed only when the host activity
                    // is a NavigationActivity.
                    val reactions = ReactionsFragment().apply {
                        arguments = BundleUtils.bundleOf(
                            "BV_RCTMAP" to et.reactions,
                            "BV_PLIST" to PlayerGroup(null, ListUtils2.toList(et.reactions.keys) as List<String>),
                            "BV_VTITLE" to "Emoji Reactions",
                        )
                    }
                    (fragment.activity as? NavigationActivity)?.pushFragment(reactions)
                }
                return Unit
            }
            17 -> {
                val id = (p as BracketSelection).id
                (v as BracketFragment).selectBracket(id)
                return Unit
            }
            else -> {
                (v as i_2<Any?>).l(p)
                // Any type not listed above, including negative values, reaches this fallback
                // branch.
                return Unit
            }
        }
    }

}
