/*
 * Packs many one-argument callbacks into one class. Each instance holds a captured receiver and a
 * kind code, and invoke casts both the argument and the receiver to the types that kind expects,
 * then runs that branch. Kinds 0, 5, 6, 9, 12 and 17 return a Boolean. Kinds 23, 24 and 27 build
 * and return a value. The rest act on a fragment, activity, loader or task and return Unit.
 * Pairing a kind with the wrong receiver or argument type fails with a ClassCastException at the
 * cast, so each caller must pass the receiver that its kind casts to.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.tournament

import android.view.View
import android.graphics.Bitmap
import android.net.Uri
import android.text.SpannableString
import androidx.activity.OnBackPressedCallback
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.model2.Event
import app.model2.Gender
import app.model2.PlayerConnection
import app.model2.PlayerProfile
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.NumberStepperView
import com.kg.torvevik.ui.LocationPickerActivity
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import fcsheet.SheetActivityAccess
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Lambda

/**
 * The kind is fixed when the instance is built and selects one branch. Any kind outside 0 to 28
 * falls to the final branch, so an unexpected code runs the presenter update rather than failing
 * early.
 */
class ActionLambda(val captured: Any, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        // Branches that only have side effects fall through to return this. Branches that compute
        // an answer return directly from inside run, which is inline, so that return leaves invoke
        // itself.
        val result: Any = Unit
        when (kind) {
            0 -> {
                run {
                    val ppath = obj as String
                    val fragment = captured as AddTeamFragment

                    // Kind 0 checks the game's own tournament first, then each division's
                    // tournament data. It stops at the first one that contains the match path and
                    // returns false only when none does.
                    if (fragment.game.tournament?.findEntryContainingMatch(ppath) != null) {
                        return true
                    }
                    for (ed in fragment.game.divisions) {
                        if (ed.tournamentData?.findEntryContainingMatch(ppath) != null) {
                            return true
                        }
                    }
                    return false
                }
            }
            1 -> {
                run {
                    val success = obj as Boolean
                    captured as ConnectionsFragment
                }
            }
            2 -> {
                run {
                    val resolvedPlayer = obj as PlayerProfile?
                    val task = captured as PartnerLookupTask

                    // Kind 2 hands a found partner to the task; with no profile the task is marked
                    // ready instead. onGameReady runs in both branches, so the task is not left
                    // waiting either way.
                    if (resolvedPlayer != null) {
                        task.partner = resolvedPlayer
                        task.onGameReady()
                    } else {
                        task.ready = true
                        task.onGameReady()
                    }
                }
            }
            3 -> {
                run {
                    val player = obj as PlayerProfile?
                    val base = player?.name ?: "Unknown"
                    val username = player?.username
                    // A null profile gives the title Unknown. A profile named Sam with username
                    // sam gives Sam (@sam), and one without a username gives just Sam.
                    val title = if (username != null) "$base (@$username)" else base
                    (captured as ConversationFragment).gameTypeLabel.text = title
                }
            }
            4 -> {
                run {
                    val response = obj as Z6.h_2?
                    val fragment = captured as LocationDetailFragment

                    if (response != null && response.a()) {
                        // A missing or non-numeric count becomes -1, so maxOf can tell no data apart
                        // from a real zero.
                        val played = (response.c()?.get("numTimesPlayed") as? Number)?.toInt() ?: -1
                        val organized = (response.c()?.get("numTimesOrganized") as? Number)?.toInt() ?: -1
                        // For played 3 and organized 5, maxCount is 5 and the label reads (You
                        // have organized 5 here). A tie shows organized because the test is
                        // strictly greater. When both counts are missing, the label is left
                        // unchanged and stays hidden if it was.
                        val maxCount = maxOf(played, organized)

                        if (maxCount != -1) {
                            val action = if (played > organized) "played" else "organized"
                            fragment.myNumTimesPlayedLabel.text =
                                "(You have $action $maxCount here)"
                            fragment.myNumTimesPlayedLabel.visibility = View.VISIBLE
                        }
                    } else {
                        // When the response is null or a() is false, the label is shown with a
                        // zero count rather than left as it was.
                        fragment.myNumTimesPlayedLabel.text =
                            "(You have played 0 here)"
                        fragment.myNumTimesPlayedLabel.visibility = View.VISIBLE
                    }
                }
            }
            5 -> {
                run {
                    val pid = obj as String
                    // Kind 5 returns true only when the string argument equals the captured
                    // object's g() result.
                    return pid == (captured as Z6.g_2).g()
                }
            }
            6 -> {
                run {
                    val task = obj as GameLoadTask
                    // Kind 6 treats two load tasks as the same when their games share a document
                    // path. Both games must be Event instances, or the cast throws.
                    return (task.game as Event).docPath == ((captured as GameLoadTask).game as Event).docPath
                }
            }
            7 -> {
                run {
                    val bitmap = obj as Bitmap
                    // Both binding accesses use !!, so this must only run while the fragment's
                    // binding is set.
                    val fragment = captured as LessonPlaceFragment

                    // The loading layout is hidden once the bitmap arrives.
                    fragment.binding!!.layoutLoading.visibility = View.GONE
                    fragment.binding!!.activeIndicator.setImageBitmap(bitmap)
                }
            }
            8 -> {
                run {
                    val place = (obj as FetchPlaceResponse).place
                    val latLng = place.location

                    // Kind 8 does nothing when the fetched place has no location, so a place
                    // without coordinates is neither displayed nor selected.
                    if (latLng != null) {
                        val originalName = place.displayName
                        val address = place.formattedAddress
                        val activity = captured as LocationPickerActivity

                        activity.displayLocation(originalName, address, latLng)
                        val components = place.addressComponents?.asList()

                        val addressText = if (components != null) {
                            var cityName: String? = null
                            var stateName: String? = null
                            // Scans the address parts for a city (locality) and a state
                            // (first-level administrative area, short name preferred). A later
                            // part of the same type overwrites an earlier one, and the continue
                            // stops a locality part from also being read as the state.
                            for (component in components) {
                                if (component.types.contains("locality")) {
                                    cityName = component.name
                                    continue
                                }
                                if (component.types.contains("administrative_area_level_1")) {
                                    stateName = component.shortName ?: component.name
                                }
                            }
                            // Both parts are needed: city Austin with state TX gives Austin, TX,
                            // while a missing city or state leaves the address text null.
                            if (cityName != null && stateName != null) {
                                "$cityName, $stateName"
                            } else null
                        } else null

                        val coordinator = activity.mapCoordinator
                        val placeName = place.displayName
                        // The address and the cleared id are set before selectPlace is called. The
                        // address is null when city or state was not found.
                        coordinator.selectedAddress = addressText
                        coordinator.selectedId = null
                        coordinator.selectPlace(latLng, placeName, true)

                        // The status change runs only on the path where a location existed.
                        activity.setStatus("Add new", true)
                    }
                }
            }
            9 -> {
                run {
                    val entry = obj as PlayerEntry
                    // Kind 9 matches an entry whose message display equals the captured one, using
                    // equals.
                    return entry.messageDisplay == captured as MessageDisplay
                }
            }
            10 -> {
                run {
                    val player = obj as PlayerProfile?
                    if (player != null) {
                        val fragment = captured as EventChatFragment

                        // Kind 10 applies a freshly loaded profile to every pending entry for the
                        // same player path: first usernames, then avatars, then re-parsed message
                        // text. A null profile changes nothing.
                        for (entry in fragment.pendingProfileViews) {
                            if (entry.playerPath == player.path) {
                                val fullDisplayName = "${player.name} (@${player.username})"
                                entry.messageDisplay.setUsername(fullDisplayName)
                            }
                        }
                        for (entry in fragment.pendingAvatarBindings) {
                            if (entry.playerPath == player.path) {
                                fragment.bindPlayer(entry.messageDisplay, player)
                            }
                        }
                        for (entry in fragment.pendingEmojiViews) {
                            if (entry.playerPath == player.path) {
                                val display = entry.messageDisplay
                                // Displays without a stored message are skipped, since there is no
                                // text to parse again.
                                val trueMessage = display.trueMessage ?: continue
                                val parsed = io.ktor.utils.io.D_2.k(trueMessage, "players/CA8uuVCn9NYMbrtSTH12")
                                val decoratedSpan = parsed.message as SpannableString
                                val emojiSpan = parsed.displayMessage as SpannableString?
                                display.setMsg(emojiSpan ?: decoratedSpan)
                                display.trueMessage = decoratedSpan.toString()
                            }
                        }

                        cd.d_2.C0(fragment.pendingProfileViews, PlayerMatchFilter(player, 0))
                        cd.d_2.C0(fragment.pendingAvatarBindings, PlayerMatchFilter(player, 1))
                        cd.d_2.C0(fragment.pendingEmojiViews, PlayerMatchFilter(player, 2))
                    }
                }
            }
            11 -> {
                run {
                    val response = obj as Z6.h_2?
                    val loader = captured as GameLoader

                    // On success the game is updated from the returned map, if there is one, and
                    // then reloaded; with no document the entry is removed (hasFailed, dropped from
                    // the lists) and the loader is marked ready so waiting code goes on.
                    if (response != null && response.a()) {
                        val updates = response.c()
                        if (updates != null) {
                            loader.game.updateFromMap(updates)
                        }
                        loader.reload()
                    } else {
                        loader.hasFailed = true
                        loader.ready = true
                        loader.onGameReady()
                    }
                }
            }
            12 -> {
                run {
                    val task = obj as GameLoadTask
                    val tasks = (captured as GameListFragment2).eligibleGames

                    // Kind 12 returns true when any eligible task's game has the same document
                    // path as the argument's game. An empty list returns false before the
                    // argument's game is read.
                    if (tasks.isEmpty()) return false

                    val targetPath = (task.game as Event).docPath

                    for (existing in tasks) {
                        val existingPath = (existing.game as Event).docPath

                        if (existingPath == targetPath) return true
                    }

                    return false
                }
            }
            13 -> {
                run {
                    val ignored = obj as Void?
                    val fragment = captured as CompleteRegistrationFragment

                    // Kind 13 ignores its argument. It clears the loading state, broadcasts an org
                    // profile update with no payload, and then pops the back stack only if the
                    // host activity is a NavigationActivity.
                    fragment.setLoading(false)
                    ObserverRegistry.notifyObservers(EventType.ORG_PROFILE_UPDATE, null)

                    (fragment.activity as? NavigationActivity)?.popBackTo(null)
                }
            }
            14 -> {
                run {
                    val response = obj as Z6.h_2
                    val fragment = captured as ConnectionSettingsFragment

                    // Kind 14 fills the settings screen from the response when a() is true.
                    // Otherwise the loading cover is left as it is and an error is shown.
                    if (response.a()) {
                        val connection = PlayerConnection(response)
                        fragment.connection = connection
                        fragment.bindConnection(connection)
                        // INVISIBLE keeps the cover's layout space.
                        fragment.loadingCoverView.visibility = View.INVISIBLE
                        fragment.saveButton.visibility = View.VISIBLE
                    } else {
                        fragment.showError("Unable to load mute/block settings.")
                    }
                }
            }
            15 -> {
                run {
                    val makeSettings = obj as Boolean
                    val fragment = captured as SeedingFragment

                    // Kind 15 hides the layout in both branches. False resets pools to a new empty
                    // list; true sets the gender before buildSeedItems runs.
                    fragment.setLayoutVisible(false)

                    if (!makeSettings) {
                        fragment.pools = ArrayList()
                    } else {
                        fragment.gender2 = Gender.MENS
                        val items = fragment.buildSeedItems()
                        fragment.setAdapterItems(items)

                        // Selection starts at the middle pool by integer division: 5 pools give
                        // index 2, and 4 pools also give index 2.
                        fragment.selectedIndex = fragment.poolCount / 2
                        fragment.applySortType(SortType.POOL_ORDER_SNAKING)

                        // The Continue label is set only while the view binding exists.
                        if (fragment.binding != null) {
                            fragment.getSaveButton().text = "Continue"
                        }
                    }
                }
            }
            16 -> {
                run {
                    val bitmap = obj as Bitmap? ?: return result // an event without a photo
                    val fragment = captured as GameEditFragment

                    fragment.binding!!.headerImage.setImageBitmap(bitmap)
                    val stream = ByteArrayOutputStream()
                    // The same bitmap that is shown in the header is also stored as JPEG bytes at
                    // quality 100 in photoBytes, before the footer is revealed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    fragment.photoBytes = stream.toByteArray()
                    fragment.binding!!.footerLayout.visibility = View.VISIBLE
                }
            }
            17 -> {
                run {
                    val selectedTeamId = (obj as Number).toInt()
                    // Kind 17 truncates any Number to Int before comparing, so 3L or 3.0 both
                    // match team id 3.
                    return selectedTeamId == (captured as TeamChangeDialogFragment).teamEntry.teamId
                }
            }
            18 -> {
                run {
                    // Kind 18 reacts to a stepper change by recomputing whether the bracket switch
                    // is enabled. Which stepper changed is not read.
                    val source = obj as NumberStepperView
                    (captured as TournamentSetupFragment).updateBracketSwitchEnabled()
                }
            }
            19 -> {
                run {
                    val throwable = obj as Throwable?

                    if (throwable != null) {
                        wd.N_2.c((captured as wc.c_2).a, null)
                    }
                }
            }
            20 -> {
                run {
                    val scope = obj as wc.c_2
                    // Kind 20 needs the scope's config map to hold an entry for the plugin's key,
                    // otherwise the !! throws. The instance built from that config is passed with
                    // the scope to b and then stored under the same key.
                    val attributes = scope.s.a(Bc.e_2.e, wc.d_2.a) as Nc.k_2
                    val pluginConfigs = scope.t.b
                    @Suppress("UNCHECKED_CAST")
                    val plugin = captured as Bc.w_2<Any, Any>
                    val config = pluginConfigs[plugin.key]!!
                    @Suppress("UNCHECKED_CAST")
                    val instance = plugin.a(config as (Any) -> Unit)
                    plugin.b(instance, scope)
                    attributes.e(plugin.key, instance)
                }
            }
            21 -> {
                run {
                    val throwable = obj as Throwable?
                    (captured as Ac.j_2).close()
                }
            }
            22 -> {
                run {
                    val response = obj as x0.D_2
                    val owner = captured as x0.c_2
                    // Kind 22 passes the response first to the owner's g and then to the optional
                    // function in i, which is skipped when it is null.
                    owner.g(response)
                    @Suppress("UNCHECKED_CAST")
                    (owner.i as ((x0.D_2) -> Unit)?)?.invoke(response)
                }
            }
            23 -> {
                // Kind 23 looks the argument up through d.b and returns the stored packed value,
                // or 0L when no state is found.
                val state = (captured as y.j_2).d.b(obj) as Y.c1_2<*>?
                val packedValue = if (state != null) (state.value as e1.j_2).a else 0L

                return e1.j_2(packedValue)
            }
            24 -> {
                run {
                    val value = obj as z.s

                    // Clamp each component into the valid range before converting the color
                    val h = value.b.coerceIn(0f, 1f)

                    val middle = value.c.coerceIn(-0.5f, 0.5f)

                    val end = value.d.coerceIn(-0.5f, 0.5f)

                    val alpha = value.a.coerceIn(0f, 1f)

                    // Clamped values go in the order b, c, d, a. For example, b 1.2, c -0.7, d 0.3
                    // and a 1.5 become 1.0, -0.5, 0.3 and 1.0.
                    return r0.u_2(
                        r0.u_2.a(
                            r0.K_2.b(h, middle, end, alpha, s0.d_2.t),
                            captured as s0.c_2
                        )
                    )
                }
            }
            25 -> {
                run {
                    val target = obj as r0.M_2
                    // Kind 25 copies the captured state's current value into the target as a
                    // Float. That value must be a Number, or the cast throws.
                    target.a(((captured as z.w0_2).t.value as Number).toFloat())
                }
            }
            26 -> {
                run {
                    val callback = obj as OnBackPressedCallback
                    // Kind 26 ignores the callback argument and forwards the back press to the
                    // sheet activity through SheetActivityAccess with a fixed value.
                    SheetActivityAccess.q(captured as FinancialConnectionsSheetActivity, aa.e_2.a)
                }
            }
            27 -> {
                run {
                    val source = obj as y9.o_2
                    // Kind 27 needs the source to carry c, otherwise the !! throws.
                    val manifest = source.c!!
                    val urlFragment = (captured as Uri).fragment

                    // Joins the manifest's P, the startPolling flag and the deep link's fragment.
                    // A P ending in ?id=1 with fragment status=ok gives
                    // ?id=1&startPolling=true&status=ok.
                    val finalUrl = "${manifest.P}&startPolling=true&$urlFragment"

                    return y9.o_2.a(
                        source,
                        false,
                        null,
                        y9.n_2.INTERMEDIATE_DEEPLINK,
                        y9.q_2(finalUrl),
                        5
                    )
                }
            }
            28 -> {
                run {
                    val throwable = obj as Throwable?
                    @Suppress("UNCHECKED_CAST")
                    (captured as wd.m_2<Unit>).resumeWith(Result.success(Unit))
                }
            }
            else -> {
                run {
                    val state = obj as Aa.a_2
                    val presenter = captured as za.o_2

                    // The final branch calls j(null) on q, then updates the presenter's state in a
                    // loop. Each pass reads the current value, builds the next one, and retries
                    // until i accepts the old and new values.
                    presenter.q.j(null)

                    do {
                        val stateFlow = presenter.f
                        val oldState = stateFlow.value
                        val currentState = oldState as za.q_2

                        // Ordinals 0 and 1 keep the current content. Ordinal 2 rebuilds it from
                        // the three strings returned by the functions in n, o and p. Any other
                        // ordinal throws.
                        val content = when (state.ordinal) {
                            0, 1 -> currentState.a
                            2 -> za.o_2.b(
                                presenter,
                                (presenter.n.b as Function0<*>).invoke() as String,
                                (presenter.o.b as Function0<*>).invoke() as String,
                                (presenter.p.b as Function0<*>).invoke() as String
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } while (!stateFlow.i(oldState, za.q_2.a(currentState, content, false, false, state, 126)))

                    Unit
                }
            }
        }
        // Every branch that did not return earlier ends here with Unit.
        return result
    }
}
