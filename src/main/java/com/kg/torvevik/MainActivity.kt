/*
 * Hosts the app's bottom-navigation screens, keeping a separate fragment stack for each tab in
 * notifResultMap and showing them all in one container. Push and pop methods change that map and
 * the FragmentManager together: the top of the selected tab's stack is attached as the primary
 * navigation fragment, the rest are detached or removed, and BaseMenuFragment pause/resume hooks
 * run around each change. Notification extras, URI and dynamic links, and fragment results are
 * routed to openConversation, openGame, openGameDivision and similar methods, which select a tab,
 * pop its stack down to a matching screen or open a new one. Lifecycle callbacks save and restore
 * the stacks under fixed keys and register and release the auth listener, broadcast receiver and
 * location updates. The payment sheet is built in onCreate, before presentPaymentSheet can use it.
 */
package com.kg.torvevik

import app.tournament.MessageDialogFragment
import app.torvevik.ui.ActionLambda
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import attribution.InstallAttribution
import auth.AuthAccess
import analytics.DispatchLambda as ChainedAction
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import com.onesignal.c0_2
import com.stripe.android.PaymentConfiguration
import com.stripe.android.paymentsheet.PaymentSheet
import app.jalrivik.ActivityBridge
import app.jalrivik.ActivityTracker
import app.jalrivik.BeachDataCache as BadgeCenter
import app.jalrivik.BeachDataCache
import app.jalrivik.FragmentResultForwarder as FragmentResultRelay
import app.jalrivik.FragmentUpdateTask as GameDetailsRunnable
import core.GameLinkRunnable
import app.jalrivik.GameMessageCache
import core.IdComparator
import app.jalrivik.LocationStore
import app.jalrivik.listener
import app.jalrivik.MainActivityCallRunnable
import app.jalrivik.ResultEvent as ObservedType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PaymentResultHandler
import app.jalrivik.PlayerPhotoResolver
import core.QueuedAction
import app.jalrivik.ListUpdates
import core.TabSelectionListener
import app.jalrivik.ActivityDispatchTask as UniversalActionLambda
import app.jalrivik.searchUser as resolveDeepLink
import dagger.hilt.android.AndroidEntryPoint
import app.firebase.FirestoreProvider
import databinding.ActivityMainBinding
import app.listeners.FailureHandler as PlayerLoadFailedListener
import app.util.FailureHandler
import app.checkout.ActionHandlerLambda
import kotlinx.coroutines.launch
import java.util.Date
import links.LinkCallback
import app.callbacks.ActionListener
import app.model2.Conversation
import app.model2.Gender
import model.Place
import app.model2.SkillLevel
import app.lambdas2.DispatchLambda as PlayerLoadedLambda
import receivers.AtomicCounter
import runnables.DelayedRunnable
import time.Clock
import app.tournament.BaseDialogFragment
import app.tournament.BaseMenuFragment
import ui.BracketFragment
import ui.ChatFragment
import app.tournament.ConversationFragment
import app.tournament.GameLoader as ConversationItem
import ui.CreateGameFragment
import app.tournament.ExploreFragment
import ui.GameChatFragment
import ui.GameDetailsFragment
import app.tournament.GameListFragment
import app.tournament.InvitesFragment
import app.tournament.LoadingDialogFragment
import ui.MyGamesFragment
import app.tournament.NavigationActivity
import ui.OpenGameDialogFragment
import ui.PlayerFragment
import ui.PoolPlayFragment
import app.dispatch.AnalyticsConfig
import app.dispatch.AppUtils
import app.dispatch.PushSetupState
import app.dispatch.SignInHelpers
import app.dispatch.showSignInIfNeeded
import app.dispatch.signInProviders

