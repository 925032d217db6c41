/*
 * Bundles many unrelated one-argument callbacks into one Function1: kind picks the branch, and the
 * three captured values are cast to whatever that branch expects. The branches cover several jobs:
 * registering lifecycle and navigation hooks that return disposers, hit-testing clickable text,
 * fanning a decoded image out to waiting callbacks, handing off to a settings screen, filtering
 * focus search, and building payment selection and form values. They also edit team and player
 * lists, show stats totals, and compute layer and transform-origin values for transitions. A
 * capture of the wrong type fails with ClassCastException only when invoked, and every kind above
 * 20 runs the transform-origin branch.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.handlers

import app.ui2.UiCallbackHandler as FragmentAction

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import animation.AnimatedValue

import billing.BillingDetails

import app.jalrivik.BeachDataCache

import callbacks.SelectionCallback

import collections.ListExtensions
import collections.MutableListExtensions

import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.MainActivity
import com.kg.torvevik.ui.UserSettingsActivity
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity

import app.runtime.ObservedState

import customer.CustomerConfig

import disposables.DisposeAction

import documents.DocumentRef

import effects.DisposeCallback

import focus.FocusElement
import focus.FocusSearchOwner

import formstate.FormResult

import app.tournament.TeamRandomizerFragment as AttendeesFragment
import app.tournament.ConfirmDialog as ChoiceDialogFragment
import app.tournament.GameAttendeesFragment as GameFragment
import fragments.InviteFragment
import app.tournament.MyPlayerListsFragment as PhotoFragment
import app.tournament.PlayerViewHolder6 as PhotoTarget
import fragments.PlayerMatcher
import app.tournament.PoolMatchesFragment as PlayerOrderFragment
import app.tournament.ProgressDialogFragment
import fragments.StatsFragment
import app.tournament.TeamChangeDialogFragment as TeamEntryFragment
import app.tournament.PlayerGroup as TeamEntryState
import fragments.TeamListFragment

import geometry.PointerOffset

import graphics.LayerScope
import graphics.Origin

import app.support.MediaHolder as ImageLoader

import io.ktor.utils.io.z_2

import links.AnnotationTag

import lists.ListFactory

import metadata.PaymentMetadata

import app.model2.DialogFactory as ConfirmDialogs
import app.model2.PlayerList as ImageInfo
import app.model2.PlayerProfile as Player
import app.model2.TeamEntry

import navhost.NavigationHostState

import navigation.NavigationController
import navigation.NavigationEntry

import selection.PaymentSelection

import selection.SelectionState

import session.CurrentUser
import app.dispatch.AppUtils

import snapshots.SnapshotList

import spans.SpannedLabel

import text.AnnotatedText
import text.AnnotationRange
import text.LayoutResult

import transitions.EnterSpec
import transitions.ExitSpec
import transitions.TransitionPhase
import transitions.TransitionScope

/**
 * Shared one-argument callback; [kind] selects which behaviour runs and what the captured values mean.
 */
