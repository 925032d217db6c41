/*
 * Shows the chat for one game, filling in hooks of `EventChatFragment`. The game comes from the
 * "BV_GAME" argument and also becomes the fragment's `messages` source. Several overrides resolve
 * the signed-in user's document path the same way, from an auth user plus
 * `SignInHelpers.userDocPath`. They use it to decide read-only mode and whether avatars and the
 * player list are shown. `loadMessages` records a last-read time in two places: the cached config
 * under "<fileName>_lmt", and the user document under "<chatPath>_lmt". `shouldGroup` reads the
 * cached value back to decide which messages count as already seen.
 */
package app.tournament

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.jalrivik.BeachDataCache
import app.dispatch.AppUtils
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import com.google.firebase.Timestamp
import app.forms.getFirebaseAuth
import app.model2.ChangeEvent
import app.model2.Event
import app.model2.PlayerProfile
import java.util.Date

class ChatFragment : EventChatFragment() {
    var game: Event = Event()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only while the game's path is blank, so a game assigned before
        // `onCreate` is kept.
        if (game.docPath.isBlank()) {
            // If the argument is absent, the cast to non-null `Event` throws.
            game = arguments?.getParcelable<Event>("BV_GAME") as Event
            messages = game
        }
    }

    override fun isReadOnly(): Boolean {
        val _user = if (getFirebaseAuth().currentUser != null &&
            SignInHelpers.userDocPath != null
        )
            FirestoreProvider.getInstance().document(SignInHelpers.userDocPath!!)
            else null
        // Without a signed-in user or a user document path, the chat is always read-only.
        val userPath = _user?.path ?: return true
        // Cases are tried in order and the first match wins. For example, a user who is invited
        // but not attending, on a game where `canSignUpNow()` is true, gets true from the second
        // case. Any user gets read-only when `canCancel()` holds, attendees included.
        return when {
            // must be attendee or invitee
            !game.attendeePaths.contains(userPath) &&
                    !game.isInvited(userPath) &&
                    !game.openAccess -> true
            !game.attendeePaths.contains(userPath) && game.canSignUpNow() -> true
            !game.attendeePaths.contains(userPath) && game.isEnded() -> true
            game.canCancel() -> true
            game.isPendingAndNotFull() && game.isEnded() -> true
            else -> false
        }
    }

    override fun layoutAvatars() {
        val _user = if (getFirebaseAuth().currentUser != null &&
            SignInHelpers.userDocPath != null
        )
            FirestoreProvider.getInstance().document(SignInHelpers.userDocPath!!)
        else null
        val userPath = _user?.path
        // If any one of the three hide checks holds, nothing is laid out, because the base
        // implementation is skipped.
        if (game.shouldHidePlayerCounts(userPath)
            || game.shouldHideAttendees(userPath)
            || game.shouldHideInvitees(userPath)
        ) {
            return
        }
        super.layoutAvatars()
    }

    override fun onMessagesLoaded() {
        // The info text is shown only when `canCancel()` holds. Its wording is replaced only if
        // the game is also canceled.
        if (game.canCancel()) {
            if (game.canceled) {
                (binding!!.infoText as TextView).text = "This chat is no longer accessible."
            }
            (binding!!.infoText as TextView).visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        gameTypeLabel.text = game.title
        binding!!.titleText.text = game.formatTime("E MMM d, h:mm a").format(game.startTime)
    }

    override fun openPlayerList() {
        val _user = if (getFirebaseAuth().currentUser != null &&
            SignInHelpers.userDocPath != null
        )
            FirestoreProvider.getInstance().document(SignInHelpers.userDocPath!!)
        else null
        val userPath = _user?.path
        if (game.shouldHidePlayerCounts(userPath)
            || game.shouldHideAttendees(userPath)
            || game.shouldHideInvitees(userPath)
        ) {
            return
        }
        super.openPlayerList()
    }

    override fun loadMessages(resetParams : Boolean) {
        val cfg = BeachDataCache.getConfig()
        // Returns early unless a reset is requested or the cached config reports an unseen update
        // for this game. With no config, only a reset gets past this.
        if (!resetParams && (cfg == null || !cfg.hasUnseenUpdate(game))) {
            return
        }
        // Drops the first path segment: "games/abc" has its first '/' at index 5, giving "abc". A
        // path with no '/' gives indexOf -1, so substring(0) keeps the whole path.
        val chatPath = game.docPath.substring(game.docPath.indexOf('/', 0) + 1)

        // update last-read
        if (!isReadOnly()) {
            val _user = if (getFirebaseAuth().currentUser != null &&
                SignInHelpers.userDocPath != null
            )
                FirestoreProvider.getInstance().document(SignInHelpers.userDocPath!!)
            else null
            _user?.let {
                // Both writes fall back to the current time when the game has no lastSeen.
                val ts = game.lastSeen ?: Date()
                cfg?.let {
                    val cfgKey = PlayerProfile.fileName(game)
                    // The cached key matches the one `shouldGroup` reads, so grouping reflects
                    // this update without a reload.
                    it.rawData?.put(cfgKey + "_lmt", game.lastSeen?.let { time -> Timestamp(time) } ?: Timestamp(Date()))
                }
                // On the user document the field is keyed by the chat path instead of the profile
                // file name.
                it.updateField(Timestamp(ts), "${chatPath}_lmt")
            }
        }
        if (needsRefresh) {
            // The flag is cleared first, so the thread notification is cancelled once for each
            // time `needsRefresh` is set.
            needsRefresh = false
            AppUtils.cancelThreadNotification(chatPath, activity)
        }
    }

    override fun shouldGroup(msg: ChangeEvent): Boolean {
        var lastSeen: Date? = null
        BeachDataCache.getConfig()?.let {
            val pfKey = PlayerProfile.fileName(game)
            lastSeen = it.rawData?.get(pfKey + "_lmt")?.let { t -> t as? Timestamp }?.toDate()
        }
        // New messages are never grouped, whatever the cached last-read time says.
        if (msg.isNew) return false
        // Groups a message dated at or before the cached last-read time. If lastSeen is 10:05, a
        // 10:00 message groups and a 10:10 one does not; with no cached value nothing groups.
        return lastSeen?.let { it >= msg.date } ?: false
    }

    override fun decorateMap(map: HashMap<String, Any?>) : HashMap<String, Any?> {
        // Copies the map instead of changing the caller's, then sets `gamePath`, overwriting any
        // value the map already had under that key.
        val m = HashMap<String, Any?>()
        m.putAll(map)
        m["gamePath"] = game.docPath
        return m
    }
}