@AndroidEntryPoint
class MainActivity :
    NavigationActivity(),
    FirebaseAuth.AuthStateListener {
    /**
     * True while a fragment tagged "dloc" is shown in the overlay container; back and up presses
     * close that overlay first, and the flag is saved across recreation.
     */
    var showingDLoc = false

    /**
     * Time of the last cache clear in onResume, compared there with refreshEveryNSeconds * 1000,
     * so it uses the same units as Clock.now(); saved and restored with the instance state.
     */
    var lastChatSetupTime = 0L

    /**
     * lateinit: assigned near the end of onCreate, so presentPaymentSheet called before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var paymentSheet: PaymentSheet

    var hostActivity: Activity? = null

    /**
     * Inflated in onCreate before setContentView; the view getters below read it on every call.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * The ActivityTracker most recently registered with the application by presentPaymentSheet;
     * each call registers a new one and replaces this reference.
     */
    var lifecycleCallbacks: ActivityTracker? = null

    /**
     * Reset to false at the start of every presentPaymentSheet call.
     */
    var paymentSheetConfigured = false

    /**
     * Keeps requestLocationUpdates from registering the listener twice; cleared in onPause and
     * onDestroy after updates are removed, so the next onResume requests them again.
     */
    var locationUpdatesRequested = false

    /**
     * Set by onActivityResult for request code 1, so the following onResume skips
     * showSignInIfNeeded once and then clears it.
     */
    var returnedFromSignIn = false

    /**
     * Receiver registered in onCreate for the notification broadcast; onDestroy unregisters it and
     * sets this to null, so it is unregistered only once.
     */
    var mIntnDTReceiver: AtomicCounter? = null

    /**
     * True when the selected tab shows a pushed fragment above its root. onBackPressed uses false
     * to switch tabs instead of letting the superclass handle the press.
     */
    var lastFragPushed = false

    // Pending deep-link path, opened once a signed-in player is available.
    var showingDeepLinkedGameId: String? = null

    // A game-chat push (GameLinkRunnable) that came before the player's session; opened with it.
    var pendingChatLink: Runnable? = null

    /**
     * Saved and restored under "pmsgid"; starts at 300 on a fresh launch.
     */
    var pushedMessageId = 300

    /**
     * Handled first in, first out: showNextQueuedAction removes index 0.
     */
    val queuedActions = ArrayList<QueuedAction>()

    /**
     * Tab that was selected when showTab last detached a fragment, or -1 when there is none;
     * onBackPressed returns to it once and then resets it.
     */
    var prevFragTabId: Int = -1

    // Fragment stack of each bottom navigation tab, keyed by menu item id.
    val notifResultMap = LinkedHashMap<Int, MutableList<Fragment>>()

    /**
     * onResume multiplies this by 1000, so caches are cleared once more than 2,400,000 Clock units
     * have passed since lastChatSetupTime.
     */
    val refreshEveryNSeconds = 2400.toLong() //40 minutes.

    /**
     * Receives both fragment results that onCreate registers through FragmentResultRelay, with the
     * relay's second argument 0 or 1 telling them apart.
     */
    val actionHandler = ActionHandlerLambda(this@MainActivity, 4)

    /**
     * True only until the first onResume, which uses it to skip the foreground refresh of the
     * visible fragment.
     */
    var fragmentScenarioLaunchInContainer: Boolean = true

    /**
     * These getters read binding on each access, so they are valid only after onCreate has
     * inflated it.
     */
    val noConnectionLayout: ConstraintLayout
        get() = binding.container
    val dlocFragContainer: FragmentContainerView
        get() = binding.dlocFragment
    val bottomNavigationView: BottomNavigationView
        get() = binding.navView

    /** The same bar under the name the screens and click handlers use. */
    val bottomNav: BottomNavigationView
        get() = bottomNavigationView

    /**
     * Looks only at the fragments of the activity's own FragmentManager. Each BaseDialogFragment
     * gets suppressDismissResult set before dismiss() runs, so the flag is already in place during
     * its dismissal. The deep-link openers call this first so no dialog stays above the screen
     * they open.
     */
    fun recursivelyDismissAllDialogs() {
        for (fragment in supportFragmentManager.fragments) {
            (fragment as? BaseDialogFragment)?.suppressDismissResult = true
            (fragment as? DialogFragment)?.dismiss()
        }
    }

    /**
     * Selects the invites tab and pops its stack from the top until a ConversationFragment for
     * "conversations/<convoId>" is on top; the root at index 0 is never popped. Example: stack
     * [Invites, GameDetails, Conversation(abc), Chat] with convoId "abc": Chat is removed, then
     * Conversation(abc) stops the loop and is attached as primary. If only the root remains, the
     * invites list opens a listed conversation with that path, or a new ConversationFragment is
     * pushed for it.
     */
    fun openConversation(convoId: String) {
        recursivelyDismissAllDialogs()
        if (bottomNavigationView.selectedItemId != R.id.menu_invites) {
            bottomNavigationView.selectedItemId = R.id.menu_invites
        }
        // Returns without opening anything when the invites tab has no stack yet.
        val fragmentList = notifResultMap[R.id.menu_invites] ?: return
        val convoPath = "conversations/$convoId"
        var found = false
        if (fragmentList.size > 1) {
            val transaction = supportFragmentManager.beginTransaction()
            // Each non-matching fragment is removed from both the list and the transaction, so
            // notifResultMap and the FragmentManager stay in step.
            while (fragmentList.size > 1) {
                // pop out until the conversation is on top
                val frag = fragmentList.last()
                if (frag !is ConversationFragment || frag.conversation.docPath != convoPath) {
                    fragmentList.remove(frag)
                    (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                    transaction.remove(frag)
                    continue
                }
                // A match that is already primary is left as is; otherwise it is reattached and
                // its subscriptions resumed.
                if (frag != supportFragmentManager.primaryNavigationFragment) {
                    transaction.attach(frag)
                    (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                    transaction.setPrimaryNavigationFragment(frag)
                }
                found = true
                break
            }
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved, where commit() would throw.
            transaction.commitAllowingStateLoss()
            refreshTopViews()
        }
        if (found) {
            return
        }
        // Reached when no matching conversation was stacked; only a root that is an
        // InvitesFragment is handled, otherwise nothing opens.
        val invitesFragment = fragmentList.firstOrNull() as? InvitesFragment
        if (invitesFragment != null) {
            for (row in invitesFragment.conversationItems) {
                val item = row as ConversationItem
                if ((item.game as Conversation).docPath == convoPath) {
                    invitesFragment.openConversation(item.game as Conversation)
                    return
                }
            }
            // No listed conversation matched, so edit mode is left before a new screen is pushed
            // on top of the list.
            invitesFragment.exitEditMode()
            // The new Conversation carries only its docPath; it is set on the fragment, passed in
            // the arguments under "BV_CONVO", assigned to messages, and marked createdFromLink.
            val conversationFragment = ConversationFragment()
            val conversation = Conversation()
            conversationFragment.conversation = conversation
            conversation.docPath = convoPath
            conversationFragment.arguments = bundleOf("BV_CONVO" to conversation)
            conversationFragment.messages = conversationFragment.conversation
            conversationFragment.createdFromLink = true
            (invitesFragment.activity as MainActivity).pushFragment(conversationFragment)
        }
    }

    /**
     * Same pop-until-match walk as openConversation, on the invites tab when fromInvites is true
     * and on My Games otherwise, for path "games/<gameId>". A GameChatFragment for that game ends
     * the walk unchanged. A matching GameDetailsFragment also ends it and gets a
     * GameDetailsRunnable 50 ms later. With no match the root list is asked for the game and
     * refreshed.
     */
    fun openGame(gameId: String, fromInvites: Boolean) {
        recursivelyDismissAllDialogs()
        val tabId = if (fromInvites) R.id.menu_invites else R.id.menu_mygames
        if (bottomNavigationView.selectedItemId != tabId) {
            bottomNavigationView.selectedItemId = tabId
        }
        val fragmentList = notifResultMap[tabId] ?: return
        val gamePath = "games/$gameId"
        var found = false
        if (fragmentList.size > 1) {
            val transaction = supportFragmentManager.beginTransaction()
            while (fragmentList.size > 1) {
                val frag = fragmentList.last()
                // A chat screen for the same game counts as a match, so it is kept on top instead
                // of being popped back to the details screen.
                if (frag is GameChatFragment && frag.game.docPath == gamePath) {
                    if (frag != supportFragmentManager.primaryNavigationFragment) {
                        transaction.attach(frag)
                        (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                        transaction.setPrimaryNavigationFragment(frag)
                    }
                } else {
                    if (frag !is GameDetailsFragment || frag.game.docPath != gamePath) {
                        fragmentList.remove(frag)
                        (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                        transaction.remove(frag)
                        continue
                    }
                    if (frag != supportFragmentManager.primaryNavigationFragment) {
                        transaction.attach(frag)
                        (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                        transaction.setPrimaryNavigationFragment(frag)
                    }
                    // Posted 50 ms later so it runs after the transaction, which commits
                    // asynchronously, has reattached the fragment.
                    Handler(Looper.getMainLooper()).postDelayed(GameDetailsRunnable(frag, 0), 50L)
                }
                found = true
                break
            }
            transaction.commitAllowingStateLoss()
            refreshTopViews()
        }
        if (found) {
            return
        }
        val listFragment = fragmentList.firstOrNull() as? GameListFragment
        // Fallback when only the root remains: findGameByPath on a GameListFragment root, and
        // refresh(false) on what it returns; nothing happens for any other root type.
        listFragment?.findGameByPath(gamePath)?.refresh(false)
    }

    /**
     * Same walk on the Explore tab, where only a GameDetailsFragment for "games/<gameId>" counts
     * as a match. Without one, the root list's search is cleared before the path is looked up, so
     * the lookup is not limited by an earlier search.
     */
    fun openExploreGame(gameId: String) {
        recursivelyDismissAllDialogs()
        if (bottomNavigationView.selectedItemId != R.id.menu_explore) {
            bottomNavigationView.selectedItemId = R.id.menu_explore
        }
        val fragmentList = notifResultMap[R.id.menu_explore] ?: return
        val gamePath = "games/$gameId"
        var found = false
        if (fragmentList.size > 1) {
            val transaction = supportFragmentManager.beginTransaction()
            while (fragmentList.size > 1) {
                val frag = fragmentList.last()
                if (frag !is GameDetailsFragment || frag.game.docPath != gamePath) {
                    fragmentList.remove(frag)
                    (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                    transaction.remove(frag)
                    continue
                }
                if (frag != supportFragmentManager.primaryNavigationFragment) {
                    transaction.attach(frag)
                    (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                    transaction.setPrimaryNavigationFragment(frag)
                }
                found = true
                break
            }
            transaction.commitAllowingStateLoss()
            refreshTopViews()
        }
        if (found) {
            return
        }
        val listFragment = fragmentList.firstOrNull() as? GameListFragment
        listFragment?.clearSearch()
        listFragment?.findGameByPath(gamePath)
    }

    /**
     * Closes every dialog before switching, unlike a direct showTab call.
     */
    fun switchToTab(tabId: Int) {
        recursivelyDismissAllDialogs()
        showTab(tabId)
    }

    /**
     * Pops the invites or My Games stack down to the screen for one division of "games/<gameId>".
     * With poolPlay, a PoolPlayFragment for that game and division matches only when the division
     * has exactly one team entry; otherwise a BracketFragment for the same game and division
     * matches. A GameDetailsFragment for the game also stops the walk, and openDivision runs on it
     * 50 ms later. With no stacked match the root list supplies the details fragment, and the
     * action runs now or is stored on it.
     */
    fun openGameDivision(gameId: String, divisionId: Int?, fromInvites: Boolean, poolPlay: Boolean) {
        recursivelyDismissAllDialogs()
        val tabId = if (fromInvites) R.id.menu_invites else R.id.menu_mygames
        if (bottomNavigationView.selectedItemId != tabId) {
            bottomNavigationView.selectedItemId = tabId
        }
        val fragmentList = this.notifResultMap[tabId] ?: return
        // openDivision carries divisionId, poolPlay and this activity; the same action is used by
        // both the delayed runnable and the pending action below.
        val openDivision = ActionLambda(divisionId, poolPlay, this, 3)
        val gamesPath = "games/$gameId"
        var found = false
        if (fragmentList.size > 1) {
            val transaction = supportFragmentManager.beginTransaction()
            while (fragmentList.size > 1) {
                val frag = fragmentList.last()
                var matched = false
                if (poolPlay) {
                    // A PoolPlayFragment for this division whose team list is missing or has a
                    // size other than 1 is not a match; it falls through to the removal branch
                    // below and is popped.
                    if (frag is PoolPlayFragment && frag.game.docPath == gamesPath && frag.divisionId == divisionId) {
                        val teams = frag.game.getDivision(divisionId)?.teamEntries
                        if (teams != null && teams.size == 1) {
                            if (frag != supportFragmentManager.primaryNavigationFragment) {
                                transaction.attach(frag)
                                (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                                transaction.setPrimaryNavigationFragment(frag)
                            }
                            matched = true
                        }
                    }
                } else if (frag is BracketFragment && frag.game.docPath == gamesPath && frag.divisionId == divisionId) {
                    if (frag != supportFragmentManager.primaryNavigationFragment) {
                        transaction.attach(frag)
                        (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                        transaction.setPrimaryNavigationFragment(frag)
                    }
                    matched = true
                }
                if (!matched) {
                    if (frag !is GameDetailsFragment || frag.game.docPath != gamesPath) {
                        fragmentList.remove(frag)
                        (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                        transaction.remove(frag)
                        continue
                    }
                    if (frag != supportFragmentManager.primaryNavigationFragment) {
                        transaction.attach(frag)
                        (frag as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                        transaction.setPrimaryNavigationFragment(frag)
                    }
                    // The delay lets the asynchronous commit reattach the details fragment before
                    // openDivision runs on it.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(22, openDivision, frag), 50L)
                }
                found = true
                break
            }
            transaction.commitAllowingStateLoss()
            refreshTopViews()
        }
        if (found) {
            return
        }
        val listFragment = fragmentList.firstOrNull() as? GameListFragment
        val detailsFragment = listFragment?.findGameByPath(gamesPath)
        if (detailsFragment != null) {
            // Wraps openDivision for the details fragment, either to run now or to be kept as its
            // pending action.
            val pendingAction = ChainedAction(4, openDivision, detailsFragment)
            if (detailsFragment.game.isLoaded()) {
                val game = detailsFragment.game
                // the loaded game is used directly when it was fetched within the last 15 minutes
                if (Date().time - game.loadTime <= 900000L) {
                    // A details fragment with no activity cannot run the action yet, so it is
                    // stored with hasPendingAction set.
                    if (detailsFragment.activity == null) {
                        detailsFragment.pendingAction = pendingAction
                        detailsFragment.hasPendingAction = true
                        return
                    }
                    val playerRef = if (AuthAccess.auth().currentUser != null && SignInHelpers.playerPath != null) {
                        FirestoreProvider.firestore().document(SignInHelpers.playerPath!!)
                    } else {
                        null
                    }
                    // With no signed-in user or no known player path, this returns without running
                    // or storing the action.
                    if (playerRef == null) {
                        return
                    }
                    // The pending slot is cleared before invoking, so the same action is not run
                    // again later from the fragment.
                    detailsFragment.pendingAction = null
                    detailsFragment.hasPendingAction = false
                    pendingAction.invoke()
                    return
                }
            }
            // Game not loaded or loaded too long ago: the action is stored on the details fragment
            // instead of run.
            detailsFragment.pendingAction = pendingAction
            detailsFragment.hasPendingAction = true
        }
    }

    /**
     * Shows a message dialog tagged "open_deep_link" with an OK button first, then resolves the
     * path in a coroutine bound to the activity's lifecycleScope, which is cancelled when the
     * activity is destroyed; the dialog and this activity are handed to resolveDeepLink.
     */
    fun resolveLinkPath(path: String) {
        val dialog = MessageDialogFragment()
        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
        dialog.show(supportFragmentManager, "open_deep_link")
        lifecycleScope.launch {
            resolveDeepLink(path, dialog, this@MainActivity)
        }
    }

    /**
     * Opens the stored deep link only once a user is signed in and SignInHelpers knows the player
     * path; until then the link stays in showingDeepLinkedGameId. A pending chat link is posted to
     * the main looper first, even when no game link is waiting.
     */
    fun openPendingGameLink() {
        val pendingLink = this.showingDeepLinkedGameId
        val playerRef = if (AuthAccess.auth().currentUser != null && SignInHelpers.playerPath != null) {
            FirestoreProvider.firestore().document(SignInHelpers.playerPath!!)
        } else {
            null
        }
        // pendingChatLink is cleared before the post, so each stored chat link runs at most once.
        if (playerRef != null) pendingChatLink?.let { pendingChatLink = null; Handler(Looper.getMainLooper()).post(it) }
        if (playerRef != null && pendingLink != null) {
            // Cleared before the path is checked, so a link without "games/" is dropped instead of
            // retried.
            this.showingDeepLinkedGameId = null
            val idxStart = pendingLink.indexOf("games/")
            if (idxStart == -1) {
                return
            }
            // Keeps the text from "games/" onward: "games/g1" stays "games/g1" and "x/games/g1"
            // becomes "games/g1".
            val gamePath = pendingLink.substring(idxStart)
            val dialog = OpenGameDialogFragment()
            dialog.arguments = bundleOf("BV_GMPATH" to gamePath)
            dialog.show(supportFragmentManager, "open_game_link")
        }
    }

    /**
     * Requests updates only when both fine and coarse location permissions are granted. Without
     * them the flag stays false, so the next onResume tries again. The request uses a 1,800,000 ms
     * (30 minute) interval at balanced power, and LocationStore.listener receives the updates on
     * the main looper.
     */
    fun requestLocationUpdates() {
        if (locationUpdatesRequested) {
            return
        }
        locationUpdatesRequested =
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
            ) {
                val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
                val request = LocationRequest.create()
                request.interval = 1800000L
                request.priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
                fusedLocationClient.requestLocationUpdates(request, LocationStore.listener, Looper.getMainLooper())
                true
            } else {
                false
            }
    }

    /**
     * True only when the primary fragment is a ChatFragment whose current chat path equals
     * pathPrefix + id, for example "games/" + "g1" = "games/g1"; any other primary fragment, or
     * none, gives false.
     */
    fun isChatOpen(id: String, pathPrefix: String): Boolean {
        val chatFragment = supportFragmentManager.primaryNavigationFragment as? ChatFragment
        return chatFragment?.currentChat()?.path() == pathPrefix + id
    }

    /**
     * Shows the top fragment of the tab's stack, or creates the tab's root fragment when the tab
     * has no stack yet, and returns false for an id tabTag does not know. Reselecting the tab that
     * is already shown pops it to its root instead. Pushed fragments are tagged "<prefix>_<id>"
     * and roots with the bare prefix, so a startsWith check matches both. Example: current tag
     * "tab_mygames_7" and tabId menu_mygames call popToRoot.
     */
    fun showTab(tabId: Int): Boolean {
        val current = supportFragmentManager.primaryNavigationFragment
        val tag = tabTag(tabId)
        if (tag != null && current != null) {
            val currentTag = current.tag
            // selecting the tab that is already shown pops it back to its root
            if (currentTag != null && currentTag.startsWith(tag)) {
                popToRoot()
                return true
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (current != null) {
            transaction.detach(current)
            (current as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
            // Records the tab that is selected at this point, which onBackPressed later selects
            // again.
            prevFragTabId = bottomNavigationView.selectedItemId
        }
        var fragment: Fragment? = notifResultMap[tabId]?.lastOrNull()
        if (fragment != null) {
            transaction.attach(fragment)
            (fragment as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
        } else {
            // An unknown tabId returns false here; the transaction is never committed, so the
            // current fragment stays attached.
            val newFragment: BaseMenuFragment = when (tabId) {
                R.id.menu_creategame -> CreateGameFragment()
                R.id.menu_explore -> ExploreFragment()
                R.id.menu_invites -> InvitesFragment()
                R.id.menu_mygames -> MyGamesFragment()
                R.id.menu_myprof -> PlayerFragment()
                else -> null
            } ?: return false
            // The new root starts a fresh one-element stack for the tab, tagged with the bare tab
            // prefix.
            notifResultMap[tabId] = ArrayList()
            notifResultMap[tabId]!!.add(newFragment)
            transaction.add(R.id.fragContainer, newFragment, tabTag(tabId))
            fragment = newFragment
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        // Committed synchronously so that updateNavigationUp sees the newly attached fragment.
        transaction.commitNowAllowingStateLoss()
        // Passes the tab's stack to updateNavigationUp; lastFragPushed is false because switching
        // tabs never lands on a pushed fragment.
        updateNavigationUp(this.notifResultMap[tabId])
        lastFragPushed = false
        return true
    }

    /**
     * Signed in: loads the player profile. Signed out: every tab stack with more than one fragment
     * is trimmed to its root, and only the selected tab's root is reattached and made primary. The
     * transaction is created lazily, so nothing is committed when no tab had pushed fragments; the
     * top views are refreshed in either case.
     */
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = auth.currentUser
        if (user != null) {
            fetchServerProfile(user)
        } else {
            // signed out: drop every pushed fragment and keep only the tab roots
            var transaction: FragmentTransaction? = null
            for ((tabId, stack) in notifResultMap) {
                if (stack.size > 1) {
                    if (transaction == null) {
                        transaction = supportFragmentManager.beginTransaction()
                    }
                    while (stack.size > 1) {
                        val frag = stack.removeAt(stack.size - 1)
                        (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                        transaction.remove(frag)
                    }
                    if (bottomNavigationView.selectedItemId == tabId) {
                        val root = stack[0]
                        transaction.attach(root)
                        (root as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
                        transaction.setPrimaryNavigationFragment(root)
                        lastFragPushed = false
                    }
                }
            }
            transaction?.commitAllowingStateLoss()
            refreshTopViews()
        }
    }

    /**
     * Selects My Games when inMyGames is true and Invites otherwise, pops that tab to its root,
     * then posts a UniversalActionLambda for gamePath whose last argument is 0 or 1 by tab. The
     * post runs after the pop has been queued.
     */
    fun onDeepLink(gamePath: String, inMyGames: Boolean) {
        if (inMyGames) {
            if (bottomNavigationView.selectedItemId != R.id.menu_mygames) {
                bottomNavigationView.selectedItemId = R.id.menu_mygames
            }
            popToRoot()
            Handler(Looper.getMainLooper()).post(UniversalActionLambda(this, gamePath, 0))
        } else {
            if (bottomNavigationView.selectedItemId != R.id.menu_invites) {
                bottomNavigationView.selectedItemId = R.id.menu_invites
            }
            popToRoot()
            Handler(Looper.getMainLooper()).post(UniversalActionLambda(this, gamePath, 1))
        }
    }

    /**
     * Opens a PlayerFragment for playerPath above the Explore root, with the title "Player";
     * unlike the other openers it does not dismiss open dialogs first.
     */
    fun openPlayerProfile(playerPath: String) {
        if (bottomNavigationView.selectedItemId != R.id.menu_explore) {
            bottomNavigationView.selectedItemId = R.id.menu_explore
        }
        popToRoot()
        val playerFragment = PlayerFragment()
        playerFragment.arguments = bundleOf("BV_PPFVIEW" to playerPath, "BV_PTITTY" to "Player")
        pushFragment(playerFragment)
    }

    /**
     * Returns when the selected tab has no stack or only its root. Otherwise every pushed fragment
     * is popped from the top down, each paused and told onRemovedFromStack before removal, and the
     * root is reattached as primary.
     */
    fun popToRoot() {
        val stack = notifResultMap[bottomNavigationView.selectedItemId] ?: return
        if (stack.size <= 1) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        while (stack.size > 1) {
            val frag = stack.removeAt(stack.size - 1)
            (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
            (frag as? BaseMenuFragment)?.onRemovedFromStack()
            transaction.remove(frag)
        }
        val root = stack[0]
        transaction.attach(root)
        (root as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
        transaction.setPrimaryNavigationFragment(root)
        transaction.commitAllowingStateLoss()
        refreshTopViews()
        lastFragPushed = false
    }

    /**
     * Registers a new ActivityTracker with the application on each call and initialises
     * PaymentConfiguration with the publishable key and the optional connected account id. It then
     * presents the sheet for the payment intent with the given customer and ephemeral key, and
     * Google Pay in production mode for US and USD. The result goes to the PaymentResultHandler
     * given to the sheet in onCreate.
     */
    fun presentPaymentSheet(
        clientSecret: String,
        publishableKey: String,
        accountId: String?,
        customerId: String,
        ephemeralKey: String
    ) {
        paymentSheetConfigured = false
        val tracker = ActivityTracker(this)
        application?.registerActivityLifecycleCallbacks(tracker)
        lifecycleCallbacks = tracker
        PaymentConfiguration.init(applicationContext, publishableKey, accountId)
        val googlePayConfiguration = PaymentSheet.GooglePayConfiguration(
            environment = PaymentSheet.GooglePayConfiguration.Environment.Production,
            countryCode = "US",
            currencyCode = "USD",
            buttonType = PaymentSheet.GooglePayConfiguration.ButtonType.Pay
        )
        paymentSheet.presentWithPaymentIntent(
            clientSecret,
            PaymentSheet.Configuration(
                merchantDisplayName = "Beach Volleyball App",
                customer = PaymentSheet.CustomerConfiguration(customerId, ephemeralKey),
                googlePay = googlePayConfiguration
            )
        )
    }

    /**
     * Passes its arguments unchanged, in the same order, to presentPaymentSheet.
     */
    fun initPaymentSheet(paymentIntentClientSecret: String, publishableKey: String, stripeAccountId: String?, customerId: String, ephemeralKeySecret: String) =
        presentPaymentSheet(paymentIntentClientSecret, publishableKey, stripeAccountId, customerId, ephemeralKeySecret)

    /**
     * Pushes several fragments onto the selected tab in one transaction. Each one is added to the
     * container, tagged "<tab prefix>_<nextFragmentId>" and appended to the tab's stack. Only the
     * last stays attached and becomes primary; the rest are detached in the same transaction, so
     * they lie below it in the stack. Example: [A, B, C] detaches A and B and shows C. An empty
     * list, or no primary fragment, returns before anything changes.
     */
    fun pushFragments(frags: List<Fragment>) {
        if (frags.isEmpty()) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        val current = supportFragmentManager.primaryNavigationFragment ?: return
        transaction.detach(current)
        (current as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
        if (!notifResultMap.containsKey(bottomNavigationView.selectedItemId)) {
            notifResultMap[bottomNavigationView.selectedItemId] = ArrayList()
        }
        for ((index, frag) in frags.withIndex()) {
            // resetFragmentIdsIfOverflow runs after each tag is built from nextFragmentId.
            transaction.add(R.id.fragContainer, frag, "${tabTag(bottomNavigationView.selectedItemId)}_$nextFragmentId")
            resetFragmentIdsIfOverflow()
            notifResultMap[bottomNavigationView.selectedItemId]!!.add(frag)
            // only the last pushed fragment stays attached
            if (index == frags.size - 1) {
                transaction.setPrimaryNavigationFragment(frag)
            } else {
                transaction.detach(frag)
            }
        }
        transaction.commitAllowingStateLoss()
        refreshTopViews()
        lastFragPushed = true
    }

    /**
     * Removes the fragment tagged "dloc" with commit(), hides the overlay views, shows the bottom
     * bar again, and asks the primary BaseMenuFragment to show its top view. Returns when no
     * fragment carries that tag.
     */
    fun dLocFragClicked() {
        dlocFragContainer
        val frag = supportFragmentManager.findFragmentByTag("dloc") ?: return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(frag)
        transaction.commit()
        showingDLoc = false
        showDLocViews(false)
        (supportFragmentManager.primaryNavigationFragment as? BaseMenuFragment)?.showTopView()
    }

    /**
     * Puts a new empty list in the map before restoreFragmentStack fills it, replacing any stack
     * the tab had; stackKey must match the key used by saveFragmentStack in onSaveInstanceState.
     */
    fun restoreStacks(stackKey: String, tabId: Int, savedInstanceState: Bundle) {
        val stack = ArrayList<Fragment>()
        notifResultMap[tabId] = stack
        restoreFragmentStack(stackKey, stack, savedInstanceState)
    }

    /**
     * Reads players/<uid> from Firestore; success goes to PlayerLoadedLambda and failure to
     * PlayerLoadFailedListener, both given this activity and the user.
     */
    fun fetchServerProfile(user: FirebaseUser) {
        val task = FirestoreProvider.firestore().collection("players").document(user.uid).get()
        val onPlayerLoaded = PlayerLoadedLambda(20, this, user)
        task.addOnSuccessListener(ActionListener(onPlayerLoaded, 11))
            .addOnFailureListener(PlayerLoadFailedListener(3, this, user))
    }

    /**
     * GONE removes the bar from layout, while showDLocViews only makes it INVISIBLE and keeps its
     * space.
     */
    fun setBottomNavVisible(visible: Boolean) {
        bottomNavigationView
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Adds the given fragment to the overlay container under the tag "dloc", which dLocFragClicked
     * looks up to remove it. Uses commit(), so it must be called before the activity's state is
     * saved.
     */
    fun showDLocFrag(ftf: BaseMenuFragment) {
        dlocFragContainer
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.dloc_fragment, ftf, "dloc")
        transaction.commit()
        showingDLoc = true
        showDLocViews(true)
    }

    /**
     * Removes the oldest queued action and posts it with this activity through a DelayedRunnable;
     * does nothing when the queue is empty. Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one, such as the main thread.
     */
    fun showNextQueuedAction() {
        if (queuedActions.size == 0) {
            return
        }
        val next = queuedActions.removeAt(0)
        Handler().post(DelayedRunnable(23, this, next))
    }

    /** Hides the bottom bar while a search field has focus (and the keyboard is up), and shows it again. */
    fun setNavVisible(visible: Boolean) {
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Backdrop and overlay container become INVISIBLE rather than GONE when hidden, and the bottom
     * bar always takes the opposite state.
     */
    fun showDLocViews(visible: Boolean) {
        binding.dlocBackdrop.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        dlocFragContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        bottomNavigationView.visibility = if (!visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Passes the selected tab's stack, which may be null, to updateNavigationUp.
     */
    fun refreshTopViews() {
        updateNavigationUp(notifResultMap[bottomNavigationView.selectedItemId])
    }

    /**
     * Adds the sizes of the "invitecountlist" and "unreadConvos" lists; a missing key or a value
     * that is not a list counts as 0. Example: 2 invites and 3 unread conversations give a badge
     * of 5, while 0 hides it.
     */
    fun updateBadgeCounts(data: Map<String, Any?>) {
        val inviteCounts = data["invitecountlist"] as? List<*> ?: emptyList<Any>()
        val unreadConvos = data["unreadConvos"] as? List<*> ?: emptyList<Any>()
        val count = inviteCounts.size + unreadConvos.size
        val badge = bottomNavigationView.getOrCreateBadge(R.id.menu_invites)
        badge.isVisible = count > 0
        badge.number = count
    }

    /**
     * Counts the ids in BadgeCenter.seenIds, plus 1 when LocationStore.sncEnabled is false.
     * Example: sncEnabled false and no ids gives 1, so the badge is visible but its number is
     * cleared; sncEnabled true and 2 ids shows 2.
     */
    fun updateProfileBadge() {
        val newBadgeCount = BadgeCenter.seenIds.size
        val count = (if (!LocationStore.sncEnabled) 1 else 0) + newBadgeCount
        val badge = bottomNavigationView.getOrCreateBadge(R.id.menu_myprof)
        badge.isVisible = count > 0
        badge.number = count
        if (newBadgeCount == 0) {
            badge.clearNumber()
        }
    }

    /**
     * Returns the root (index 0) of the selected tab's stack, not its top, or null when the tab
     * has no stack.
     */
    override fun getCurrentFragment(): Fragment? {
        val stack = notifResultMap[bottomNavigationView.selectedItemId] ?: return null
        return stack.firstOrNull()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the one used by onStart for the email-link sign-in flow.
        if (requestCode == 1) {
            SignInHelpers.signInPending = false
            returnedFromSignIn = true
        }
    }

    /**
     * Checks in order: an open overlay is closed first. At a tab root (lastFragPushed false), back
     * selects prevFragTabId once and resets it to -1, or, when there is none, selects My Games.
     * Only on the My Games root or a pushed fragment does the superclass handle the press.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val isMenuFragment = supportFragmentManager.primaryNavigationFragment is BaseMenuFragment
        if (showingDLoc) {
            dLocFragClicked()
            return
        }

        if (!lastFragPushed) {
            if (prevFragTabId != -1) {
                bottomNavigationView.selectedItemId = prevFragTabId
                prevFragTabId = -1
                return
            }
            if (bottomNavigationView.selectedItemId != R.id.menu_mygames) {
                bottomNavigationView.selectedItemId = R.id.menu_mygames
                prevFragTabId = -1
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Restores the saved fields and the five tab stacks, then handles how the app was opened: a
     * URI link, a dynamic link, or notification extras. Only the first matching extra is acted on,
     * and the My Games tab is the default only on a fresh start. It then installs the tab
     * listeners, auth listener, receiver, once-per-process settings, static activity references,
     * fragment result listeners and the payment sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState != null) {
            // Keys here must match those written in onSaveInstanceState.
            pushedMessageId = savedInstanceState.getInt("pmsgid")
            prevFragTabId = savedInstanceState.getInt("lasttabid")
            lastFragPushed = savedInstanceState.getBoolean("lstfrgchpush")
            lastChatSetupTime = savedInstanceState.getLong("lstcchersttime")
            showingDLoc = savedInstanceState.getBoolean("dLocFragShowing")

            restoreStacks("mygamesstack", R.id.menu_mygames, savedInstanceState)
            restoreStacks("explorestack", R.id.menu_explore, savedInstanceState)
            restoreStacks("creategstack", R.id.menu_creategame, savedInstanceState)
            restoreStacks("invitesstack", R.id.menu_invites, savedInstanceState)
            restoreStacks("myprofstack", R.id.menu_myprof, savedInstanceState)

            // Restored overlay state: the views are shown again to match the restored "dloc"
            // fragment.
            if (showingDLoc) {
                showDLocViews(true)
            }
        }

        val dynamicLinkData = intent?.data
        if (dynamicLinkData?.host == "links.example") {
            val uriPath = dynamicLinkData.path
            // "/games/<id>" is stored without its leading slash as "games/<id>" and opened once a
            // player is available; any other path has every slash removed, e.g. "/a/b" becomes
            // "ab", and is posted with mode 2.
            if (uriPath != null && uriPath.startsWith("/games/")) {
                showingDeepLinkedGameId = dynamicLinkData.path?.removePrefix("/")
                openPendingGameLink()
            } else {
                val linkPath = dynamicLinkData.path?.replace("/", "")
                if (linkPath != null) {
                    Handler(Looper.getMainLooper()).post(UniversalActionLambda(this, linkPath, 2))
                }
            }
        }

        // Called only for its side effect; the returned instance is not kept here.
        FirebaseAnalytics.getInstance(this)

        // Check if source of app open is dynamic link
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(ActionListener(LinkCallback(this, 17), 13))
            .addOnFailureListener(FailureHandler(4))

        val deepLinkStartPlayer = intent.getBooleanExtra("BV_START_PROFILE", false)
        val deepLinkShowInvites = intent.getBooleanExtra("BV_BCN_INVITE", false)
        val deepLinkShowConvo = intent.getStringExtra("BV_BCN_CONVO_ID")
        val deepLinkOpenNewGame = intent.getBooleanExtra("BV_BCN_OPEN_FIND_GAMES", false)
        val deepLinkedGameId = intent.getStringExtra("BV_BCN_GAME_ID")
        val deepLinkedGameType = intent.getIntExtra("BV_BCN_GAME_OPEN_TYPE", -1)
        // -10 is the sentinel for a missing extra and becomes null; any other value is passed on.
        val dynamicLinkDomain = intent.getIntExtra("BV_DID", -10).let { if (it != -10) it else null }
        val showInvitesView = intent.getBooleanExtra("BV_BCN_INVITES_VIEW", false)
        val doRefresh = intent.getBooleanExtra("BV_BCN_MSG_READ_CHANGE", false)
        val newBadgeDataStr = intent.getStringExtra("BV_BCN_NEW_BADGE_IDS")
        val openPlayerFriendsLists = intent.getBooleanExtra("BV_BCN_PLYR_LISTS", false)
        // A message-read change for a game whose chat is not on screen is broadcast to observers
        // with its gameId; an open chat for that game skips it.
        if (doRefresh && deepLinkedGameId != null && !isChatOpen(deepLinkedGameId, "games/")) {
            val data = mapOf("gameId" to deepLinkedGameId)
            ObserverRegistry.notifyObservers(ObservedType.MSG_READ_CHANGE, data)
        }

        // These branches form one chain, so only the first matching extra is handled.
        if (deepLinkStartPlayer) {
            bottomNavigationView.selectedItemId = R.id.menu_myprof
            showTab(R.id.menu_myprof)
        } else if (deepLinkOpenNewGame) {
            bottomNavigationView.selectedItemId = R.id.menu_explore
            switchToTab(R.id.menu_explore)
            if (deepLinkedGameId != null) {
                Handler(Looper.getMainLooper()).post(UniversalActionLambda(this, deepLinkedGameId, 3))
            }
        } else if (deepLinkedGameId != null) {
            val tabId = if (showInvitesView) R.id.menu_invites else R.id.menu_mygames
            bottomNavigationView.selectedItemId = tabId
            switchToTab(tabId)
            // The open type picks the runnable; any other value, including the -1 default, goes
            // through onDeepLink.
            when (deepLinkedGameType) {
                1 -> {
                    Handler(Looper.getMainLooper()).post(
                        GameLinkRunnable(
                            this,
                            deepLinkedGameId,
                            showInvitesView
                        )
                    )
                }
                10 -> {
                    Handler(Looper.getMainLooper()).post(
                        MainActivityCallRunnable(
                            this@MainActivity,
                            deepLinkedGameId,
                            dynamicLinkDomain,
                            showInvitesView,
                            0
                        )
                    )
                }
                11 -> {
                    Handler(Looper.getMainLooper()).post(
                        MainActivityCallRunnable(
                            this@MainActivity,
                            deepLinkedGameId,
                            dynamicLinkDomain,
                            showInvitesView,
                            1
                        )
                    )
                }
                else -> {
                    // inMyGames is the inverse of showInvitesView, so the link opens in the same
                    // tab selected just above.
                    onDeepLink("games/$deepLinkedGameId", !showInvitesView)
                }
            }
        } else if (deepLinkShowInvites) {
            bottomNavigationView.selectedItemId = R.id.menu_invites
            switchToTab(R.id.menu_invites)
            (supportFragmentManager.primaryNavigationFragment as? InvitesFragment)?.refresh2()
        } else if (deepLinkShowConvo != null) {
            bottomNavigationView.selectedItemId = R.id.menu_invites
            switchToTab(R.id.menu_invites)
            openConversation(deepLinkShowConvo)
        } else if (newBadgeDataStr != null) {
            // The comma-separated ids are parsed and added to BadgeCenter before the profile tab
            // is shown.
            BadgeCenter.addIds(ArrayList<Number>(parseBadgeIds(newBadgeDataStr)))
            bottomNavigationView.selectedItemId = R.id.menu_myprof
            switchToTab(R.id.menu_myprof)
        } else if (openPlayerFriendsLists) {
            bottomNavigationView.selectedItemId = R.id.menu_myprof
            switchToTab(R.id.menu_myprof)
            (supportFragmentManager.primaryNavigationFragment as? PlayerFragment)?.openUserSettings()
        } else if (savedInstanceState == null) {
            bottomNavigationView.selectedItemId = R.id.menu_mygames
            switchToTab(R.id.menu_mygames)
        }

        // Installed after the selections above, so those programmatic selections do not reach
        // TabSelectionListener.
        bottomNavigationView.setOnItemSelectedListener(TabSelectionListener(this))
        bottomNavigationView.setOnItemReselectedListener(TabSelectionListener(this))

        val auth = AuthAccess.auth()
        // Removed again in onDestroy.
        auth.addAuthStateListener(this)

        if (!AnalyticsConfig.enabled) {
            AnalyticsConfig.enabled = true
            AnalyticsConfig.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        InstallAttribution.onLaunch(this)

        // Registered as not exported, so broadcasts for this action from other apps are not
        // delivered to it; unregistered in onDestroy.
        val receiver = AtomicCounter(this, 4)
        mIntnDTReceiver = receiver
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("com.kg.bv.bcast.notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // load the locally stored settings once per process
        if (!LocationStore.flag) {
            LocationStore.flag = true
            val sharedPreferences = getSharedPreferences("BVLOCALdata", Context.MODE_PRIVATE)
            val recentLocations = sharedPreferences.getString("recentlocskey", null)
            if (recentLocations != null) {
                // A parse failure is ignored, and recentLocs is cleared only after parsing
                // succeeds, so bad data leaves the list as it was.
                try {
                    val places = Gson().fromJson(recentLocations, Array<Place>::class.java)
                    LocationStore.recentLocs.clear()
                    LocationStore.recentLocs.addAll(places)
                } catch (e: Exception) {
                }
            }
            LocationStore.lastRrtTime = sharedPreferences.getLong("lastrrtkey", 0L)
            LocationStore.lastPushAskTime = sharedPreferences.getLong("lastpushaskkey", 0L)
            LocationStore.sncEnabled = sharedPreferences.getBoolean("snckey", false)
            // Stored value 0 is the default; when fromValue returns null, the gender falls back to
            // WOMENS and the skill level to NOVICE.
            LocationStore.gender = Gender.fromValue(sharedPreferences.getInt("legkey", 0)) ?: Gender.WOMENS
            LocationStore.skillLevel = SkillLevel.fromValue(sharedPreferences.getInt("lelvlkey", 0)) ?: SkillLevel.NOVICE
            LocationStore.orgFilter = sharedPreferences.getString("lorgsltnKey", null)
            LocationStore.lagsFlag = sharedPreferences.getBoolean("lagskey", false)
            LocationStore.publicOpenAccess = sharedPreferences.getBoolean("pubopenaccesskey", false)
            val lastExploreLocation = sharedPreferences.getString("lastexplorelockey", null)
            if (lastExploreLocation != null) {
                try {
                    LocationStore.lastExploreLoc = Gson().fromJson(lastExploreLocation, Place::class.java)
                } catch (e: Exception) {
                }
            }
        }

        // Static references to this activity; onDestroy resets them.
        BadgeCenter.activity = this
        GameMessageCache.activity = this
        // Results under "openLinkedGameDialog" and "dlocFrag" go to actionHandler, told apart by
        // the relay's 0 or 1; the listeners are tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener("openLinkedGameDialog", this, FragmentResultRelay(actionHandler, 0))
        supportFragmentManager.setFragmentResultListener("dlocFrag", this, FragmentResultRelay(actionHandler, 1))
        // Created here in onCreate so the sheet exists before presentPaymentSheet is called;
        // results go to PaymentResultHandler.
        paymentSheet = PaymentSheet(this, PaymentResultHandler(this))
    }

    /**
     * Releases what onCreate and onResume set up. BadgeCenter is reset only when it still points
     * at this activity or at nothing, so another instance that has since set itself there keeps
     * its state.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIntnDTReceiver?.let {
            unregisterReceiver(it)
            mIntnDTReceiver = null
        }
        if (this == BadgeCenter.activity || BadgeCenter.activity == null) {
            BadgeCenter.reset()
            BadgeCenter.activity = null
        }
        AuthAccess.auth().removeAuthStateListener(this)
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(LocationStore.listener)
        locationUpdatesRequested = false
        GameMessageCache.activity = null
    }

    /**
     * Location updates stop while paused; clearing the flag lets onResume request them again.
     */
    override fun onPause() {
        super.onPause()

        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(LocationStore.listener)
        locationUpdatesRequested = false

        BadgeCenter.isForeground = false
    }

    /**
     * Refreshes the top views once the restored fragments are back in place.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        refreshTopViews()
    }

    /**
     * Skips the sign-in prompt once right after returning from sign-in. Caches are cleared when
     * more than refreshEveryNSeconds * 1000 units have passed; since lastChatSetupTime starts at
     * 0, the first resume of a fresh activity normally clears them. Location updates are
     * re-requested, and push setup is posted 1000 ms later while it is not yet initialised.
     */
    override fun onResume() {
        super.onResume()

        if (!returnedFromSignIn) {
            showSignInIfNeeded(this)
        }
        returnedFromSignIn = false

        if (Clock.now() - lastChatSetupTime > refreshEveryNSeconds * 1000L) {
            lastChatSetupTime = Clock.now()
            GameMessageCache.clear()
            PlayerPhotoResolver.clearCache()
            BeachDataCache.reset()
        }

        requestLocationUpdates()

        // the first resume after creation does not refresh the visible fragment
        if (!fragmentScenarioLaunchInContainer) {
            (supportFragmentManager.primaryNavigationFragment as? ListUpdates)?.onForegroundRefresh()
        } else {
            fragmentScenarioLaunchInContainer = false
        }

        if (!PushSetupState.pushInitialized) {
            Handler(Looper.getMainLooper()).postDelayed(c0_2(1), 1000L)
        }

        BadgeCenter.startListening()
    }

    /**
     * Writes the same keys that onCreate reads back, including one stack per tab.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pmsgid", pushedMessageId)
        outState.putInt("lasttabid", prevFragTabId)
        outState.putBoolean("lstfrgchpush", lastFragPushed)
        outState.putLong("lstcchersttime", lastChatSetupTime)
        outState.putBoolean("dLocFragShowing", showingDLoc)

        NavigationActivity.saveFragmentStack("mygamesstack", notifResultMap[R.id.menu_mygames], outState)
        NavigationActivity.saveFragmentStack("explorestack", notifResultMap[R.id.menu_explore], outState)
        NavigationActivity.saveFragmentStack("creategstack", notifResultMap[R.id.menu_creategame], outState)
        NavigationActivity.saveFragmentStack("invitesstack", notifResultMap[R.id.menu_invites], outState)
        NavigationActivity.saveFragmentStack("myprofstack", notifResultMap[R.id.menu_myprof], outState)
    }

    /**
     * While signed out, an intent URI that FirebaseAuth recognises as an email sign-in link starts
     * the AuthUI sign-in flow with request code 1, which onActivityResult handles.
     */
    override fun onStart() {
        super.onStart()
        if (AuthAccess.auth().currentUser == null) {
            val startIntent = intent
            val isEmailLink = if (startIntent != null && startIntent.data != null) {
                FirebaseAuth.getInstance().isSignInWithEmailLink(startIntent.data.toString())
            } else {
                false
            }
            // an e-mail sign-in link opened the app while signed out: finish the sign-in flow
            if (isEmailLink && intent.data != null) {
                val emailLink = intent.data!!.toString()
                val signInIntent = AuthUI.getInstance(FirebaseApp.getInstance())
                    .createSignInIntentBuilder()
                    .setEmailLink(emailLink)
                    .setAvailableProviders(signInProviders())
                    .build()

                @Suppress("DEPRECATION")
                startActivityForResult(signInIntent, 1)

                // Clearing the data keeps a later onStart from starting the same sign-in flow
                // again.
                intent.data = null
            }
        }
    }

    /**
     * An open overlay is closed instead of navigating up.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (showingDLoc) {
            dLocFragClicked()
            return true
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Always removes the top fragment; with a target, it keeps popping until the target itself has
     * been removed or only the root remains. Example: stack [R, A, B, C] and target A removes C, B
     * and A and shows R; a null target removes only C and shows B. Returns false when the selected
     * tab has no stack or only its root.
     */
    override fun popBackTo(target: Fragment?): Boolean {
        val stack = notifResultMap[bottomNavigationView.selectedItemId] ?: return false
        if (stack.size <= 1) {
            return false
        }
        val transaction = supportFragmentManager.beginTransaction()
        var frag = stack.removeAt(stack.size - 1)
        (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
        (frag as? BaseMenuFragment)?.onRemovedFromStack()
        transaction.remove(frag)
        if (target != null) {
            // keep popping until the target fragment has been removed
            while (frag != target && stack.size > 1) {
                frag = stack.removeAt(stack.size - 1)
                (frag as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
                (frag as? BaseMenuFragment)?.onRemovedFromStack()
                transaction.remove(frag)
            }
        }
        val top = stack[stack.size - 1]
        transaction.attach(top)
        (top as? BaseMenuFragment)?.resumeCallbackPlayAndSubscribe()
        transaction.setPrimaryNavigationFragment(top)
        transaction.commit()
        refreshTopViews()
        // lastFragPushed stays true while a pushed fragment is still above the root.
        lastFragPushed = stack.size > 1
        return true
    }

    /**
     * Detaches the current primary fragment and pushes frag onto the selected tab, creating the
     * tab's list if needed; returns before any change when no fragment is primary.
     */
    override fun pushFragment(frag: BaseMenuFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val current = supportFragmentManager.primaryNavigationFragment ?: return
        transaction.detach(current)
        (current as? BaseMenuFragment)?.pausePlayanDUnsubscribe()
        transaction.add(R.id.fragContainer, frag, "${tabTag(bottomNavigationView.selectedItemId)}_$nextFragmentId")
        resetFragmentIdsIfOverflow()
        val tabId = bottomNavigationView.selectedItemId
        if (!notifResultMap.containsKey(tabId)) {
            notifResultMap[bottomNavigationView.selectedItemId] = ArrayList()
        }
        notifResultMap[bottomNavigationView.selectedItemId]!!.add(frag)
        transaction.setPrimaryNavigationFragment(frag)
        transaction.commitAllowingStateLoss()
        refreshTopViews()
        lastFragPushed = true
    }

    companion object {
        @JvmStatic
        fun parseBadgeIds(badgeIds: String): MutableList<Int> {
            val ids = badgeIds.split(",").map { it.toIntOrNull() ?: -1 }.toMutableList()
            ids.sortWith(IdComparator)
            return ids
        }

        // Fragment tag prefix of each tab's root fragment.
        @JvmStatic
        fun tabTag(tabId: Int): String? {
            // Pushed fragments get "<prefix>_<id>" tags from these prefixes, which showTab's
            // startsWith check relies on; null marks an id that is not a tab.
            return when (tabId) {
                R.id.menu_creategame -> "tab_creategame"
                R.id.menu_explore -> "tab_findgames"
                R.id.menu_invites -> "tab_invite"
                R.id.menu_mygames -> "tab_mygames"
                R.id.menu_myprof -> "tab_profile"
                else -> null
            }
        }
    }
}
