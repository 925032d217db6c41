/*
 * Shows a player profile: the signed-in user's own when no player path argument is given,
 * otherwise another player's Firestore document. refreshProfile resets connection state, disables
 * the menu and starts an asynchronous document read whose completion listener receives the
 * fragment. bindProfile fills name, bio, game count and connection views from `profile`, launches
 * loadOrgs for administered organisations, and queues new-badge dialogs; updateBadges lays out a
 * badge grid once its container has a width. Views are bound once in onCreateView and wired once
 * in onStart, guarded by `started`. refreshIfStale and onResult decide when to reload, using
 * `lastLoadTime` and registry events.
 */
package app.tournament

import app.ui.helpers.AppComposeHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.auth.emaillink.TaskResultListener
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.NotificationStatus
import app.jalrivik.ObserverRegistry
import app.jalrivik.OnShownListener
import app.jalrivik.PlayerPhotoSource
import app.jalrivik.Refreshable
import app.jalrivik.ResultListener
import app.binding.ProfileBinding
import app.checkout.ActionHandlerLambda
import app.clicks.ItemClickListener
import app.compat.ToolbarHostActivity
import app.dialogs.MessageDialog as DialogFactory
import app.dispatch.PushSetupState
import app.dispatch.SignInHelpers
import app.dispatch.showSignInIfNeeded
import app.firebase.FirestoreProvider
import app.model2.OrganizationSubscription
import app.model2.PlayerConnection
import app.model2.PlayerProfile
import app.jalrivik.PlayerItemView
import app.store.ApiResponse
import time.Clock as TimeSource
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.ImageViewCallback
import app.forms.getFirebaseAuth
import app.forms.toInteger
import app.views.ViewLookup
import com.kg.torvevik.MainActivity
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Most branches below hinge on isOtherPlayer(): a null playerPath means the signed-in user's own
 * profile, with its own menu, action buttons and event registrations.
 */
class ProfileFragment : BaseMenuFragment(), Refreshable, ResultListener, OnShownListener {
    /**
     * Null until onCreateView builds it; methods reachable from asynchronous callbacks check it
     * before touching views, because the `binding` getter throws when it is null.
     */
    var _binding: ProfileBinding? = null
    val binding: ProfileBinding
        get() = _binding!!
    /**
     * Firestore document path read from the "BV_PPFVIEW" argument; null selects the signed-in
     * user's document through SignInHelpers.userDocPath.
     */
    var playerPath: String? = null
    /**
     * Set to TimeSource.now() at the start of each refreshProfile; refreshIfStale compares it in
     * milliseconds, and onResult zeroes it so the next check always reloads.
     */
    var lastLoadTime: Long = 0L
    /**
     * Reset to null on each refresh and set by applyConnection, which always stores a non-null
     * value (an empty PlayerConnection when the document is missing).
     */
    var connection: PlayerConnection? = null
    var profile: PlayerProfile? = null
    var started: Boolean = false
    /**
     * Set by bindProfile when no connection is known yet, so applyConnection can later re-enable
     * the menu items bindProfile left disabled.
     */
    var notConnected: Boolean = false
    /**
     * Set true when a badge dialog is shown; while true, showNextBadge returns without queueing or
     * showing anything.
     */
    var badgesShowing: Boolean = false
    /**
     * Items disabled at the start of each refreshProfile and re-enabled by bindProfile or
     * applyConnection; cleared whenever the options menu is rebuilt.
     */
    val menuItems = ArrayList<MenuItem>()
    /**
     * Multiplied by 1000 in refreshIfStale: 1800 s becomes 1,800,000 ms.
     */
    val refreshIntervalSeconds = 30 * 60L // 30 minutes
    /**
     * Starts as "Profile", may be replaced by the "BV_PTITTY" argument, and for another player by
     * their name once loaded.
     */
    var title: String = "Profile"
    /**
     * -1 means not yet known; refreshProfile resets it and bindProfile hides the played-with
     * section only when it is -1 and the connections loader is gone.
     */
    var connectionCount = -1

    /**
     * Its size is shown on the mutual-played button, which is enabled only when the list is
     * non-empty.
     */
    var pendingConnections = ArrayList<Any>()
    /**
     * Image views added by the last updateBadges pass, removed at the start of the next so the
     * grid is never duplicated.
     */
    val badgeViews = ArrayList<View>()
    /**
     * The badge container's layout height before updateBadges first resized it, restored when
     * there are no badges; -1 means not yet captured.
     */
    var defaultBgHeight = -1
    /**
     * Receives results from both dialogs registered in onCreate.
     */
    val resultListener = ActionHandlerLambda(this, 29)

