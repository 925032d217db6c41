/*
 * Runs one of many zero-argument callbacks through a single Function0, where the integer kind
 * picks the body and the untyped receiver is cast to the type that body expects. The bodies range
 * from lazily building a DrawNode's draw cache, firing deferred actions and click handlers, and
 * refreshing fragments and activities, to building a database open helper and a coroutine context
 * for a network engine. If the receiver's type doesn't match its kind, the cast throws
 * ClassCastException. Any kind without its own branch, including negative values, falls through to
 * the network-engine branch.
 */
package app.ui.callbacks

import actions.DeferredAction
import animation.AnimationRunner
import animation.FrameClocks
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.UserSettingsActivity
import coroutines.ContextName
import coroutines.ContextSource
import coroutines.Dispatcher
import coroutines.HandlerKey
import coroutines.JobElement
import database.DatabaseConfig
import database.DatabaseOpenHelper
import database.DatabaseReference
import di.ConfigProvider
import engines.EngineBase
import factories.FactoryHolder
import app.tournament.EditPlayerListDialog as InputDialogFragment
import fragments.NotificationListFragment
import app.tournament.JoinGameDialog as OverlayHostFragment
import app.tournament.ProfileFragment as RefreshingFragment
import handlers.HandlerElement
import http.NetworkEngine
import java.io.File
import kotlin.jvm.internal.Lambda
import loaders.ValueLoader
import node.NodeUtils
import paging.PageCounter
import payments.PaymentSettings
import platform.BracketActivityCallback
import screens.MainScreenFragment
import status.Status
import status.StatusHolder
import text.StringChecks
import widgets.ClickableItem

// Shared no-argument lambda: [kind] selects the body that runs against [receiver].
class DispatchLambda(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Branches that only have side effects return Unit, and the others return the value they
     * build, so callers must know which kind they created.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val node = receiver as DrawNode
            var cache = node.cache
            // The cache is created once and stored on the node, so later kind-0 calls for the same
            // node reuse it.
            if (cache == null) {
                cache = DrawCache()
                node.cache = cache
            }
            // A graphics context is attached only when the cache lacks one, taken from the node's
            // owner, which must be a BracketActivityCallback, and the cache is released before the
            // context is set.
            if (cache.graphicsContext == null) {
                val graphicsContext = (NodeUtils.requireOwner(node) as BracketActivityCallback)
                    .graphicsContext
                cache.release()
                cache.graphicsContext = graphicsContext
            }
            cache
        }
        1 -> {
            val wrapper = receiver as FactoryHolder
            // The factory is applied to the argument stored beside it, so each call may create a
            // new instance.
            wrapper.factory.create(wrapper.argument)
        }
        2 -> {
            (receiver as DeferredAction).invoke()
            Unit
        }
        3 -> {
            (receiver as StatusHolder).setStatus(Status.INITIAL)
            Unit
        }
        4 -> {
            // With a safe cast, a fragment whose activity is null or not a MainActivity skips the
            // refresh without failing.
            val settings = (receiver as MainScreenFragment).activity as? MainActivity
            settings?.refreshTopViews()
            Unit
        }
        5 -> {
            val item = receiver as ClickableItem
            (item.onClick as Function0<*>).invoke()
            Unit
        }
        6 -> {
            val provider = receiver as ConfigProvider
            val client = provider.get() as PaymentSettings
            // Returns a Boolean, true only when the publishable key begins with pk_live, with
            // false passed as the third argument.
            StringChecks.startsWith(client.publishableKey, "pk_live", false)
        }
        // Kind 7 hands back the receiver itself as a nullable Int, and kind 9 always yields 0L
        // whatever the receiver.
        7 -> receiver as Int?
        8 -> (receiver as ValueLoader).load()
        9 -> 0L
        10 -> {
            val dialog = receiver as InputDialogFragment
            val input = dialog.inputField
            // Focus is cleared from the input before dismissal.
            input.clearFocus()
            dialog.dismiss()
            Unit
        }
        11 -> {
            val mgr = receiver as OverlayHostFragment
            // Clearing paymentJob and re-enabling the join button below run even when the activity
            // is not a MainActivity.
            mgr.paymentJob = null
            val main = mgr.activity as? MainActivity
            if (main != null) {
                // paymentSheetConfigured records whether the payment sheet was open before it is
                // finished below.
                var wasPresented = false
                val previous = main.hostActivity
                if (previous != null) {
                    wasPresented = true
                }
                main.paymentSheetConfigured = wasPresented
                previous?.finish()
                // Clearing hostActivity and lifecycleCallbacks makes a repeated call skip
                // finishing and unregistering.
                main.hostActivity = null
                val callbacks = main.lifecycleCallbacks
                if (callbacks != null) {
                    main.application?.unregisterActivityLifecycleCallbacks(callbacks)
                }
                main.lifecycleCallbacks = null
            }
            mgr.setJoinProgress(false)
            mgr.joinButton
                .setEnabled(true)
            Unit
        }
        12 -> {
            val notification = receiver as NotificationListFragment
            notification.reloadNotifications()
            Unit
        }
        13 -> {
            val refresh = receiver as RefreshingFragment
            refresh.refresh()
            Unit
        }
        14 -> {
            val activity = receiver as UserSettingsActivity
            activity.applySettings(null, true)
            Unit
        }
        15 -> {
            val holder = receiver as PageCounter
            val current = holder.pageIndex
            val value = holder.currentPage
            // The page advances only while the counter still sits at pageIndex. With pageIndex 3
            // and current 3, it becomes 4, and a second call sees 4 and leaves it alone.
            if (current == value.current()) {
                value.update(value.current() + 1)
            }
            Unit
        }
        16 -> {
            val notifier = receiver as ContextSource
            FrameClocks.create(
                notifier.context()
            )
        }
        17 -> {
            val children = receiver as AnimationRunner
            val boolNode = children.activeAnimation
            // The duration is read as any Number and converted to Long, and with no active
            // animation it falls back to 0.
            children.durationNanos = if (boolNode != null) {
                (boolNode.duration.value as Number).toLong()
            } else {
                0L
            }
            Unit
        }
        18 -> {
            val holder = receiver as DatabaseConfig
            var key = holder.name
            // A non-null name with useNoBackupDirectory becomes an absolute path inside
            // noBackupFilesDir, and a null name passes through unchanged.
            if (key != null && holder.useNoBackupDirectory) {
                val noBackup = holder.context
                    .noBackupFilesDir
                key = File(noBackup, holder.name).absolutePath
            }
            val dispatcher = DatabaseReference()
            val version = holder.callback
            val handlers = holder.allowDataLossOnRecovery
            val helper = DatabaseOpenHelper(
                holder.context,
                key,
                dispatcher,
                version,
                handlers
            )
            // Write-ahead logging is applied after construction, from the config's own flag.
            helper.setWriteAheadLoggingEnabled(holder.writeAheadLoggingEnabled)
            helper
        }
        else -> {
            val owner = receiver as NetworkEngine
            // The context combines a null-parent job, a handler element, the engine's dispatcher
            // and the name "-contextktor-okhttp".
            val base = JobElement(null) + HandlerElement(
                HandlerKey
            )
            val client = (owner as EngineBase)
                .dispatcher
                .value as Dispatcher
            val named = base + client
            val name = "-context" + "ktor-okhttp"
            named + ContextName(
                name
            )
        }
    }
}
