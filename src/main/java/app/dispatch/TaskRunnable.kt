/*
 * Runs one deferred action chosen by kind. Each branch casts target to the type that action needs,
 * so a target that does not match its kind fails with a ClassCastException when run is called.
 * Many branches clear a pending or scheduled flag on their target and then rebuild or refresh its
 * list or adapter. Kind 0 rethrows a stored throwable. Kind 2 diffs semantics text against saved
 * snapshots and then replaces them. Kind 3 starts an in-app review request, and kind 8 recreates
 * an activity, trying a reflection path below SDK 28.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import androidx.core.widget.u
import androidx.fragment.app.FragmentActivity
import calls.ObservedType
import capture.CaptureManager
import codes.ErrorMessages
import collectionutils.CollectionHelpers
import collectionutils.ListHelpers
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.kg.torvevik.ui.LocationPickerActivity
import com.kg.torvevik.ui.NotificationsConfigActivity
import common.Holder
import errors.ErrorHelper
import executors.JobExecutor
import helpers.ScheduledTask
import listeners.CompletionListener
import logging.Logger
import model.Player
import platform.NodeSnapshot
import platform.NodeWithBounds
import recreate.ActivityRestarter
import recreate.RecreationCallbacks
import review.ReviewClient
import review.ReviewFailure
import review.ReviewRequest
import runnables.PairRunnable
import app.tournament.MatchConfigDialogFragment as ConfirmDialog
import app.tournament.DealComparator as EntryRule
import screens.EventsFragment
import app.tournament.MemberListFragment as FollowersFragment
import screens.GroupFragment
import screens.MatchesFragment
import app.tournament.MutualsFragment
import screens.OptionsDialog
import app.tournament.BracketAdjusterFragment as OverviewFragment
import app.tournament.PhotoViewerFragment as PhotoFragment
import screens.PlayersFragment
import app.tournament.InvitesFragment as ProfileFragment
import app.tournament.ConnectionsFragment as RankingFragment
import app.tournament.MyPlayerListsFragment as ScoresFragment
import screens.TeamFragment
import screens.TournamentFragment
import app.jalrivik.PlayerRepository as PlayerCache
import search.PlayerItem
import search.PlayerSearch
import semantics.SemanticKeys
import service.PendingCall
import strings.StringHelper
import transport.ChannelTask
import transport.StreamTimer
import transport.Subscription
import transport.Ticker
import work.WorkRunnable
import work.WorkScheduler
import java.util.Locale

/**
 * Both properties are vals, so one instance repeats the same action on the same target each time
 * run is called.
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A null target passes this cast and reaches the RuntimeException below with a
                // null cause.
                val th = target as Throwable?
                if (th is OutOfMemoryError) {
                    // An OutOfMemoryError is rethrown as a new OutOfMemoryError, not wrapped in a
                    // RuntimeException, so catch blocks for that type still see it, with the
                    // original kept as cause.
                    val outOfMemoryError = OutOfMemoryError("Firestore (25.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.")
                    outOfMemoryError.initCause(th)
                    throw outOfMemoryError
                }
                throw RuntimeException("Internal error in Cloud Firestore (25.1.1).", th)
            }
            1 -> {
                // onTick runs on every call. The action runs only while a future is still set, and
                // only after cancelPending, so a task with a null future just ticks.
                val scheduledTask = target as ScheduledTask
                (scheduledTask.callback as TimerCallback).onTick()
                if (scheduledTask.future != null) {
                    scheduledTask.cancelPending()
                    (scheduledTask.action as Runnable).run()
                }
            }
            2 -> {
                val manager = target as CaptureManager
                // When the manager is inactive nothing runs, and pendingCheck keeps its current
                // value.
                if (manager.isActive()) {
                    val view = manager.view
                    // measureAndLayout runs before any semantics read, so both comparisons and the
                    // text walk below read the tree after that pass.
                    view.measureAndLayout(true)
                    manager.compareNodes(view.getSemanticsOwner().rootNode(), manager.previousRoot)
                    manager.compareChildren(view.getSemanticsOwner().rootNode(), manager.previousRoot)
                    // keys and metadata are the parallel backing arrays of the current node map. A
                    // key's index is group * 8 + slot.
                    val current = manager.currentNodes()
                    val keys = current.keys
                    val metadata = current.metadata
                    // lastIndex is the last metadata group visited. With 3 longs of metadata it is
                    // 1, so groups 0 and 1 are walked.
                    val lastIndex = metadata.size - 2
                    val previousNodes = manager.previousNodes
                    // Walks the occupied slots of the hash map's metadata groups (8 slots per long)
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // This test on the whole long decides whether the group's bytes are
                            // examined at all. Groups that fail it are skipped in one step.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // count is 8 for every group before lastIndex and 7 for lastIndex
                                // itself. With lastIndex 1: for i = 0, (0 - 1).inv() is 0, so
                                // count is 8. For i = 1, (0).inv() is -1, whose top bit gives 1,
                                // so count is 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A low byte below 128 (high bit clear) is taken as an
                                    // occupied slot. The long is shifted right 8 bits after each
                                    // slot, so j reads bytes from low to high.
                                    if ((slot and 0xffL) < 128L) {
                                        // Example: group 1, slot 2 reads keys[10].
                                        val key = keys[(i shl 3) + j]
                                        val previous = previousNodes.get(key) as NodeSnapshot?
                                        val withBounds = current.get(key) as NodeWithBounds?
                                        val node = withBounds?.node
                                        // A key present in the map but without a node aborts the
                                        // whole pass. pendingCheck then stays set and
                                        // previousNodes keeps its old snapshots.
                                        if (node == null) {
                                            ErrorHelper.illegalState("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val config = node.config
                                        val id = node.id
                                        val props = config.props
                                        // A node with no saved snapshot is treated as new, so
                                        // every text entry in its config is reported without
                                        // comparison.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val textKey = SemanticKeys.text
                                                if (entry.key == textKey) {
                                                    val list = props[textKey] as List<*>?
                                                    val text = if (list != null) ListHelpers.firstOrNull(list) else null
                                                    // Only the first element of the text list, taken
                                                    // through ListHelpers.firstOrNull, is reported.
                                                    manager.notifyTextChanged(id, text.toString())
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val textKey = SemanticKeys.text
                                                if (entry.key == textKey) {
                                                    val oldList = previous.config.props[textKey] as List<*>?
                                                    val oldText = if (oldList != null) ListHelpers.firstOrNull(oldList) else null
                                                    val newList = props[textKey] as List<*>?
                                                    val newText = if (newList != null) ListHelpers.firstOrNull(newList) else null
                                                    // A known node is reported only when its first text
                                                    // element differs from the snapshot's by equals, so
                                                    // an unchanged label sends nothing.
                                                    if (oldText != newText) {
                                                        manager.notifyTextChanged(id, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // Only the group at lastIndex can have fewer than 8 slots, so this
                                // ends the walk.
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
                    // Snapshots are rebuilt from scratch after the diff, so the next run compares
                    // against this pass. Keys absent from the current map are dropped by this
                    // clear.
                    previousNodes.clear()
                    val latest = manager.currentNodes()
                    val latestKeys = latest.keys
                    val latestValues = latest.values
                    val latestMetadata = latest.metadata
                    val latestLastIndex = latestMetadata.size - 2
                    if (latestLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = latestMetadata[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - latestLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val index = (i shl 3) + j
                                        val key = latestKeys[index]
                                        // Each occupied slot's node is saved as a NodeSnapshot
                                        // with the current node map, under the same key as in that
                                        // map.
                                        val node = (latestValues[index] as NodeWithBounds).node
                                        val nodes = manager.currentNodes()
                                        previousNodes.set(key, NodeSnapshot(node, nodes))
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == latestLastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    val root = view.getSemanticsOwner().rootNode()
                    val nodes = manager.currentNodes()
                    // The root snapshot and pendingCheck change last, only after both walks finish
                    // without an exception.
                    manager.previousRoot = NodeSnapshot(root, nodes)
                    manager.pendingCheck = false
                }
            }
            3 -> {
                // target must be a FragmentActivity. Here it serves as a Context, both for the
                // client and for the completion listener.
                val context: Context = target as FragmentActivity
                val applicationContext = context.applicationContext
                // Uses the activity itself when applicationContext is null.
                val appContext = applicationContext ?: context
                val client = ReviewClient(appContext)
                // holder carries a main-looper Handler and the client. The same holder reaches the
                // completion listener on either branch below.
                val holder = Holder()
                holder.handler = Handler(Looper.getMainLooper())
                holder.value = client
                val reviewClient = holder.value as ReviewClient
                val logger = ReviewClient.logger
                logger.log("requestInAppReview (%s)", reviewClient.packageName)
                val service = reviewClient.service
                val task: Task<Any>
                // With no service, nothing is sent. The task fails at once with a ReviewFailure
                // whose Status code is -1.
                if (service == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                            Logger.format(logger.tag,
                                "Play Store app is either not installed or not the official version"))
                    }
                    val messages = ErrorMessages.messages
                    // The message text comes from ErrorMessages for code -1, with its link
                    // appended. If messages has no entry for -1, the part after the colon is
                    // empty.
                    val message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                        if (!messages.containsKey(-1)) ""
                        else StringHelper.concat(messages.get(-1) as String,
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                            ErrorMessages.links.get(-1) as String, ")"))
                    val status = Status(-1, message)
                    task = Tasks.forException(ReviewFailure(status))
                } else {
                    // source is passed twice to both ReviewRequest and PendingCall. The returned
                    // task is source's task, and the call is handed to the service's own handler
                    // rather than made here.
                    val source = TaskCompletionSource<Any>()
                    val request = ReviewRequest(reviewClient, source, source)
                    service.handler().post(PendingCall(service, source, source, request))
                    task = source.task
                }
                // The listener is attached to whichever task was chosen, so both the immediate
                // failure and the service result reach CompletionListener kind 5.
                task.addOnCompleteListener(CompletionListener(5, context, holder))
            }
            4 -> {
                val search = target as PlayerSearch
                // searchPending is cleared before the list is rebuilt.
                search.searchPending = false
                // Empty input discards any stored results, so the rebuilt list is empty.
                if (search.input.getText().length == 0) {
                    search.results = emptyList()
                }
                val results = search.results
                val arrayList = ArrayList<PlayerItem>(CollectionHelpers.sizeOrDefault(results, 10))
                for (hit in results) {
                    val player = Player()
                    player.setTitle(hit.title)
                    player.setSubtitle(hit.subtitle)
                    // Each hit becomes a Player whose path is players/ followed by its id; id 42
                    // gives players/42.
                    player.setPath("players/${hit.id}")
                    arrayList.add(PlayerItem(player))
                }
                val items = search.items
                // items is cleared and refilled in place rather than replaced, and refresh runs
                // only after it holds the new entries.
                items.clear()
                items.addAll(arrayList)
                search.refresh()
            }
            5 -> {
                val timer = target as StreamTimer
                val holder = timer.holder
                if (holder != null) {
                    val state = holder.value as ObservedType
                    // The holder is released only while its state is neither closed nor cancelled.
                    // scheduled is set to null in every case, including a null holder.
                    if (!state.closed && !state.cancelled) {
                        holder.release()
                    }
                }
                timer.scheduled = null
            }
            6 -> {
                (target as Ticker).tick()
            }
            7 -> {
                // Hands ChannelTask kind 3, built for the subscription's owner, to that channel's
                // serializer.
                val channel = (target as Subscription).owner
                channel.serializer.execute(ChannelTask(channel, 3))
            }
            8 -> {
                val activity = target as Activity
                // A finishing activity is left alone on every SDK.
                if (!activity.isFinishing()) {
                    val sdk = Build.VERSION.SDK_INT
                    // From SDK 28 on, plain recreate() is used with no reflection.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On SDK 26 and 27, the reflection path needs relaunchMethod. On every SDK
                        // below 28, it also needs at least one of the two performStop methods.
                        // Example: SDK 25 with performStopMethod set tries reflection even when
                        // relaunchMethod is null.
                        val isOreo = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRestarter.relaunchMethod
                        var restarted = false
                        // Recreates through the activity thread by reflection; any failure falls back to recreate()
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityRestarter.performStopMethod != null || ActivityRestarter.performStopLegacyMethod != null)) {
                            try {
                                val token = ActivityRestarter.tokenField.get(activity)
                                // The main-thread field is read only when a token exists. Without
                                // both values, restarted stays false and plain recreate() runs
                                // below.
                                val activityThread = if (token != null) ActivityRestarter.mainThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.getApplication()
                                    // callbacks are registered, and the kind 27 runnable is
                                    // posted, before the relaunch. The kind 28 runnable is posted
                                    // in finally, so it is queued even if the relaunch throws.
                                    val callbacks = RecreationCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val mainHandler = ActivityRestarter.mainHandler
                                    mainHandler.post(PairRunnable(callbacks, token, false, 27))
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            // The reflected method is invoked on activityThread
                                            // with the token and fixed null, 0 and false
                                            // arguments.
                                            relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            // Below SDK 26, this path still calls recreate(), but
                                            // with the callbacks registered and the two runnables
                                            // posted around it.
                                            activity.recreate()
                                        }
                                    } finally {
                                        mainHandler.post(PairRunnable(application, callbacks, false, 28))
                                    }
                                    restarted = true
                                }
                            } catch (e: Throwable) {
                                // Any Throwable, including one from the reflected call, leads to
                                // the plain recreate() below.
                                restarted = false
                            }
                        }
                        if (!restarted) {
                            activity.recreate()
                        }
                    }
                }
            }
            9 -> {
                val scheduler = target as WorkScheduler
                (scheduler.executor as JobExecutor).execute(WorkRunnable(scheduler, 1))
            }
            10 -> {
                (target as OverviewFragment).refreshBracket()
            }
            11 -> {
                val fragment = target as MutualsFragment
                fragment.loading = false
                val players = fragment.mutuals
                players.clear()
                // The mutuals list is rebuilt in the order of mutualsPlayerPaths. Paths missing
                // from pathCache are skipped, so the list can be shorter than the path list.
                for (path in fragment.mutualsPlayerPaths) {
                    val player = fragment.pathCache[path]
                    if (player != null) {
                        players.add(player)
                    }
                }
                // Notification is skipped when the table has no adapter.
                fragment.tableView.getAdapter()?.notifyDataSetChanged()
            }
            12 -> {
                val fragment = target as RankingFragment
                fragment.refreshScheduled = false
                fragment.loadedCount = 0
                // allConnections is sorted in place with EntryRule(1) after loadedCount is reset
                // to 0.
                fragment.allConnections.sortWith(EntryRule(1))
                fragment.notifyAdapter()
            }
            13 -> {
                val fragment = target as GroupFragment
                // updatePending is cleared even when the fragment is closing or has no group and
                // nothing is rebuilt.
                fragment.updatePending = false

                if (fragment.isClosing() || fragment.group == null) {
                    return
                }

                val section = fragment.section()
                section.players.clear()
                // i counts every path visited, cached or not, so the limit caps paths examined,
                // not players added. Example: limit 3 with paths a, b, c, d where b is not cached
                // gives players a and c; d is never read.
                var i = 0
                for (path in section.paths) {
                    // A limit of -1 means no limit
                    if (section.limit != -1 && i >= section.limit) {
                        break
                    }

                    PlayerCache.getPlayer(path)?.let { player ->
                        section.players.add(player)
                    }
                    i++
                }
                // render runs only after section.players has been refilled.
                fragment.render()
            }
            14 -> {
                val fragment = target as PlayersFragment
                fragment.updatePending = false
                fragment.recyclerView().getAdapter()?.notifyDataSetChanged()
            }
            15 -> {
                val fragment = target as MatchesFragment
                fragment.updatePending = false
                fragment.refresh()
            }
            16 -> {
                val fragment = target as ProfileFragment
                // updateTabCounts runs on every call, whether or not reload follows.
                fragment.updateTabCounts()
                // reload runs only when the fragment is visible and not already loading.
                if (!fragment.isHidden() && !fragment.loading) {
                    fragment.reload()
                }
            }
            17 -> {
                val locationPickerActivity = target as LocationPickerActivity
                locationPickerActivity.isUpdatePending = false
                locationPickerActivity.suggestionsTableView.getAdapter()?.notifyDataSetChanged()
            }
            18 -> {
                (target as ConfirmDialog).dismiss()
            }
            19 -> {
                (target as ScoresFragment).fetchLists()
            }
            20 -> {
                val notificationsConfigActivity = target as NotificationsConfigActivity
                val viewBinding = notificationsConfigActivity.binding
                // Acts only when the content is taller than the scroll view. The offsets passed to
                // u are taken from the current position toward x 0 and y equal to the height
                // difference. Example: content 1500, view 1000 and scrollY 200 give a y argument
                // of 500 - 200 = 300.
                if (viewBinding.contentLayout.getHeight() > notificationsConfigActivity.getScrollView().getHeight()) {
                    val intValue = notificationsConfigActivity.binding.contentLayout.getHeight() - notificationsConfigActivity.getScrollView().getHeight()
                    notificationsConfigActivity.getScrollView().u(0 - notificationsConfigActivity.getScrollView().getScrollX(), intValue - notificationsConfigActivity.getScrollView().getScrollY(), false)
                }
            }
            21 -> {
                val fragment = target as FollowersFragment
                fragment.retryScheduled = false
                fragment.items.clear()
                // Items are rebuilt in the order of the group's playerPaths, skipping paths
                // missing from itemsById.
                for (path in fragment.getPlayerGroup().playerPaths) {
                    val player = fragment.itemsById[path]
                    if (player != null) {
                        fragment.items.add(player)
                    }
                }
                // The adapter is notified only while binding exists; the list is refilled
                // either way.
                if (fragment.binding != null) {
                    fragment.tableView.getAdapter()?.notifyDataSetChanged()
                }
            }
            22 -> {
                val fragment = target as PhotoFragment
                // The scale type is set to MATRIX first, because ImageView applies setImageMatrix
                // only under that scale type.
                fragment.getPicView().setScaleType(ImageView.ScaleType.MATRIX)
                fragment.getPicView().setImageMatrix(fragment.createFitMatrix())
            }
            23 -> {
                (target as OptionsDialog).dismiss()
            }
            24 -> {
                (target as TournamentFragment).refresh()
            }
            25 -> {
                val fragment = target as TeamFragment
                fragment.refresh()
            }
            else -> {
                // Every kind not matched above, including negative ones, ends here and casts
                // target to EventsFragment. Both the loading state and updatePending change only
                // while content is non-null.
                val fragment = target as EventsFragment
                if (fragment.content != null) {
                    fragment.setLoading(false)
                    fragment.updatePending = false
                }
            }
        }
    }
}