    /**
     * Rows added by loadOrgs, removed from their parent when the organisation list changes.
     */
    val orgViews = ArrayList<View>()
    /**
     * Organisation ids last rendered; reset to empty on failure or detachment so the next loadOrgs
     * call rebuilds instead of treating a partial list as cached.
     */
    var orgNames: List<String> = emptyList()
    /**
     * Badge ids waiting for a dialog, deduplicated and sorted ascending by showNextBadge.
     */
    var pendingBadges: MutableList<Int> = ArrayList()

    override fun onFirstResume() {
        refreshIfStale()  //attempt to update when fragment appears on screen, if stale data
    }

    /**
     * Fetches each organisation the profile administers, one awaited read at a time in list order,
     * and inserts a row for each before orgsLoader. Because it suspends, the fragment can leave
     * the screen between reads, so each step rechecks before touching views.
     */
    suspend fun loadOrgs() {
        val newOrgs = profile?.orgsAdminOf ?: emptyList()
        // List equality: the same ids in the same order skip the rebuild, while a reordered list
        // rebuilds every row.
        if (newOrgs == orgNames) return  // cached
        // Stored before any fetch, so a second call launched by another bindProfile while this one
        // is suspended sees an equal list and returns at once.
        orgNames = newOrgs

        // clear old views and set default visibility
        orgViews.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        orgViews.clear()
        orgsContainer.visibility = View.GONE
        orgsLoader.visibility = View.GONE

        // With no organisations, both container and loader stay hidden.
        if (newOrgs.isEmpty()) return

        orgsContainer.visibility = View.VISIBLE
        orgsLoader.visibility = View.VISIBLE
        // org rows are inserted in front of the loader, in order
        var childIndex = orgsContainer.indexOfChild(orgsLoader)
        for (orgId in newOrgs) {
            // Reads run sequentially, so n organisations cost n round trips before the loader
            // hides.
            val org = try {
                FirestoreProvider.firestore().document(orgId).get().await()
            } catch (e: Exception) {
                // Cleared so the next call retries; cancellation is rethrown so the coroutine
                // still stops as the caller expects.
                orgNames = emptyList()
                if (e is CancellationException) throw e
                // Rows already added stay; the loader is hidden only when views still exist.
                if (_binding != null) orgsLoader.visibility = View.GONE
                return
            }

            // Checked after every await, since the read may finish after the view is gone.
            if (isDetachedFromHost() || _binding == null) {
                orgNames = emptyList()
                return
            }

            val oPath = org.reference.path
            val orgData = org.data
            val orgHandle: String
            val orgName: String
            if (orgData != null) {
                // Missing or wrongly typed fields fall back to fixed placeholder text.
                orgHandle = orgData["handle"] as? String ?: "handle"
                orgName = orgData["name"] as? String ?: "name"
                val orgFollowers = orgData["numFollowers"].toInteger()
                val admins = orgData["admins"] as? List<*> ?: emptyList<String>()
                // The raw-string pattern matches a literal backslash followed by n, turning stored
                // escape sequences into real line breaks.
                val details = (orgData["details"] as? String ?: "details").replace("""\n""", "\n")
                val pics = orgData["imgStoragePaths"] as? List<*> ?: emptyList<String>()
                val profiles = orgData["hasProfiles"] as? Boolean ?: false
                val stripeAccountId = orgData["stripeAccountId"] as? String
                val monthlyFee = orgData["monthlyLessonsFee"].toInteger()
                val monthlyStripeProductId = orgData["monthlyLessonsStripeProductId"] as? String
                val monthlyMembers = orgData["monthlyLessonsMembers"] as? List<*> ?: emptyList<String>()
                // Unchecked cast; entries missing productId, productTitle or members are dropped,
                // and forSale defaults to true.
                val subscriptionsList = orgData["subscriptions"] as? List<Map<String, Any>>
                val subscriptions = subscriptionsList?.mapNotNull { sub ->
                    val productId = sub["productId"] as? String
                    val productTitle = sub["productTitle"] as? String
                    val members = sub["members"] as? List<String>
                    if (productId != null && productTitle != null && members != null) {
                        OrganizationSubscription(
                            productId = productId,
                            productTitle = productTitle,
                            members = members,
                            forSale = sub["forSale"] as? Boolean ?: true
                        )
                    } else null
                }
            } else {
                // A document without data still produces a row, with empty name and handle.
                orgHandle = ""
                orgName = ""
            }

            // The organisation is wrapped in a PlayerProfile so the same player row view can
            // render it.
            val oProfile = PlayerProfile().apply {
                name = orgName
                username = orgHandle
                path = oPath
            }

            val view = AppComposeHelpers.inflatePlayerView(oProfile, requireActivity(), binding.rowContainer)

            orgsContainer.addView(view, childIndex)

            view.setEdgeBuffers(0)
            // The click carries the organisation id.
            view.setOnClickListener(ClickDispatcher(27, orgId, this))

            // Keeps rows in list order: with the loader at index 2, the first row goes to 2,
            // pushing the loader to 3, and the next row goes to 3.
            childIndex++

            orgViews.add(view)
        }
        // Reached only after every row is added.
        orgsLoader.visibility = View.GONE
    }

