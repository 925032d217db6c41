/*
 * Packs many unrelated two-argument callbacks into one class. The constructor fixes a switchId and
 * a target, and invoke picks a branch by that id, then casts target, p1 and p2 to the types that
 * branch expects before running it. The branches fall into a few kinds: comparators that return an
 * Int from two items, Compose content blocks that take a Composer and a change mask, and
 * fragment-result listeners that take a request key and a Bundle. A few one-off steps save lists,
 * fold modifiers and record state changes. Switch 23 posts a result under
 * "generateEventLinkDialog" with a "shortlink" entry, which is the key and entry switch 21 reads.
 */
package app.checkout

import android.view.View
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.kg.torvevik.MainActivity
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.ui.LocationPickerActivity
import com.kg.torvevik.ui.NotificationsConfigActivity
import com.stripe.android.view.CardNumberEditText

import app.dispatch.ColumnPanel
import app.dispatch.SignInHelpers
import app.payment.ui.ScreenState
import app.badge.FormState
import app.badge.DisplayMode
import app.model2.TeamEntry
import app.model2.PlayerProfile
import app.model2.PlayerConnection
import app.model2.PlayerList
import app.jalrivik.MatchupRandomizer
import app.jalrivik.SwapState
import app.jalrivik.RequestSender
import app.jalrivik.ObserverRegistry
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.PlayerDirectory
import app.jalrivik.BeachDataCache
import app.tournament.ManagePlayerListFragment
import app.tournament.ExploreFragment
import app.tournament.EditGameFragment
import app.tournament.SortType
import app.tournament.SeedingFragment
import app.tournament.InviteFriendsFragment
import app.tournament.ConfirmDialog
import app.tournament.CallbackLambda
import app.tournament.GameListFragment
import app.tournament.GameLoadTask
import app.tournament.GameEditFragment2
import app.tournament.AddMatchToPoolFragment
import app.tournament.ConversationFragment
import app.tournament.MyPlayerListsFragment
import app.tournament.GameAttendeesFragment
import app.tournament.ChoiceFragment
import app.tournament.ProfileFragment
import app.tournament.CreateGameFragment
import app.tournament.RemovalCompletionContinuation
import app.tournament.BaseMenuFragment
import app.tournament.LoadingDialog
import app.events.ui.ErrorMessageHandler
import app.util2.ListUtils2 as ListUtils
import app.util2.ListUtils2
import app.firebase.FirestoreProvider
import app.fragments.DordeVikUtils
import app.parcelable.Shareable
import app.text.StringFormatter
import app.documents.DocumentRef
import app.payments.PaymentMethodDetails
import wd.ScopeLauncher
import app.share.ShareEvent
import app.share.ShareViewModel
import app.saveable.SaveScope
import app.snapshot.ChangeObserver
import app.snapshot.StateSnapshot
import app.widgets.UrlResolver
import app.modifiers.ModifierMaterializer
import app.modifiers.ModifierCompanion
import app.modifiers.ModifierElement
import app.modifiers.ComposedModifier
import androidx.core.app.ActivityCompat as PermissionHelper
import app.text.StringParser
import app.text.StringUtils
import app.runtime.*
import app.runtime.SnackbarConfig
import app.runtime.RuntimeErrors
import app.panel.PanelData
import app.listeners.ConversationTaskListener
import app.res.StringResources
import bundles.BundleUtils
import app.tasks.ListTaskHandler
import app.auth.AuthProvider
import kotlin.jvm.internal.Lambda

/**
 * Two-argument callback whose behaviour is selected by [switchId]; [target] is the object it acts on.
 */