class DispatchLambda(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Fixes kind to 5. The first argument is the element the search starts from, the second is the
     * owner whose rootTarget must not be reached, and the third is the predicate applied to every
     * other target.
     */
    constructor(target: FocusElement, owner: FocusSearchOwner, function: Function1<*, *>) : this(target, owner, function, 5) {
    }

    /**
     * Returns Unit for branches that only act, a disposer for kinds 0, 2 and 19, a Boolean for
     * kind 5, and a built value for kinds 6, 7 and the default branch.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0: adds one observer to first's lifecycle that forwards to two
                // ActivityNavigationLambda callbacks (kinds 1 and 2) over the activity and nav
                // controller. The returned DisposeCallback of kind 7 holds both the lifecycle and
                // that observer.
                val lifecycle = (this.first as LifecycleOwner).lifecycle
                val activity = this.second as FinancialConnectionsSheetNativeActivity
                val navController = this.third as NavigationController
                val primaryCallback = ActivityNavigationLambda(activity, navController, 1)
                val secondaryCallback = ActivityNavigationLambda(activity, navController, 2)
                val observer = LifecycleCallbacksObserver(primaryCallback, secondaryCallback)
                lifecycle.addObserver(observer)
                return DisposeCallback(7, lifecycle, observer)
            }

            1 -> {
                // Kind 1: maps the pointer's packed position to a text offset using the layout
                // currently held in second, so taps do nothing until a layout has been observed.
                // Only the first "clickable" annotation found at that offset is passed to third.
                val position = (arg as PointerOffset).packedValue
                val layout = (this.second as ObservedState).value as LayoutResult?
                if (layout != null) {
                    val text = this.first as AnnotatedText
                    val offset = layout.paragraphs.offsetForPosition(position)
                    val tag = AnnotationTag.CLICKABLE
                    val annotation = ListExtensions.firstOrNull(text.annotations(offset, offset, "clickable")) as AnnotationRange?
                    if (annotation != null) {
                        (this.third as (Any?) -> Any?).invoke(annotation.item)
                    }
                }
                return Unit
            }

            2 -> {
                // Kind 2: appends the entry to the shared snapshot list at once. It returns a
                // DisposeAction of kind 1 that captures the host state, the entry and the list.
                val entry = this.second as NavigationEntry
                val entries = this.first as SnapshotList
                entries.add(entry)
                val hostState = this.third as NavigationHostState
                return DisposeAction(hostState, entry, entries, 1)
            }

            3 -> {
                // Kind 3: decodes the downloaded bytes. BitmapFactory.decodeByteArray returns null
                // for data it cannot decode.
                val bytes = arg as ByteArray
                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                val loader = this.first as ImageLoader
                // The waiting-callback list is removed from the loader's map under second's key,
                // so a later request for that key finds no old callbacks. If nothing was
                // registered, the loop below runs zero times.
                val callbacks = (loader.parameters as MutableMap<*, *>).remove(this.second as String) as List<*>?
                // Every caller waiting for this image gets the decoded bitmap, even when decoding failed.
                for (callback in callbacks ?: ArrayList<Any?>()) {
                    (callback as (Any?) -> Any?).invoke(bitmap)
                }
                // Only a successful decode is stored in the bounded cache, keyed by the path read
                // from third, so failures are never cached.
                if (bitmap != null) {
                    val path: String = (this.third as com.google.firebase.storage.h_2).a.path
                    (loader.value as app.jalrivik.BoundedCache<Bitmap>).put(path, bitmap)
                }
                return Unit
            }

            4 -> {
                // Kind 4: records the document path as the current player path, sends the OS
                // token, and resets BeachDataCache before it starts listening again. It then
                // builds a Player from that path and second's data, opens UserSettingsActivity
                // with the player and BV_HIDE_BACK set, and finishes MainActivity.
                val document = this.first as DocumentRef
                CurrentUser.playerPath = document.getPath()
                AppUtils.sendOsTokenToFirestore()
                BeachDataCache.reset()
                BeachDataCache.startListening()
                val player = Player()
                player.path = document.getPath()
                player.applyData(this.second as HashMap<*, *>)
                val mainActivity = this.third as MainActivity
                val intent = Intent(mainActivity, UserSettingsActivity::class.java)
                intent.putExtra("BV_PLAYER", player)
                intent.putExtra("BV_HIDE_BACK", true)
                mainActivity.startActivity(intent)
                mainActivity.finish()
                return Unit
            }

            5 -> {
                // Kind 5: returns false for the starting element itself and throws if the search
                // reached the owner's root target. Otherwise it returns third's Boolean verdict
                // for the target.
                val target = arg as FocusElement
                var result = false
                if (target != this.first as FocusElement) {
                    if (target == (this.second as FocusSearchOwner).rootTarget) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    result = (this.third as (Any?) -> Any?).invoke(target) as Boolean
                }
                return result
            }

            6 -> {
                // Kind 6: returns a copy of the incoming state made by SelectionState.copyWith
                // with first's list, second's selection and third's callback. The incoming state
                // itself is not modified here.
                return SelectionState.copyWith(arg as SelectionState, this.first as List<*>?, this.second as PaymentSelection?, false, false, false, null, null, null, this.third as SelectionCallback?, 16377)
            }

            7 -> {
                val paymentMethodCode = arg as String
                // Kind 7: passes the payment method code with first, second and third to z_2.p and
                // wraps the returned arguments in a FormResult with false.
                val arguments = z_2.p(paymentMethodCode, this.first as PaymentMetadata?, this.second as CustomerConfig?, this.third as BillingDetails?)
                return FormResult(arguments, false)
            }

            // Kind 8: dismisses the progress dialog and sets result code -1 (Activity.RESULT_OK)
            // with the added player paths as a String array extra. It then finishes the host
            // activity. Both activity steps are skipped when the fragment has no activity.
            8 -> {
                (this.first as ProgressDialogFragment).dismiss()
                val intent = Intent()
                intent.putExtra("BV_PPATHS_ADDED", (this.second as ArrayList<String>).toTypedArray())
                val fragment: Fragment = this.third as Fragment
                val activity = fragment.activity
                if (activity != null) {
                    activity.setResult(-1, intent)
                }
                val activity2 = fragment.activity
                if (activity2 != null) {
                    activity2.finish()
                }
                return Unit
            }

            9 -> {
                // Kind 9: writes the formatted players of third's team entry into playersLabel,
                // using the tournament's team entry size. The pending check uses list equality, so
                // an equal but different list also passes, and a null binding at that point
                // throws.
                val loadedPlayers = arg as List<*>
                val fragment = this.first as TeamListFragment
                // Only update when the loaded players still belong to the current request.
                if (fragment.pendingPlayers == this.second as ArrayList<*>?) {
                    val binding = fragment.binding!!
                    val label = binding.playersLabel as TextView
                    val teamSize = fragment.tournamentData.teamEntrySize
                    label.text = TeamEntry.formatPlayers(this.third as TeamEntry, teamSize, loadedPlayers as List<Player>)
                }
                return Unit
            }

            10 -> {
                val data = arg as Map<*, *>
                // Kind 10: reads the Long stored under first's key and shows it as an Int via
                // StatsFragment.showCount with third. A missing or non-Long value shows nothing;
                // for example, 5L shows 5.
                val value = data[this.first as String?] as? Long
                val count = value?.toInt()
                if (count != null) {
                    StatsFragment.showCount(this.second as StatsFragment?, count, this.third as Int)
                }
                return Unit
            }

            11 -> {
                val data = arg as Map<*, *>
                // Kind 11: sums the values for every listed key, counting missing or non-Long
                // values as 0, and always shows the total. For example, 3L, absent and 4L give 7,
                // and an empty key list shows 0.
                var total = 0
                for (key in this.first as List<String>) {
                    val value = data[key] as? Long
                    total += value?.toInt() ?: 0
                }
                StatsFragment.showCount(this.second as StatsFragment?, total, this.third as Int)
                return Unit
            }

            12 -> {
                // Kind 12: acts only when the team entry has a teamId. It then shows a Yes dialog
                // tagged ep_remove_tid whose action is a FragmentAction of kind 8 carrying the
                // game path, player, team id and fragment. With no entry or no id, nothing is
                // shown.
                val teamEntry = this.second as TeamEntry?
                val teamId = teamEntry?.teamId
                val fragment = this.first as GameFragment
                if (teamId != null) {
                    val gameId = fragment.game.docPath
                    val player = this.third as Player
                    val message = "Remove team invite for @${player.username}?"
                    val action = FragmentAction(gameId, player, teamId, fragment, 8)
                    ConfirmDialogs.newMessageDialog(message, "Yes", null, null, action).show(fragment.parentFragmentManager, "ep_remove_tid")
                }
                return Unit
            }

            13 -> {
                // Kind 13: runs the invite search with the label's current text and third's
                // string.
                val label = this.second as SpannedLabel
                val query = (label.spannable as SpannableString).toString()
                (this.first as InviteFragment).search(query, this.third as String?)
                return Unit
            }

            14 -> {
                // Kind 14: loads thumbnails for the view holder from the list info. A null info
                // throws at the !!.
                val info = this.third as ImageInfo?
                (this.first as PhotoFragment).loadThumbnails(this.second as PhotoTarget, info!!)
                return Unit
            }

            // Kind 15: dismisses the progress dialog and replaces the entry's players with those
            // players plus third's path. It then gives the fragment a new PlayerGroup built from
            // the updated name and players.
            15 -> {
                (this.first as ProgressDialogFragment).dismiss()
                val fragment = this.second as TeamEntryFragment
                val entry = fragment.teamEntry
                entry.players = ListExtensions.plus(entry.players, ListFactory.of(this.third as String))
                val updated = fragment.teamEntry
                fragment.setPlayerGroup(TeamEntryState(updated.teamName, updated.players))
                return Unit
            }

            // Kind 16: dismisses the confirm dialog and rebuilds players without every occurrence
            // of third's path; for example, [a, b, a] minus a gives [b]. It then refreshes the
            // fragment's PlayerGroup the same way kind 15 does.
            16 -> {
                (this.first as ChoiceDialogFragment).dismiss()
                val fragment = this.second as TeamEntryFragment
                val entry = fragment.teamEntry
                val remaining = ArrayList<String>()
                for (path in entry.players) {
                    if (path != (this.third as String?)) {
                        remaining.add(path)
                    }
                }
                entry.players = remaining
                val updated = fragment.teamEntry
                fragment.setPlayerGroup(TeamEntryState(updated.teamName, updated.players))
                return Unit
            }

            17 -> {
                // Kind 17: removes the attendee view and drops every player matching second
                // through PlayerMatcher kind 4. It then lowers playerCount by exactly one, however
                // many players matched.
                val fragment = this.first as AttendeesFragment
                fragment.verticalLayout.removeView(this.third as AttendeePlayerView?)
                val player = this.second as Player?
                MutableListExtensions.removeAll(fragment.players, PlayerMatcher(player, 4))
                fragment.playerCount--
                return Unit
            }

            18 -> {
                // Kind 18: an equal list size keeps the existing matches and remaps their team
                // entry ids from the original order to the new one, for example [1, 2, 3] to [3,
                // 1, 2], then refreshes the table. A changed size regenerates the matches from the
                // new list instead.
                val dialog: DialogFragment = arg as ChoiceDialogFragment
                dialog.dismiss()
                val players = this.first as ArrayList<*>
                val size = players.size
                val originalPlayers = this.second as List<*>
                val fragment = this.third as PlayerOrderFragment
                if (size == originalPlayers.size) {
                    val order = fragment.pool
                    val reordered = fragment.pool.remapTeamEntryIds(originalPlayers as List<Int>, players as List<Int>)
                    order.matches = reordered
                    fragment.refreshTable()
                } else {
                    fragment.regenerateMatches(players as List<Int>)
                }
                return Unit
            }

            19 -> {
                // Kind 19: only builds and returns a DisposeAction over the entry list, second and
                // the transition scope. Nothing changes when this runs.
                val entries = this.first as SnapshotList?
                val scope = this.third as TransitionScope?
                return DisposeAction(entries, this.second, scope)
            }

            20 -> {
                // Kind 20: applies the current alpha, one scale value used for both X and Y, and
                // the transform origin to the layer. A missing animation falls back to 1.0 for
                // alpha and scale and to Origin.DEFAULT for the origin.
                val layer = arg as LayerScope
                val alpha = this.first as AnimatedValue?
                layer.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = this.second as AnimatedValue?
                layer.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = this.third as AnimatedValue?
                layer.setTransformOrigin(if (origin != null) (origin.value as Origin).packed else Origin.DEFAULT)
                return Unit
            }

            else -> {
                // Default kind: picks a transform origin by phase ordinal. Ordinals 0 and 2 read
                // scale origins from the enter and exit specs, ordinal 1 uses first, and any
                // higher ordinal throws.
                val phase = (arg as TransitionPhase).ordinal
                val enter = this.second as EnterSpec
                val exit = this.third as ExitSpec
                var origin: Origin? = null
                // Prefer the scale origin of the side matching the phase, falling back to the other side.
                when (phase) {
                    0 -> {
                        val enterScale = enter.data.scale
                        if (enterScale != null) {
                            origin = Origin(enterScale.origin)
                        } else {
                            val exitScale = exit.data.scale
                            if (exitScale != null) {
                                origin = Origin(exitScale.origin)
                            }
                        }
                    }

                    1 -> origin = this.first as Origin?

                    2 -> {
                        val exitScale = exit.data.scale
                        if (exitScale != null) {
                            origin = Origin(exitScale.origin)
                        } else {
                            val enterScale = enter.data.scale
                            if (enterScale != null) {
                                origin = Origin(enterScale.origin)
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // When neither spec has a scale, or first is null in phase 1, the result is
                // Origin.DEFAULT. The value is always wrapped in a new Origin.
                return Origin(origin?.packed ?: Origin.DEFAULT)
            }
        }
    }
}