    /**
     * Clears the avatar first so the old picture does not stay on screen during the reload, then
     * reloads with the spinner.
     */
    override fun refresh() {
        if (!isDetachedFromHost() && _binding != null) {
            getAvatarView().setImageDrawable(null)
        }
        refreshProfile(false)
    }

    /**
     * Reloads when no user is signed in or the last load is older than the interval; otherwise
     * only the sign-in prompt check and the delayed task may run.
     */
    fun refreshIfStale() {
        var needsRefresh = getFirebaseAuth().currentUser == null
        if (!needsRefresh) {
            val interval = TimeSource.now() - lastLoadTime
            // Example: loaded 31 minutes ago gives 1,860,000 ms, above 1,800,000, so it reloads;
            // at 29 minutes it does not.
            if (interval > refreshIntervalSeconds * 1000L) needsRefresh = true
        }
        if (needsRefresh) refreshProfile(false)

        // The return value is ignored. This is called only for the showSignInIfNeeded
        // call inside it.
        hasNetwork()
        if (!PushSetupState.pushInitialized) {
            // Runs on the main thread one second later, only while PushSetupState.pushInitialized is
            // false.
            Handler(Looper.getMainLooper()).postDelayed(com.onesignal.c0_2(1), 1_000L)
        }
    }

    /**
     * Builds the badge grid inside a FrameLayout by giving each image absolute margins, showing
     * only the highest badge of each category, ordered by the display list.
     */
    fun updateBadges() {
        if (isDetachedFromHost() || context == null || _binding == null) {//our function was run from an asynchronous callback
            //and we may no longer be in the active screen
            return
        }
        // Without a profile the whole badge area is hidden.
        badgesLayout.visibility = if (profile == null) View.GONE else View.VISIBLE

        for (view: View in badgeViews) {
            badgesLayout.removeView(view)
        }

        badgeViews.clear()

        // The device message is shown only when there are no badges to lay out.
        binding.deviceMsg.visibility = View.GONE
        val p_profile = profile
        if (p_profile == null || p_profile.badges.isEmpty()) {
            // Restores the height captured before the first resize, so an emptied grid does not
            // keep the old tall size.
            if (defaultBgHeight != -1) badgesLayout.layoutParams.height = defaultBgHeight
            binding.deviceMsg.visibility = View.VISIBLE
            return
        }

        // A width under 10 px is treated as not yet measured, since the grid geometry below is
        // derived from it.
        if (badgesLayout.width < 10) {
            // layout hasn't happened yet — wait until measured
            Handler(Looper.getMainLooper())
                .post(ProfileTaskRunnable(this, 2))
            return
        }

        // Fixed order used to place badges; later code treats id / 10 as the category and id % 10
        // as the value compared when inserting ids not in this list.
        val displayOrder = listOf(
            24, 34, 14, 54, 44,
            23, 33, 13, 53, 43,
            22, 32, 12, 52, 42,
            21, 31, 51, 41,
            11
        )

        val badgesList: MutableList<Int> = displayOrder.toMutableList()
        // insert badges missing from the display order at their sorted position
        for (badge: Int in profile!!.badges) {
            if (badgesList.contains(badge)) continue
            val standards = badge < 1000
            var insertionIndex = 0
            for (sorted: Int in badgesList) {
                if (if (standards)
                        (sorted < 1000 && (badge % 10) > (sorted % 10))
                    else (sorted < 1000 || badge > sorted)
                ) break
                insertionIndex++
            }
            badgesList.add(insertionIndex, badge)
        }

        // highest badge from each category only
        val categories = ArrayList<Int>()
        // Sorted descending, the first badge seen in a category is its highest: badges 21, 23 and
        // 31 keep 23 and 31. The list holds badge ids, not category numbers.
        for (badge: Int in profile!!.badges.sortedDescending()) {
            val category = badge / 10
            if (categories.none { it / 10 == category }) {
                categories.add(badge)
            }
        }

        // The margin evaluates to zero; rows start 32 dp below the top.
        val margin = (0f * resources.displayMetrics.density).toInt()
        var offset = (32f * resources.displayMetrics.density).toInt()

        val availableWidth = (badgesLayout.width
                - badgesLayout.paddingStart
                - badgesLayout.paddingEnd)
        val innerWidth = (availableWidth - 2 * margin).toDouble()
        // four badges per row share 80% of the width, the gaps share the rest
        val hGap = (innerWidth * .2 / 3).roundToInt()
        val vGap = (hGap * .84).roundToInt()
        val widthPx = innerWidth * .8 / 4
        val xislands = widthPx.roundToInt()
        val yislands = (widthPx * 300.0 / 246.0).roundToInt()

        var xStyleInset = margin
        for (displayBadge: Int in badgesList) {
            // Skips display-list entries the player does not hold or that are not the top of their
            // category.
            if (!categories.contains(displayBadge)) continue
            val imageView = ImageView(getContext(), null)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            PlayerPhotoSource.instance.loadBitmap(
                "badges/$displayBadge",
                ImageViewCallback(imageView, 4)
            )
            imageView.setOnClickListener(
                ItemClickListener(
                    this,
                    displayBadge,
                    2
                )
            )

            badgesLayout.addView(imageView)
            badgeViews.add(imageView)
            val llp = imageView.layoutParams as FrameLayout.LayoutParams
            llp.marginStart = xStyleInset
            llp.topMargin = offset
            llp.width = xislands
            llp.height = yislands
            // Each badge advances x by its width plus one gap: 267 px in the example above.
            xStyleInset += xislands + hGap

            // wrap to the next row
            if (xStyleInset > availableWidth - margin) {
                offset += yislands + vGap
                xStyleInset = margin
            }
        }

        // Captured only once, before the first change, so it keeps the layout's original value.
        if (defaultBgHeight == -1) defaultBgHeight = badgesLayout.layoutParams.height
        // 14 dp of bottom space plus the running offset. If the last row just wrapped, offset
        // already includes one unused vGap, which is removed; otherwise the partial last row's
        // height is added.
        val totalHeight = (14f * resources.displayMetrics.density).toInt() + offset
        badgesLayout.layoutParams.height =
            if (xStyleInset == margin) totalHeight - vGap else totalHeight + yislands
    }