class ActionHandlerLambda(
    @JvmField val target: Any?,
    @JvmField val switchId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Wraps a bare two-argument function as the list-saving callback of switch 1. That branch
     * calls the wrapped function to produce the list it then checks.
     */
    constructor(fn: Function2<*, *, *>) : this(target = fn, switchId = 1)

    /**
     * Dispatches on switchId, and every branch casts target and both arguments before using them.
     * A mismatched id, target or argument type therefore throws ClassCastException rather than
     * returning a default. Comparator branches return an Int, branch 1 returns null or a list, and
     * branch 3 returns a Modifier; the rest return Unit. Any id without its own branch, such as
     * 29, falls to the final branch and is handled as a ProfileFragment result listener.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (switchId) {
        1 -> {
            val scope = p1 as SaveScope
            // The wrapped function builds the list from the value p2, with the scope passed
            // through. Every element is checked before anything is returned.
            val list = (target as Function2<SaveScope, Any?, List<Any?>>).invoke(scope, p2)
            var i = 0
            val listSize = list.size
            while (i < listSize) {
                val e = list[i]
                // Null elements skip the check and are kept as they are. For example, [a, null, b]
                // checks only a and b.
                if (e != null) {
                    val restorer = scope.registry
                    // When the scope has no registry, no element is checked. With a registry, the
                    // first element it rejects aborts the whole save with
                    // IllegalArgumentException, so no partial list is returned.
                    if (restorer != null && !restorer.canBeSaved(e)) {
                        throw IllegalArgumentException("item can't be saved")
                    }
                }
                i++
            }
            // An empty list yields null instead of an empty copy. A non-empty one is copied into a
            // new ArrayList, so later changes to the wrapped function's list do not reach the
            // result.
            if (list.isEmpty()) null
            else ArrayList(list)
        }
        11 -> {
            val composable = p1 as Composer
            // The change mask p2 is ANDed with 0xb. A result of 2, on a composer that reports it
            // is skipping, means the previous output can stand, so the group is skipped. For
            // example, p2 = 2 gives 2 and skips, while p2 = 3 gives 3 and draws.
            if (((p2 as Number).toInt() and 0xb) == 2 && (composable as ComposerImpl).isSkipping()) {
                (composable as ComposerImpl).skipToGroupEnd()
            } else if ((target as FormState).testMode) {
                // Otherwise the banner is drawn only when the FormState target is in test mode;
                // with testMode false the block emits nothing.
                SignInHelpers.TestModeBanner(0, composable)
            }
            Unit
        }
        6 -> {
            // Sorts teams by rest count, highest first, as the second team's count minus the
            // first's. Teams absent from restCounts count as 0. For example, team 4 with 2 rests
            // and team 7 with 0 give 0 - 2 = -2, so team 4 comes first.
            val first = p1 as TeamEntry
            val second = p2 as TeamEntry
            val targetMap = (target as MatchupRandomizer).restCounts
            // Counts are looked up by the string form of the team id, so the map must be keyed by
            // that string and not by the number.
            val threshold = targetMap[first.teamId.toString()] ?: 0
            val targetMap2 = (target as MatchupRandomizer).restCounts
            (targetMap2[second.teamId.toString()] ?: 0) - threshold
        }
        21 -> {
            val shortlink = p1 as String
            val resultKey = p2 as Bundle
            // Runs only when StringFormatter.matchesKey accepts the result for
            // "generateEventLinkDialog", the key switch 23 posts under after a link is made.
            if (StringFormatter.matchesKey(resultKey, shortlink, "requestKey", "bundle", "generateEventLinkDialog")) {
                val str2 = resultKey.getString("shortlink")
                // Without a shortlink entry, nothing changes and no observers are notified.
                if (str2 != null) {
                    (target as InviteFriendsFragment).game.dynamicLink = str2
                    // The link is stored on the game first. Copying it to the clipboard and
                    // showing the short toast (duration 0) happen only if the game then reports
                    // that it has a link.
                    if ((target as InviteFriendsFragment).game.hasDynamicLink()) {
                        val clipboardManager = (target as InviteFriendsFragment).requireActivity()
                            .getSystemService("clipboard") as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "game link",
                            (target as InviteFriendsFragment).game.dynamicLink!!
                        )
                        clipboardManager.setPrimaryClip(clip)
                        Toast.makeText(
                            (target as InviteFriendsFragment).requireActivity(),
                            "Shareable link copied",
                            0
                        ).show()
                    }
                    // Observers hear GAME_CHANGE whenever a shortlink was stored, whether or not
                    // it was copied.
                    val observerSet = ObserverRegistry.observers
                    ObserverRegistry.notifyObservers(EventType.GAME_CHANGE, null)
                }
            }
            Unit
        }
        10 -> {
            val composable = p1 as Composer
            // Uses the same skip test as the other Composer branches. Otherwise the PanelData
            // target is shown in DisplayMode.Custom with a null string argument.
            if (((p2 as Number).toInt() and 0xb) == 2 && (composable as ComposerImpl).isSkipping()) {
                (composable as ComposerImpl).skipToGroupEnd()
            } else {
                ColumnPanel.show(target as PanelData, DisplayMode.Custom, null as String?, composable, 56)
            }
            Unit
        }
        26 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // Requests fine location with request code 1 only for a simple-message result whose
            // fragTag is "nc_locperm". Any other tag is ignored.
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "simpleMsgDialog") &&
                bundle.getString("fragTag") == "nc_locperm"
            ) {
                val permsArr = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                PermissionHelper.requestPermissions(target as NotificationsConfigActivity, permsArr, 1)
            }
            Unit
        }
        25 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // Handles the delete-list confirmation. A confirmed result deletes the selected
            // roster, a closed one only redraws the list, and an add/edit result refetches the
            // lists.
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "confirmDialog")) {
                if (bundle.getBoolean("confirmed", false)) {
                    val fragManager = (target as MyPlayerListsFragment).parentFragmentManager
                    val fragment = fragManager.findFragmentByTag("my_list_delete_confirm") as? ConfirmDialog
                    val currentList = (target as MyPlayerListsFragment).roster
                    // With no selected roster, or a roster without a path, a confirmation does
                    // nothing.
                    val listPath = currentList?.path
                    if (listPath != null) {
                        (target as MyPlayerListsFragment).roster = null as PlayerList?
                        val auth = AuthProvider.getFirebaseAuth()
                        // A document reference exists only when there is both a signed-in user and
                        // a stored user document path. Otherwise it stays null, and the dialog
                        // shows a message instead of calling the server.
                        val docRef = if (auth.currentUser != null && SignInHelpers.userDocPath != null) {
                            val firestore = FirestoreProvider.firestore()
                            val docPath = SignInHelpers.userDocPath
                            firestore.b(docPath!!) as DocumentRef?
                        } else {
                            null as DocumentRef?
                        }
                        if (docRef == null) {
                            fragment?.showMessage("Must be logged in.")
                        } else {
                            // The dialog is switched to its entry state before the callable runs.
                            // ListTaskHandler, given the dialog, the fragment and the list path,
                            // is attached as the task's continuation.
                            fragment?.showEntry()
                            val functions = io.ktor.utils.io.internal.p_2.B()
                            val callerPath = docRef.path()
                            val data = hashMapOf<String, Any?>(
                                Pair("playerPath", callerPath),
                                Pair("listPath", listPath)
                            )
                            // Sends the caller's document path and the list path to the
                            // "playerlists-deleteList" callable.
                            val task = functions.callable("playerlists-deleteList").call(data)
                            val activity = target as MyPlayerListsFragment
                            task.continueWith(ListTaskHandler(fragment, activity, listPath, 10))
                        }
                    }
                } else if (bundle.getBoolean("closed", false)) {
                    (target as MyPlayerListsFragment).getRecyclerView().adapter?.notifyDataSetChanged()
                }
            } else if (reqKey == "addEditMyListDialog") {
                // Any add/edit result reloads the lists through fetchLists, whatever name it
                // carried.
                val result = bundle.getString("nameVal")
                (target as MyPlayerListsFragment).fetchLists()
            }
            Unit
        }
        16 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // Leaves the conversation only on a confirmed result whose dlogTag names a
            // ConfirmDialog still held by the parent fragment manager. A missing tag or dialog
            // ends the branch silently.
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "confirmDialog") &&
                bundle.getBoolean("confirmed", false)
            ) {
                val tag = bundle.getString("dlogTag")
                if (tag != null) {
                    val fragManager = (target as ConversationFragment).parentFragmentManager
                    val fragment = fragManager.findFragmentByTag(tag) as? ConfirmDialog
                    if (fragment != null) {
                        val auth = AuthProvider.getFirebaseAuth()
                        val docRef = if (auth.currentUser != null && SignInHelpers.userDocPath != null) {
                            val firestore = FirestoreProvider.firestore()
                            val docPath = SignInHelpers.userDocPath
                            firestore.b(docPath!!) as DocumentRef?
                        } else {
                            null as DocumentRef?
                        }
                        if (docRef == null) {
                            fragment.showMessage("Must be logged in.")
                        } else {
                            fragment.showEntry()
                            val functions = io.ktor.utils.io.internal.p_2.B()
                            val callerPath = docRef.path()
                            val convoPath = (target as ConversationFragment).conversation.docPath
                            val data = hashMapOf<String, Any?>(
                                Pair("playerPath", callerPath),
                                Pair("convoPath", convoPath)
                            )
                            // The caller's display name, "@" plus the cached username, is added
                            // only when a config is cached. Otherwise the request carries just the
                            // two paths.
                            val config = BeachDataCache.getConfig()
                            if (config != null) {
                                data["playerDisplayName"] = "@" + config.username
                            }
                            // Calls "conversations-leaveConversation" and attaches a
                            // ConversationTaskListener, built from the dialog and the fragment, as
                            // the task's continuation.
                            val task = functions.callable("conversations-leaveConversation").call(data)
                            val activity = target as ConversationFragment
                            task.continueWith(
                                ConversationTaskListener(17, fragment, activity)
                            )
                        }
                    }
                }
            }
            Unit
        }
        8 -> {
            val composable = p1 as Composer
            // Nothing to redraw while the composer is skipping unchanged input.
            if (((p2 as Number).toInt() and 0xb) == 2 && (composable as ComposerImpl).isSkipping()) {
                (composable as ComposerImpl).skipToGroupEnd()
            } else {
                // Fetches text through StringResources for this composer; UrlResolver.label then
                // draws it with the target Modifier.
                val text = StringResources.stringResource(2131952078, composable)
                UrlResolver.label(0, composable, target as Modifier, text)
            }
            Unit
        }
        12 -> {
            val shareable = p1 as Shareable
            val playerInGame = p2 as Boolean
            // Bundles the shareable and the player-in-game flag into one ShareEvent and hands it
            // to the view model's onEvent.
            val event = ShareEvent(shareable, playerInGame)
            val activity = target as ShareViewModel
            activity.onEvent(event)
            Unit
        }
        22 -> {
            val first = p1 as GameLoadTask
            val second = p2 as GameLoadTask
            val fragment = target as GameListFragment
            // Delegates game ordering entirely to GameListFragment.compareGames, so the sort order
            // is defined there.
            fragment.compareGames(first, second)
        }
        13 -> {
            val first = p1 as PaymentMethodDetails
            val second = p2 as PaymentMethodDetails
            // Puts the payment method whose id matches the target's id first and leaves all others
            // equal (0). If both match, the first argument wins with -1. A null target compares as
            // a null id, so only methods whose id is null would move.
            val selected = target as PaymentMethodDetails?
            if (first.id == selected?.id) -1
            else if (second.id == selected?.id) 1
            else 0
        }
        7 -> {
            val firstState = p1 as SwapState
            val secondState = p2 as SwapState
            // The target maps each team id to an inner map, and the count under key -1000 is read
            // for each team. The count defaults to 0 when either the team or that key is missing.
            val toBePutOnWaitlist0 = (target as LinkedHashMap<Int, Map<Int, Int>?>)[
                firstState.teamIdUpForSwap
            ]?.get(-1000) ?: 0
            val firstToBePutOnWaitlist = toBePutOnWaitlist0
            val toBePutOnWaitlist1 = (target as LinkedHashMap<Int, Map<Int, Int>?>)[
                secondState.teamIdUpForSwap
            ]?.get(-1000) ?: 0
            val secondToBePutOnWaitlist = toBePutOnWaitlist1
            // Sorts ascending by that count. For example, 3 for the first team and 1 for the
            // second gives 2, so the second team sorts first.
            firstToBePutOnWaitlist - secondToBePutOnWaitlist
        }
        3 -> {
            val comp = p1 as Modifier
            // p1 is the modifier built so far and p2 is the next element, so this works as a fold
            // step that appends elements with then in order.
            var modifier: Modifier = p2 as ModifierElement
            // A ComposedModifier is not appended directly. Its factory is invoked with the
            // companion modifier, the target Composer and 0, and the result is passed through
            // ModifierMaterializer.materialize before being chained.
            if (modifier is ComposedModifier) {
                val materializer = modifier.factory as Function3<Any?, Any?, Any?, Any?>
                val composable = target as Composer
                val materializerResult = materializer.invoke(
                    ModifierCompanion.INSTANCE,
                    composable,
                    0
                ) as Modifier
                modifier = ModifierMaterializer.materialize(composable, materializerResult)
            }
            comp.then(modifier)
        }
        9 -> {
            val composable = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && (composable as ComposerImpl).isSkipping()) {
                (composable as ComposerImpl).skipToGroupEnd()
            } else {
                // Otherwise a modifier is built from the companion with the values 0, 0, 0, 8 and
                // 7, and the ScreenState target renders with it.
                val finalMod = androidx.compose.foundation.layout.a_2.n(
                    ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 8.0f, 7
                )
                (target as ScreenState).render(finalMod, composable, 6)
            }
            Unit
        }
        18 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // A result that does not match "simpleMsgDialog" is checked for public details. One
            // that does match always requests fine location with code 1, whatever its fragTag.
            if (!StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "simpleMsgDialog")) {
                if (reqKey == "pubDetailsDialog") {
                    val isPublic = bundle.getBoolean("publique", false)
                    val shouldShowProfile = bundle.getBoolean("showProf", false)
                    val openAccess = bundle.getBoolean("openAccess", false)
                    // Each sub-option is stored only when the game is public, while the switch
                    // itself mirrors publique. For example, publique false with showProf true
                    // leaves publicShowAdmin false.
                    val notifyNearby = bundle.getBoolean("notifyNearby", false)
                    (target as EditGameFragment).publicSwitch().isChecked = isPublic
                    (target as EditGameFragment).publicShowAdmin = isPublic && shouldShowProfile
                    (target as EditGameFragment).publicOpenAccess = isPublic && openAccess
                    (target as EditGameFragment).publicNotifyNearby = isPublic && notifyNearby
                }
            } else {
                val permsArr = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                (target as EditGameFragment).requestPermissions(permsArr, 1)
            }
            Unit
        }
        2 -> {
            // Records the changed set p1 in the target's pending changes atomically, merging it
            // with anything already pending. drainChanges then decides whether the change callback
            // runs.
            val current = p1 as Set<Any?>
            val managerSlot = p2 as StateSnapshot
            val wrapper = target as ChangeObserver
            val managerRef = wrapper.pendingChanges
            // If the inner loop exits because another thread changed the pending value, the outer
            // loop rebuilds the merge from the new value instead of overwriting it.
            loop@ while (true) {
                val currentInner = managerRef.get()
                // The merged value depends on what is pending. With nothing pending, p1 is kept
                // alone. A single set becomes a two-item list of it and p1, and a list gets p1
                // appended. Any other kind is reported as an unexpected notification and throws.
                val outerList = when {
                    currentInner == null -> current
                    currentInner is Set<*> -> ListUtils.listOfItems(arrayOf<Set<*>>(currentInner, current))
                    currentInner !is List<*> -> {
                        RuntimeErrors.fail("Unexpected notification")
                        throw NullPointerException()
                    }
                    else -> ListUtils2.plus(currentInner, FirestoreProvider.listOfOne(current))
                }
                // Retry the swap while nobody else has replaced the pending changes.
                do {
                    if (managerRef.compareAndSet(currentInner, outerList)) {
                        // Only the thread whose swap succeeds drains. When drainChanges returns
                        // true, a SnackbarConfig built from the wrapper with 24 is passed to
                        // onChangedExecutor.
                        if (ChangeObserver.drainChanges(wrapper)) {
                            val entries = SnackbarConfig(wrapper, 24)
                            (wrapper.onChangedExecutor as Function1<Any?, Any?>).invoke(entries)
                        }
                        break@loop
                    }
                } while (managerRef.get() === currentInner)
            }
            Unit
        }
        5 -> {
            // Orders by emoji count, highest first, via index2 - index1. Emoji absent from
            // emojiCounts count as 1000, so they sort ahead of any counted emoji below 1000. For
            // example, counts a=3 and b=5 give 5 - 3 = 2, so b comes before a.
            val first = p1 as String
            val second = p2 as String
            val rawCount1 = (target as MessageDisplay).emojiCounts[first]
            val index1 = if (rawCount1 != null) rawCount1 else 1000
            val rawCount2 = (target as MessageDisplay).emojiCounts[second]
            val index2 = if (rawCount2 != null) rawCount2 else 1000
            index2 - index1
        }
        4 -> {
            val key = p1 as String
            val bundle = p2 as Bundle
            // A linked-game result opens the game through onDeepLink. inGameList defaults to true,
            // and a fixed fallback path is used when gamePath is absent. A "dlocFrag" request goes
            // to dLocFragClicked instead.
            if (StringFormatter.matchesKey(bundle, key, "requestKey", "bundle", "openLinkedGameDialog")) {
                val inGameList = bundle.getBoolean("inGameList", true)
                val gamePath = bundle.getString("gamePath") ?: "games/blah"
                (target as MainActivity).onDeepLink(gamePath, inGameList)
            } else if (key == "dlocFrag") {
                (target as MainActivity).dLocFragClicked()
            }
            Unit
        }
        24 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // Closes the location picker's detail fragment only for a result matching "dlocFrag";
            // all other results are ignored.
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "dlocFrag")) {
                (target as LocationPickerActivity).closeDetailFragment()
            }
            Unit
        }
        17 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // This listener compares the request key directly instead of going through
            // StringFormatter.matchesKey.
            when (reqKey) {
                "simpleMsgDialog" -> {
                    val componentTag = bundle.getString("fragTag")
                    // The fragTag picks the permission: "cgp_contactsperm" asks for contacts with
                    // request code 10, and "cgp_locperm" asks for fine location with code 1. Other
                    // tags do nothing.
                    if (componentTag == "cgp_contactsperm") {
                        (target as CreateGameFragment).requestPermissions(
                            arrayOf("android.permission.READ_CONTACTS"),
                            10
                        )
                    } else if (componentTag == "cgp_locperm") {
                        (target as CreateGameFragment).requestPermissions(
                            arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                            1
                        )
                    }
                }
                "pubDetailsDialog" -> {
                    val isPublic = bundle.getBoolean("publique", false)
                    val shouldShowProfile = bundle.getBoolean("showProf", false)
                    val openAccess = bundle.getBoolean("openAccess", false)
                    // Follows the same public-details rule as switch 18: sub-options are kept only
                    // when the game is public.
                    val notifyNearby = bundle.getBoolean("notifyNearby", false)
                    (target as CreateGameFragment).publicSwitch.isChecked = isPublic
                    (target as CreateGameFragment).publicShowAdmin = isPublic && shouldShowProfile
                    (target as CreateGameFragment).publicOpenAccess = isPublic && openAccess
                    (target as CreateGameFragment).publicNotifyNearby = isPublic && notifyNearby
                }
                "gmConfirmDialog" -> {
                    // A missing "cancelled" entry reads as false, so the success steps run unless
                    // the dialog set it.
                    val wasCancelled = bundle.getBoolean("cancelled")
                    // When prepopulatePubLoc is set, the host activity is finished with result
                    // code -1 (RESULT_OK) and an empty Intent, and no tab navigation happens.
                    if ((target as CreateGameFragment).prepopulatePubLoc) {
                        val data = Intent()
                        val activityC = (target as CreateGameFragment).activity
                        activityC?.setResult(-1, data)
                        val activityF = (target as CreateGameFragment).activity
                        activityF?.finish()
                    } else {
                        val mainActivity = (target as CreateGameFragment).activity as? MainActivity
                        if (mainActivity != null) {
                            // The list stored under that key is treated as a stack of fragments.
                            // If it is missing or empty, no transaction is made.
                            val tabStack = mainActivity.notifResultMap[2131362808] as MutableList<Fragment>?
                            if (tabStack != null && tabStack.size > 0) {
                                val fragmentManager = mainActivity.supportFragmentManager
                                val transaction = androidx.fragment.app.a_2(fragmentManager)
                                // Drop every fragment stacked on this tab, newest first.
                                while (tabStack.size > 0) {
                                    // Pops fragments newest first. Each one that is a
                                    // BaseMenuFragment gets onDataReady, and every popped fragment
                                    // is passed to the transaction's k call. The transaction's f
                                    // call runs once, after the stack is empty.
                                    val removedFrag = tabStack.removeAt(tabStack.size - 1)
                                    if (removedFrag is BaseMenuFragment) {
                                        removedFrag.onDataReady()
                                    }
                                    transaction.k(removedFrag)
                                }
                                transaction.f(true, true)
                            }
                        }
                        // Unless cancelled, the activity is looked up again after the transaction.
                        // Its bottom navigation is moved to item 2131362812 only if not already
                        // there, and then it pops to its root.
                        if (!wasCancelled) {
                            val freshMainActivity = (target as CreateGameFragment).activity as? MainActivity
                            if (freshMainActivity != null) {
                                if (freshMainActivity.bottomNav.selectedItemId != 2131362812) {
                                    freshMainActivity.bottomNav.selectedItemId = 2131362812
                                }
                                freshMainActivity.popToRoot()
                            }
                            io.ktor.utils.io.D_2.m((target as CreateGameFragment).activity)
                        }
                    }
                }
            }
            Unit
        }
        23 -> {
            val prompt = p1 as String
            val playerName = p2 as String?
            val fragment = target as GameEditFragment2
            // A non-null p2 is shown as an error and the dialog stays open. A null p2 means
            // success, so the dialog is dismissed first and then p1 is posted as the "shortlink"
            // result that switch 21 reads.
            if (playerName != null) {
                fragment.showError(playerName)
            } else {
                fragment.dismiss()
                val resultData = BundleUtils.bundleOf(Pair("shortlink", prompt))
                val fr = fragment
                DordeVikUtils.setFragmentResult(fr, "generateEventLinkDialog", resultData)
            }
            Unit
        }
        0 -> {
            // Starts a coroutine in the owner's lifecycleScope that runs CardFlowCollector over
            // the card's linkEnabledFlow with the card number field. Because it runs in
            // lifecycleScope, it is cancelled when that owner is destroyed.
            val composable = p1 as LifecycleOwner
            val card = p2 as Player
            val scopeLauncher = composable.lifecycleScope
            val numberField = target as CardNumberEditText
            val playerId = card.linkEnabledFlow
            ScopeLauncher.launch(
                scopeLauncher, null, null, CardFlowCollector(composable, playerId, null, numberField), 3
            )
            Unit
        }
        19 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            when (reqKey) {
                "confirmDialog" -> {
                    // Both removal paths take the same steps. Each finds the tagged ConfirmDialog,
                    // switches it to its entry state, takes and clears the stored player, checks
                    // admin rights, resolves the caller's document path and then calls a server
                    // function.
                    if (bundle.getBoolean("confirmed", false)) {
                        val dlogTag = bundle.getString("dlogTag")
                        val fragment = target as GameAttendeesFragment
                        if (dlogTag == "game_remove_invite") {
                            val confirmDialog = fragment.parentFragmentManager.findFragmentByTag("game_remove_invite") as?
                                ConfirmDialog
                            confirmDialog?.showEntry()
                            val playerToRemovePath = fragment.playerInfo
                            // With no stored player, the dialog stays in its entry state and
                            // nothing is sent.
                            if (playerToRemovePath != null) {
                                // The stored player is cleared before the admin check, so it is
                                // gone even when the attempt is refused.
                                fragment.playerInfo = null
                                if (!fragment.canInviteMore()) {
                                    confirmDialog?.showMessage("Not admin")
                                } else {
                                    val auth = AuthProvider.getFirebaseAuth()
                                    var docRefA4 = auth.currentUser
                                    val docRef = if (docRefA4 != null && SignInHelpers.userDocPath != null) {
                                        val firestore = FirestoreProvider.firestore()
                                        val docPath = SignInHelpers.userDocPath
                                        firestore.b(docPath!!) as DocumentRef?
                                    } else {
                                        null as DocumentRef?
                                    }
                                    val userPath = docRef?.path()
                                    // Without a signed-in user and a stored user path there is no
                                    // caller path, so the dialog reports that the account could
                                    // not be verified.
                                    if (userPath == null) {
                                        confirmDialog?.showMessage("Unable to verify account.")
                                    } else {
                                        val functions = io.ktor.utils.io.internal.p_2.B()
                                        val gamePath = fragment.game.docPath
                                        val data = hashMapOf<String, Any?>(
                                            Pair("gamePath", gamePath),
                                            Pair("playerPath", userPath),
                                            Pair("uninvitePath", playerToRemovePath.path)
                                        )
                                        // Calls "removeInvite" with the game, caller and uninvited
                                        // player paths. RemovalCompletionContinuation is built
                                        // with 1 here and with 0 in the waitlist branch.
                                        val task = functions.callable("removeInvite").call(data)
                                        val activity = fragment
                                        task.continueWith(
                                            RemovalCompletionContinuation(confirmDialog, activity, 1)
                                        )
                                    }
                                }
                            }
                        } else if (dlogTag == "game_remove_waitlist") {
                            val confirmDialog = fragment.parentFragmentManager.findFragmentByTag("game_remove_waitlist") as?
                                ConfirmDialog
                            confirmDialog?.showEntry()
                            val waitlistPlayer = fragment.savedPlayerInfo
                            if (waitlistPlayer != null) {
                                fragment.savedPlayerInfo = null
                                // Uses the same admin check as the invite path, with a different
                                // refusal message.
                                if (!fragment.canInviteMore()) {
                                    confirmDialog?.showMessage("You are not an admin.")
                                } else {
                                    val auth = AuthProvider.getFirebaseAuth()
                                    var docRefA4 = auth.currentUser
                                    val docRef = if (docRefA4 != null && SignInHelpers.userDocPath != null) {
                                        val firestore = FirestoreProvider.firestore()
                                        val docPath = SignInHelpers.userDocPath
                                        firestore.b(docPath!!) as DocumentRef?
                                    } else {
                                        null as DocumentRef?
                                    }
                                    val userPath = docRef?.path()
                                    if (userPath == null) {
                                        confirmDialog?.showMessage("Unable to verify account.")
                                    } else {
                                        val functions = io.ktor.utils.io.internal.p_2.B()
                                        val gamePath = fragment.game.docPath
                                        val data = hashMapOf<String, Any?>(
                                            Pair("gamePath", gamePath),
                                            Pair("playerPath", userPath),
                                            Pair("overridePlayerPath", waitlistPlayer.path)
                                        )
                                        // Calls "leaveWaitlist", passing the waitlisted player's
                                        // path under "overridePlayerPath" instead of
                                        // "uninvitePath".
                                        val task = functions.callable("leaveWaitlist").call(data)
                                        val activity = fragment
                                        task.continueWith(
                                            RemovalCompletionContinuation(confirmDialog, activity, 0)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                "tableEdit" -> {
                    val updatedWaitlistList = bundle.getStringArrayList("newItemIds")
                    // A missing "newItemIds" list submits an empty waitlist instead of skipping
                    // the request.
                    val waitlistIds = if (updatedWaitlistList != null) {
                        ListUtils2.toMutableList(updatedWaitlistList)
                    } else {
                        ArrayList()
                    }
                    bundle.getString("tag", "")
                    // A loading dialog is shown under tag "ep_adjust_wt" before the request and
                    // handed to both callbacks, together with 7 or 8 respectively.
                    val loaderDialog = LoadingDialog()
                    loaderDialog.setArguments(BundleUtils.bundleOf(Pair("BV_OKTXT", "OK")))
                    loaderDialog.show((target as GameAttendeesFragment).parentFragmentManager, "ep_adjust_wt")
                    val gamePath = (target as GameAttendeesFragment).game.docPath
                    val params = mutableMapOf<String, Any?>(
                        Pair("gamePath", gamePath),
                        Pair("newWaitlist", waitlistIds)
                    )
                    // Optional fields are added only when known: coedSplitIsM when
                    // lastWaitlistGender is set, and divisionId when a team id is set and is not
                    // -1234.
                    val coedSplit = (target as GameAttendeesFragment).lastWaitlistGender
                    if (coedSplit != null) {
                        params["coedSplitIsM"] = coedSplit
                    }
                    val tid = (target as GameAttendeesFragment).lastWaitlistTeamId
                    if (tid != null && tid != -1234) {
                        params["divisionId"] = (target as GameAttendeesFragment).lastWaitlistTeamId!!
                    }
                    val requestN = "eventmgmt-submitNewWaitlist"
                    val fragm = target as GameAttendeesFragment
                    RequestSender.sendRequest(requestN, params,
                        onSuccess = CallbackLambda(7, loaderDialog, fragm),
                        onFailure = ErrorMessageHandler(loaderDialog, 8))
                }
                "gameModificationDialog" -> {
                    // A modification result reloads the game only when "modified" is true; a
                    // missing flag reads as false.
                    val wasModified = bundle.getBoolean("modified", false)
                    if (wasModified) {
                        (target as GameAttendeesFragment).reloadGame()
                    }
                }
            }
            Unit
        }
        20 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            // Requests fine location with code 1 only for a simple-message result tagged
            // "fg_locperm".
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "simpleMsgDialog")) {
                val componentTag = bundle.getString("fragTag")
                if (componentTag == "fg_locperm") {
                    (target as ExploreFragment).requestPermissions(
                        arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                        1
                    )
                }
            }
            Unit
        }
        28 -> {
            val fm = p1 as ChoiceFragment
            val fragTag = p2 as String
            val that = target as SeedingFragment
            // Applies the sort that was pending when the dialog closed. If the tag parses to an
            // id, wildCardSortType is set from SortType.byId, falling back to
            // RECORD_THEN_TOTAL_DIFF for an id not in the map. A tag that does not parse leaves
            // wildCardSortType unchanged.
            val pendingSortType = that.pendingSortType
            if (pendingSortType != null) {
                val dlInt = StringParser.parseId(fragTag)
                if (dlInt != null) {
                    val intVal = dlInt.toInt()
                    that.wildCardSortType = SortType.byId[intVal] as SortType? ?: SortType.RECORD_THEN_TOTAL_DIFF
                }
                that.applySortType(pendingSortType)
            }
            // Cleared in every case, so a second result for the same choice does not reapply the
            // sort.
            that.pendingSortType = null
            Unit
        }
        27 -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            if (StringFormatter.matchesKey(bundle, reqKey, "requestKey", "bundle", "addEditMyListDialog")) {
                // A null name keeps the current name, but the list is still saved through
                // PlayerDirectory and the label is refreshed.
                val newName = bundle.getString("nameVal")
                if (newName != null) {
                    (target as ManagePlayerListFragment).playerList().name = newName
                }
                PlayerDirectory.updatePlayer((target as ManagePlayerListFragment).playerList())
                (target as ManagePlayerListFragment).nameView().setText((target as ManagePlayerListFragment).playerList().name)
                val nameLabel = (target as ManagePlayerListFragment).nameView()
                val text = (target as ManagePlayerListFragment).nameView().text
                // A blank name hides the label.
                nameLabel.visibility = if (text != null && !StringUtils.isBlank(text)) View.VISIBLE else View.GONE
            }
            Unit
        }
        14 -> {
            val first = p1 as PlayerProfile
            val second = p2 as PlayerProfile
            // Puts the team captain first, then sorts the rest by short name, ignoring case. The
            // first argument is checked first, so two captain entries compare as -1. For example,
            // with neither a captain, "amy" against "Bob" compares below 0, so amy comes first.
            val foundCaptain = (target as TeamEntry).teamCaptain
            when {
                first.path == foundCaptain -> -1
                second.path == (target as TeamEntry).teamCaptain -> 1
                else -> {
                    val firstName = first.shortName()
                    firstName.compareTo(second.shortName(), ignoreCase = true)
                }
            }
        }
        15 -> {
            // Keeps ids in the order of teamEntryIdOptions. Unknown ids get 1000, so they follow
            // the listed ones whenever that list has fewer than 1000 entries. For example, with
            // options [9, 4], comparing 4 with 9 gives 1 - 0 = 1, so 9 comes first.
            val a = p1 as Int
            val b = p2 as Int
            val that = target as AddMatchToPoolFragment
            val indexA = that.teamEntryIdOptions.indexOf(a).let { if (it == -1) 1000 else it }
            val indexB = that.teamEntryIdOptions.indexOf(b).let { if (it == -1) 1000 else it }
            indexA - indexB
        }
        else -> {
            val reqKey = p1 as String
            val bundle = p2 as Bundle
            when (reqKey) {
                "otherPlayerSettingsDialog" -> {
                    // A missing connection is replaced with a fresh PlayerConnection, so this
                    // branch never sets the field to null.
                    val connection = bundle.getParcelable<PlayerConnection>("connection")
                    (target as ProfileFragment).connection = connection ?: PlayerConnection()
                }
                "BadgeDetailFrag" -> {
                    // Only newly earned badges trigger anything. badgesShowing is reset before
                    // showNextBadge, and is read again after that call returns. If it is still
                    // false and the loaded profile lacks this badge id (default -1), the profile
                    // is refreshed.
                    val isNewlyEarned = bundle.getBoolean("newlyEarned", false)
                    if (isNewlyEarned) {
                        val badgeId = bundle.getInt("badgeId", -1)
                        (target as ProfileFragment).badgesShowing = false
                        (target as ProfileFragment).showNextBadge()
                        val fragPlayer = (target as ProfileFragment).profile
                        if (!(target as ProfileFragment).badgesShowing
                            && fragPlayer != null
                            && !fragPlayer.badges.contains(badgeId)
                        ) {
                            (target as ProfileFragment).refreshProfile(false)
                        }
                    }
                }
            }
            Unit
        }
    }
}
