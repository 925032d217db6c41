package com.kg.torvevik

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import app.jalrivik.AppComponent
import app.jalrivik.ObservedType as EventType
import app.jalrivik.LocationHolder
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import app.jalrivik.PlayerListComponent
import app.events.AnalyticsEvent
import app.handlers.NotificationHandler
import app.holders.BaseViewHolder
import app.multidex.MultiDexSupport
import app.text.StringFormatter
import app.util.UnsetMarker
import com.onesignal.k1_2
import com.onesignal.t0_2
import java.io.File

class BvApplication: Application(), AnalyticsEvent {

// BEGIN DEPENDENCY GRAPH-----------------------------------------------------------------------------------------------------

    private val graph = BaseViewHolder(LocationHolder())
    override val component: Any? get() = graph.get()
    private var initialized = false

// END DEPENDENCY GRAPH---------------------------------------------------------------------------------------------------

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // install MultiDex unless the VM already supports it
        Log.i("MultiDex", "Installing application")
        if (MultiDexSupport.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A test Context throws here. This is treated as no ApplicationInfo and the
                // install is skipped.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e)
                    null
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.")
                    // Returning here also skips the "install done" log.
                    return
                }
                MultiDexSupport.installSecondaryDexes(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                // Every install failure aborts startup. Only the original message is kept, not its
                // cause.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
            Log.i("MultiDex", "install done")
        }
    }

    /**
     * The guard limits only the component lookup. super.onCreate() runs on every call.
     */
    fun initializeOnce() {
        if (!initialized) {
            initialized = true
            //initialize dependencies
            val comp = graph.get() as AppComponent
        }
        super.onCreate()
    }

    override fun onCreate() {
        // super.onCreate() is reached through initializeOnce, not called directly here.
        initializeOnce()
    // BEGIN ONESIGNAL NOTIFICATION INIT (w/ OneSignal)---------------------------------------------------------------------------------------------------

        k1_2.D(this)

        k1_2.T("YOUR_ONESIGNAL_APP_ID")

        //handler for opened notifications
        k1_2.l = UnsetMarker(this, 26)

        k1_2.m = this

        if ( k1_2.n )
            k1_2.i()

        k1_2.V()

    // END ONESIGNAL NOTIFICATION INIT---------------------------------------------------------------------------------------------------

        k1_2.e( NotificationHandler(21) )

    }

    companion object {
        /**
         * Reads the notification's text and payload, fires observer events and fills the intent
         * extras.
         */
        fun putNotificationExtras(notification: t0_2, bvBcnPostIntent: Intent) {
            //message shown is "title: body" unless the title is the app name
            val title = notification.g
            var body = notification.h
            // For example, title "Coach" and body "Game on" become "Coach: Game on". A null title
            // or body leaves the body unchanged.
            if (body != null && title != null && title != "Beach Volleyball")
                body = StringFormatter.join(title, ": ", body)

            var isInvite = false
            var openFindGames = false
            var gameToShow: String? = null //game id to show in find games view
            var convoToShow: String? = null
            var newBadgeIds: String? = null
            var gameOpenType: Int? = null
            var playerListsOpen = false
            var divisionId: Int? = null

            val additionalData = notification.i
                // With no payload, every flag stays false and every id stays null. A missing key
                // in a payload gives "" for strings, hence the blank checks below.
                isInvite = additionalData?.optBoolean("invite", false) ?: false
                openFindGames = additionalData?.optBoolean("openFindGames",
                    false) ?: false
                gameToShow =
                    additionalData?.optString("gameToShow", "")
                // The value is -1 for a missing key and null with no payload. Both are skipped
                // when writing BV_BCN_GAME_OPEN_TYPE.
                gameOpenType =
                    additionalData?.optInt("gameOpenType", -1)

                //-10 marks a missing division id
                val divisionIdVal = additionalData?.optInt("divisionId", -10)
                if (divisionIdVal != null && divisionIdVal != -10)
                    divisionId = divisionIdVal

                val invitesView = additionalData?.optBoolean("invitesView", false) ?: false
                val reloadAllGameLists =
                    additionalData?.optBoolean("reloadAllGameLists", false) ?: false
                convoToShow = additionalData?.optString("convoToShow", "")
                newBadgeIds = additionalData?.optString("newBadgeIds", "")
                playerListsOpen =
                    additionalData?.optBoolean("openPlayerLists", false) ?: false

                // RELOAD_ALL is independent of the branch chain below and can fire together with
                // any branch.
                if (reloadAllGameLists) {
                    ObserverRegistry.notifyObservers(EventType.RELOAD_ALL, null)
                }
                // Only one branch runs, in this priority: invite, badges, conversation, player
                // lists, game change, game chat, else GAME_JOINED.
                if (isInvite) {
                    //reload invites for invite groups, unless the notification says it modifies them
                    val teamId = notification.r
                    // Only team ids starting with "iv-" trigger RELOAD_INVITES.
                    if (teamId.startsWith("iv-") &&
                        (additionalData == null || !additionalData.optBoolean("modifiesInvites", false)))
                        ObserverRegistry.notifyObservers(EventType.RELOAD_INVITES, null)
                    // Cleared for every invite, whether or not RELOAD_INVITES fired.
                    PlayerListComponent.loaded = false
                } else if (newBadgeIds != null && !newBadgeIds.isBlank()) {
                    ObserverRegistry.notifyObservers(EventType.BADGES_EARNED, null)
                    bvBcnPostIntent.putExtra("BV_BCN_NEW_BADGE_IDS", newBadgeIds)
                } else if (convoToShow != null && !convoToShow.isBlank()) {
                    bvBcnPostIntent.putExtra("BV_BCN_CONVO_READ_CHANGE", true)
                } else if (playerListsOpen) {
                    ObserverRegistry.notifyObservers(EventType.MY_LIST_CHANGE, null)
                    // The player directory is emptied and marked unloaded so it is fetched again.
                    PlayerDirectory.players = ArrayList()
                    PlayerDirectory.loaded = false
                } else if ((gameOpenType != null && gameOpenType == 0) ||
                    ((gameOpenType != null && gameOpenType == 1) &&
                            notification.g == "@volleybot") ) {
                    //game changed: reload games and joined players
                    ObserverRegistry.notifyObservers(EventType.GAME_CHANGE, null)
                    ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
                } else if (gameToShow != null && !gameToShow.isBlank()) {
                    if (gameOpenType != null && gameOpenType == 1) {
                        //new chat message in a game
                        bvBcnPostIntent.putExtra("BV_BCN_MSG_READ_CHANGE", true)
                    }
                } else {
                    // Fallback for notifications matching no branch above, including a payload
                    // with a game id but an open type other than 1.
                    ObserverRegistry.notifyObservers(EventType.GAME_JOINED, null)
                }

            // The boolean extras are always written. Ids, open type and division are written only
            // when present.
            bvBcnPostIntent.putExtra("BV_BCN_INVITE", isInvite)
            if (convoToShow != null && !convoToShow.isBlank())
                bvBcnPostIntent.putExtra("BV_BCN_CONVO_ID", convoToShow)
            bvBcnPostIntent.putExtra("BV_BCN_OPEN_FIND_GAMES", openFindGames)
            if (gameToShow != null && !gameToShow.isBlank())
                bvBcnPostIntent.putExtra("BV_BCN_GAME_ID", gameToShow)
            if (gameOpenType != null && gameOpenType != -1)
                bvBcnPostIntent.putExtra("BV_BCN_GAME_OPEN_TYPE", gameOpenType)
            if (divisionId != null)
                bvBcnPostIntent.putExtra("BV_DID", divisionId)

            // BV_BCN_MSG carries the body with any title prefix; BV_BCN_JUST_MSG carries the raw
            // body.
            bvBcnPostIntent.putExtra("BV_BCN_MSG", body)
            bvBcnPostIntent.putExtra("BV_BCN_JUST_MSG", notification.h)

            bvBcnPostIntent.putExtra("BV_BCN_INVITES_VIEW", invitesView)
            bvBcnPostIntent.putExtra("BV_BCN_PLYR_LISTS", playerListsOpen)

        }
    }
}