    /**
     * Fills the views from `profile` after a load, or shows the signed-out state when it is null;
     * safe to call repeatedly because loadOrgs and the badge dialog guard themselves.
     */
    fun bindProfile() {
        if (isDetachedFromHost() || _binding == null) return

        setLoading(false)

        // Own-profile items are re-enabled at once; another player's only once their connection is
        // known.
        if (!isOtherPlayer() || connection != null) for (item in menuItems) item.setEnabled(true)
        notConnected = connection == null

        val p_profile = profile
        if (p_profile != null) {
            binding.name.text = p_profile.name
            // A null username leaves the previous text in place.
            p_profile.username?.let { handle -> binding.username.text = "@$handle" }
            p_profile.bindToImageView(getAvatarView(), false)
            if (isOtherPlayer()) {
                setActionBarTitle(p_profile.name)
                title = p_profile.name
            }
            // Launched on every bind; the orgNames check makes repeats cheap when nothing changed.
            lifecycleScope.launch { loadOrgs() }

            binding.about.text = p_profile.bio ?: ""

            val bioView = binding.about
            binding.playerInfoContainer.visibility =
                if (bioView.text != null && !bioView.text.isBlank())
                    View.VISIBLE else View.GONE
            binding.locHeader.visibility = View.VISIBLE

            val gamesPlayed = p_profile.gamesPlayed
            // Singular only for exactly one game.
            val gameMsg = if (gamesPlayed == 1) "GAME" else "GAMES"
            binding.gamesPlayed.text = gamesPlayed.toString()
            binding.gamesMsg.text = "$gameMsg PLAYED"

            // For another player, only the signed-in user's own path or the fixed player path sets
            // the count here (0 for the fixed path, otherwise the size of
            // BeachDataCache.pendingIds) and hides the mutual button; other players keep the value
            // from refreshProfile.
            if (isOtherPlayer()) {
                val userDocPath = SignInHelpers.userDocPath
                val currentUserDoc = if (getFirebaseAuth().currentUser != null && userDocPath != null)
                    FirestoreProvider.firestore().document(userDocPath) else null

                if (playerPath == currentUserDoc?.path || playerPath == "players/CA8uuVCn9NYMbrtSTH12") {
                    connectionCount = if (playerPath == "players/CA8uuVCn9NYMbrtSTH12") 0 else BeachDataCache.pendingIds.size
                    mutualPlayedButton.visibility = View.GONE
                }
            } else {
                connectionCount = if (playerPath == "players/CA8uuVCn9NYMbrtSTH12") 0 else BeachDataCache.pendingIds.size
                mutualPlayedButton.visibility = View.GONE
            }

            // Example: count -1 with the loader gone hides the section; count -1 with the loader
            // showing keeps it visible while loading.
            playedWithView.visibility = if (connectionCount == -1 && connectionsLoader.visibility == View.GONE) View.GONE else View.VISIBLE //while loading
            binding.connections.text = connectionCount.toString()

            if (playedWithView.visibility != View.GONE) {
                mutualPlayedButton.isEnabled = pendingConnections.isNotEmpty()
                mutualPlayedButton.text = pendingConnections.size.toString()
            }
            getActionsContainer().visibility = if (isOtherPlayer()) View.GONE else View.VISIBLE
            // The played-with reference follows the mutual button's visibility.
            binding.playedWithRef.visibility = mutualPlayedButton.visibility

            // Only the own profile pops up newly earned badges.
            if (!isOtherPlayer()) showNextBadge()
        } else {
            getActionsContainer().visibility = View.GONE

            getAvatarView().setImageResource(R.drawable.player)
            lifecycleScope.launch { loadOrgs() }
            binding.name.text = "Not signed in"
            binding.username.text = null
            binding.playerInfoContainer.visibility = View.GONE
            binding.locHeader.visibility = View.GONE
            binding.gamesPlayed.text = null
            playedWithView.visibility = View.GONE
        }
        Handler(Looper.getMainLooper()).post(
            ProfileTaskRunnable(this, 1)
        )
    }

    val badgesLayout: FrameLayout
        get() = binding.bgBadgesView

    /**
     * Reads arguments and registers dialog result listeners before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument selects the own profile.
        playerPath = arguments?.getString("BV_PPFVIEW")
        title = arguments?.getString("BV_PTITTY") ?: title

        setFragmentResultListener("otherPlayerSettingsDialog") { k, b -> resultListener(k, b) }
        setFragmentResultListener("BadgeDetailFrag") { k, b -> resultListener(k, b) }
    }

    /**
     * The own profile gets two fixed items; another player's items come from addMenuOptions.
     * setShowAsAction(1) is SHOW_AS_ACTION_IF_ROOM.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val actionBar = (activity as? ToolbarHostActivity)?.supportActionBar
        actionBar?.setTitle(title)
        // Cleared so rebuilding the menu does not keep items from an earlier one.
        menuItems.clear()
        if (isOtherPlayer()) {
            addMenuOptions()
        } else {
            val item: MenuItem = menu.add("Notification Settings")
            item.setShowAsAction(1)
            // The notification icon differs depending on NotificationStatus.sncEnabled.
            if (!NotificationStatus.sncEnabled)
                item.setIcon(2131231185)
            else
                item.setIcon(2131231184)
            item.setOnMenuItemClickListener(ProfileMenuListener(this, 0))
            menuItems.add(item)

            val uItem: MenuItem = menu.add("User Settings")
            uItem.setShowAsAction(1)
            uItem.setIcon(2131231032)
            uItem.setOnMenuItemClickListener(ProfileMenuListener(this, 2))

            menuItems.add(uItem)
        }
    }

    /**
     * Builds ProfileBinding by hand from individual lookups; any missing view aborts with an
     * exception naming it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        // Attached again (tab switch, Back), the fragment shows its kept view: onStart set it up once.
        _binding?.let { return it.root }
        val view = inflater.inflate(2131558513, container, false)
        // each lookup records its id first, so a missing view can be reported by name
        var id = 2131361806
        // Each failed lookup leaves the run block via return@run with `id` still pointing at the
        // missing view.
        run {
            val about = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131361955
            val deviceMsg = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131361967
            val bgBadgesView = ViewLookup.findChildViewById(view, id) as FrameLayout? ?: return@run
            id = 2131361968
            val playerInfoContainer = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131361973
            val addIcon = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131361981
            // Some lookups only check that the view exists; they are not kept in the binding.
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131361983
            val bgOrgsView = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131362152
            val addButton = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362153
            val changeLog = ViewLookup.findChildViewById(view, id) as Button? ?: return@run
            id = 2131362154
            val connectionsLoadIndicator = ViewLookup.findChildViewById(view, id) as ProgressBar? ?: return@run
            id = 2131362317
            val playerLists = ViewLookup.findChildViewById(view, id) as Button? ?: return@run
            id = 2131362449
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362450
            val gamesPlayed = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362451
            val gamesMsg = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362544
            val imageView = ViewLookup.findChildViewById(view, id) as PlayerImageView? ?: return@run
            id = 2131362639
            val locLoading = ViewLookup.findChildViewById(view, id) ?: return@run
            id = 2131362640
            val locProgress = ViewLookup.findChildViewById(view, id) as ProgressBar? ?: return@run
            id = 2131362772
            val mutualPlayedWithButt = ViewLookup.findChildViewById(view, id) as AppCompatButton? ?: return@run
            id = 2131362773
            val playedWithRef = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362774
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362775
            val myActionsContainer = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131362776
            val userSettings = ViewLookup.findChildViewById(view, id) as Button? ?: return@run
            id = 2131362789
            val name = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362793
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131362878
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362879
            val orgsLoader = ViewLookup.findChildViewById(view, id) as ProgressBar? ?: return@run
            id = 2131362934
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131362961
            val connections = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362962
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362963
            val playedWithView = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@run
            id = 2131363027
            val locOk = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363109
            ViewLookup.findChildViewById(view, id) as NestedScrollView? ?: return@run
            id = 2131363164
            val locEditButton = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131363165
            ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363234
            val locHeader = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131363267
            val refreshView = ViewLookup.findChildViewById(view, id) as SwipeRefreshLayout? ?: return@run
            id = 2131363342
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131363467
            val username = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131363475
            val rowContainer = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run

            // The layout root must be a ConstraintLayout or this cast throws.
            val root = view as ConstraintLayout
            _binding = ProfileBinding(
                root,
                about, deviceMsg, bgBadgesView, playerInfoContainer, addIcon,
                bgOrgsView, addButton, changeLog, connectionsLoadIndicator, playerLists,
                gamesPlayed, gamesMsg, imageView, locLoading, locProgress,
                mutualPlayedWithButt, playedWithRef, myActionsContainer, userSettings,
                name, orgsLoader, connections, playedWithView, locOk,
                locEditButton, locHeader, refreshView, username,
                rowContainer
            )
            return root
        }
        // Only reached when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Unregisters all three events for either kind of profile, although only the own profile
     * registered them in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        ObserverRegistry.unregister(this, EventType.REFRESH_PROFILE)
        ObserverRegistry.unregister(this, EventType.BADGES_EARNED)
        ObserverRegistry.unregister(this, EventType.PLAYED_WITH_UPDATED)
    }

    /**
     * Setup runs once per fragment instance because the view is kept across re-attachment;
     * registry observers are added only for the own profile.
     */
    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            binding.refreshView.setOnRefreshListener(ConnectionTaskHandler(this))
            getAvatarView().setOnClickListener(ProfileClickListener(this, 0))
            binding.locEditButton.setOnClickListener(ProfileClickListener(this, 1))
            binding.locOk.setOnClickListener(ProfileClickListener(this, 2))
            if (isOtherPlayer()) {
                getActionsContainer().visibility = View.GONE
                mutualPlayedButton.setOnClickListener(ProfileClickListener(this, 3))
            } else {
                getActionsContainer().visibility = View.VISIBLE
                binding.playerLists.setOnClickListener(ProfileClickListener(this, 4))
                binding.userSettings.setOnClickListener(ProfileClickListener(this, 5))
                binding.changeLog.setOnClickListener(ProfileClickListener(this, 6))
                ObserverRegistry.register(this, EventType.REFRESH_PROFILE)
                ObserverRegistry.register(this, EventType.BADGES_EARNED)
                ObserverRegistry.register(this, EventType.PLAYED_WITH_UPDATED)
            }
        }
    }

    /**
     * While loading, the spinner views are VISIBLE and badges are hidden; afterwards the spinners
     * become INVISIBLE, keeping their space, and the swipe-refresh indicator stops.
     */
    fun setLoading(loading: Boolean) {
        val invisible = if (loading) View.VISIBLE else View.INVISIBLE
        binding.locLoading.visibility = invisible
        binding.locProgress.visibility = invisible
        if (loading) badgesLayout.visibility = View.GONE
        else binding.refreshView.isRefreshing = false
    }

    /**
     * Starts a profile reload: resets connection state, disables the menu, picks the document and
     * starts an asynchronous read; `silent` only skips the loading spinner.
     */
    fun refreshProfile(silent: Boolean) {
        if (isDetachedFromHost() || _binding == null) return

        lastLoadTime = TimeSource.now()

        // read by the completion listener: whether the signed-in user's own document is loaded
        val useAuth = Ref.BooleanRef()

        // Items stay disabled until bindProfile or applyConnection enables them again.
        for (item in menuItems) item.setEnabled(false)

        connectionCount = -1
        binding.addButton.visibility = View.GONE
        binding.addIcon.visibility = View.GONE
        notConnected = false
        connection = null

        val profileDoc = if (isOtherPlayer()) {
            // playerPath is non-null on this branch, since isOtherPlayer() checks exactly that.
            FirestoreProvider.firestore().document(playerPath!!)
        } else {
            useAuth.element = true
            val currentUserDocPath = SignInHelpers.userDocPath
            // Signed out: the empty state is bound immediately and the sign-in prompt check runs,
            // with no document read.
            if (getFirebaseAuth().currentUser == null || currentUserDocPath == null) {
                profile = null
                bindProfile()
                hasNetwork()
                return
            }
            FirestoreProvider.firestore().document(currentUserDocPath)
        }

        if (!silent) setLoading(true)

        // The result arrives asynchronously; useAuth tells the listener whether the own document
        // was requested.
        profileDoc.get().addOnCompleteListener(TaskResultListener(8, this, useAuth))
    }

    fun getAvatarView(): PlayerImageView {
        return binding.imageView
    }

    fun getActionsContainer(): LinearLayout {
        return binding.myActionsContainer
    }

    /**
     * For another player, queries that player's connections with more than zero games played
     * together, showing the loader and section before the query starts.
     */
    fun loadConnectionState() {
        if (profile == null) return
        val path = playerPath ?: return
        val userdocPath = SignInHelpers.userDocPath
        val user = if (getFirebaseAuth().currentUser == null || userdocPath == null) null else FirestoreProvider.firestore().document(userdocPath)

        // Viewing oneself has no shared-games list, so nothing is queried.
        if (path == user?.path) return
        connectionsLoader.visibility = View.VISIBLE
        playedWithView.visibility = View.VISIBLE

        FirestoreProvider.firestore().document(playerPath!!).collection("connections")
            .whereGreaterThan("numGamesPlayedTogether", 0)
            .get().addOnSuccessListener(
                LambdaSuccessListener(
                    ResultHandler(
                        this, 0
                    ), 3)
            )
            .addOnFailureListener(FailureHandler(this, 2))
    }

    fun isOtherPlayer(): Boolean {
        return playerPath != null
    }

    /**
     * requireActivity() throws if the fragment is not attached.
     */
    fun hasNetwork(): Boolean {
        return showSignInIfNeeded(requireActivity())
    }

    /**
     * On request 2, a successful result reloads the profile; an error message extra is shown in a
     * dialog whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                refreshProfile(false)
            }
            data?.getStringExtra("USER_SET_ERROR_MSG")?.let {
                DialogFactory.newMessageDialog(it, "Upload Error")
                    .show(parentFragmentManager, "prof_upload_error")
            }
        }
    }

    /**
     * Moves BeachDataCache.seenIds into the queue, deduplicates and sorts it, falls back to
     * numeric entries of pendingHits when empty, and shows the smallest id. Example: seen ids 31,
     * 12, 31 give [12, 31]; 12 is shown and 31 waits.
     */
    fun showNextBadge() {
        if (badgesShowing) return
        val keys = BeachDataCache.seenIds.toList()
        // Cleared after copying so the same ids are not queued again on the next call.
        BeachDataCache.seenIds.clear()
        pendingBadges.addAll(keys)
        pendingBadges = pendingBadges.distinct().toMutableList()
        if (pendingBadges.size > 1) {
            Collections.sort(pendingBadges)
        }
        if (pendingBadges.isEmpty()) {
            pendingBadges.addAll(BeachDataCache.pendingHits.filterIsInstance<Number>().map { it.toInt() })
        }
        if (pendingBadges.isEmpty()) {
            badgesShowing = false
            return
        }

        badgesShowing = true
        BadgeDetailFragment().apply {
            arguments = bundleOf("BV_BADGE_ID" to this@ProfileFragment.pendingBadges.removeAt(0),
                "BV_BADGE_PLAYER" to this@ProfileFragment.profile)
            // The dialog is told the badge is newly earned.
            newlyEarned = true
        }.show(
            parentFragmentManager, "prof_new_badgedetail")
    }

    /**
     * A null or missing document still yields an empty PlayerConnection, so addMenuOptions
     * afterwards offers the connect item.
     */
    fun applyConnection(c: ApiResponse?) {
        if (isDetachedFromHost() || _binding == null) return

        connection = if (c != null && c.exists()) {
            PlayerConnection(c)
        } else PlayerConnection()

        // The add button and icon appear only when a last connect time exists.
        binding.addButton.visibility = if (connection!!.lastConnectTime == null) View.GONE else View.VISIBLE
        binding.addIcon.visibility = binding.addButton.visibility

        // Re-enables items that bindProfile left disabled because the connection was not yet
        // known.
        if (notConnected) for (item in menuItems) item.setEnabled(true)

        addMenuOptions()
    }

    /**
     * Rebuilds the menu for another player: nothing when signed out, viewing oneself or the fixed
     * player path; otherwise connect, message, mute and report items, each tracked in menuItems so
     * refreshes can disable them.
     */
    fun addMenuOptions() {
        val optionsMenu = menu ?: return
        optionsMenu.clear()

        val userdocPath = SignInHelpers.userDocPath
        val user = if (getFirebaseAuth().currentUser == null || userdocPath == null) null else FirestoreProvider.firestore().document(userdocPath)
        val userPath = user?.path

        // The menu stays empty after clear() in these cases.
        if (userPath == null || playerPath == userPath)
            return

        if (playerPath == "players/CA8uuVCn9NYMbrtSTH12") return
        val remConnect = connection?.lastConnectTime
        var connectLabel = "Add to Connections"

        // An existing last connect time switches the label to removal.
        if (remConnect != null) {
            connectLabel = "Remove from Connections"
        }
        // The connect item appears only once a connection has been applied.
        if (connection != null) {
            val ddItem = optionsMenu.add(connectLabel)
            ddItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            ddItem.setOnMenuItemClickListener(ProfileMenuListener(this, 1))
            menuItems.add(ddItem)
        }

        val iMessageProfile = optionsMenu.add("Send Message")
        iMessageProfile.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        iMessageProfile.setOnMenuItemClickListener(ProfileMenuListener(this, 3))
        menuItems.add(iMessageProfile)

        val ignorePopItem = optionsMenu.add("Mute/Block...")
        ignorePopItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        ignorePopItem.setOnMenuItemClickListener(ProfileMenuListener(this, 4))
        menuItems.add(ignorePopItem)

        val reportItem = optionsMenu.add("Report...")
        reportItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        reportItem.setOnMenuItemClickListener(ProfileMenuListener(this, 5))
        menuItems.add(reportItem)
    }

    fun openUserSettings() {
        val fragment = MyPlayerListsFragment()
        // The host activity must be MainActivity or this cast throws.
        val cast = activity as MainActivity
        cast.pushFragment(fragment)
    }

    /**
     * Shows the text in a message dialog with an "OK" button.
     */
    fun showConnectionError(err: String) {
        val msg = MessageDialogFragment()
        msg.setArguments(bundleOf("BV_OKTXT" to "OK"))
        msg.showMessage(err)
        msg.show(parentFragmentManager, "prof_connection_error")
    }

    /**
     * For PLAYED_WITH_UPDATED, another player's connection list is reloaded and the own profile is
     * rebound. BADGES_EARNED posts a task to the main thread. Any other event clears the avatar
     * and forces the next staleness check to reload, without reloading here.
     */
    override fun onResult(type: EventType, data: Map<String, Any?>?) {
        if (type === EventType.PLAYED_WITH_UPDATED) {
            val cp = playerPath
            if (cp != null) {
                val userdocPath = SignInHelpers.userDocPath
                val currentuser = if (getFirebaseAuth().currentUser == null || userdocPath == null) null else FirestoreProvider.firestore().document(userdocPath)
                if (cp != currentuser?.path) {
                    loadConnectionState()
                    return
                }
            }
            bindProfile()
        } else if (type === EventType.BADGES_EARNED) {
            Handler(Looper.getMainLooper()).post(ProfileTaskRunnable(
                this, 0
            ))
        } else {
            if (!isDetachedFromHost() && _binding != null) {
                getAvatarView().setImageDrawable(null)
            }

            // forces a reload on the next staleness check
            lastLoadTime = 0L
        }
    }

    /**
     * These accessors go through `binding`, so they throw before onCreateView has run.
     */
    val connectionsLoader: ProgressBar get() = binding.connectionsLoadIndicator

    /**
     * Runs the same staleness check as the first resume.
     */
    override fun onShown() {
        refreshIfStale()
    }

    val orgsLoader: ProgressBar get() = binding.orgsLoader
    val mutualPlayedButton: AppCompatButton get() = binding.mutualPlayedWithButt
    val playedWithView: ConstraintLayout get() = binding.playedWithView
    val orgsContainer: LinearLayout get() = binding.bgOrgsView
}
