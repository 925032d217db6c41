/*
 * Shows the user's upcoming games as rows, on top of GameListFragment. bindGameRow fills one
 * GameRowViewHolder from an Event with date and time text, type, player or team counts, status and
 * visibility icons, cached attendee photos and per-user indicators. onGameUpdated schedules a
 * refresh and prefetches attendee photos for unfinished games, redrawing the table as each bitmap
 * arrives; loadGames empties that prefetch list. GAME_JOINED events are received from
 * onViewCreated until onDestroy. Subclasses can change filtering and formatting through
 * isPlayerShown, usesDividers, bindGameLocation and formatGameDate.
 */
package app.tournament

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.v_2
import app.jalrivik.BeachDataCache
import app.jalrivik.EventRegistry
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ListItemHolder
import app.jalrivik.PhotoCache
import app.dispatch.PushSetupState
import app.dispatch.ColumnPanel
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.model2.Division
import app.model2.Event
import app.model2.PlayerProfile
import com.kg.torvevik.R
import format.StringFormatter
import graphics.RoundedDrawable
import store.DocumentRef
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class UpcomingGamesFragment : GameListFragment() {
    /**
     * Attendee paths whose photo fetch has already started. onGameUpdated uses this list to avoid
     * repeat fetches and to cap how many it starts.
     */
    val pendingPhotoPaths = ArrayList<String>()
    private val dividers = true

    override fun setupMenu() {}
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration is undone in onDestroy.
        EventRegistry.register(this, EventType.GAME_JOINED)
        // The item decoration is added only when usesDividers returns true. That is the default
        // here unless a subclass overrides it.
        if (usesDividers()) {
            val dividerItemDecoration: v_2 =
                v_2(getGameTable().getContext())
            getGameTable().addItemDecoration(dividerItemDecoration)
        }
    }

    public override fun getEmptyMessage(): String {
        return "You have no upcoming games."
    }

    public override fun getLoginMessage(): String {
        return "Log in to see upcoming games."
    }

    /**
     * Filter hook for the attendee photo strip. This class lets every attendee through.
     */
    open fun isPlayerShown(playerPath: String, game: Event): Boolean {
        return true
    }

    open fun usesDividers(): Boolean {
        return dividers
    }

    open fun bindGameRow(cell: GameRowViewHolder, gameRowDisplay: GameDisplay) {
        val game: Event = gameRowDisplay.game as Event

        val hasSubtitle: Boolean = !game.eventSubtitle.isNullOrBlank()
        cell.subtitleLabel.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        if (hasSubtitle) {
            cell.subtitleLabel.setText(game.eventSubtitle)
        }
        // The spacer follows the subtitle. INVISIBLE keeps its room while a subtitle shows, and
        // GONE collapses it when there is none.
        cell.subtitleSpacer.visibility = if (hasSubtitle) View.INVISIBLE else View.GONE

        // Now is read in the device's time zone, while gameDate uses the game's own zone when it
        // has one. The "Today" check therefore compares calendar days across those two zones.
        val currentDate: Calendar = Calendar.getInstance()
        currentDate.setTime(Date())
        val gameDate: Calendar = Calendar.getInstance()
        gameDate.setTime(game.startTime)
        val gameTimeZone: TimeZone? = game.timeZone
        if (gameTimeZone != null) {
            gameDate.setTimeZone(gameTimeZone)
        }
        var DATE_TEXT = ""
        // A game that has started and not ended reads "Now", or "Now (not happening)" while it is
        // still pending and not full. Otherwise the text is "Today" or the date from
        // formatGameDate.
        if (game.isStartedWithin(0) && !game.isEnded()) {
            DATE_TEXT = if (game.isPendingAndNotFull()) "Now (not happening)" else "Now"
        } else {
            DATE_TEXT =
                if (ColumnPanel.isSameDay(currentDate, gameDate)) "Today" else formatGameDate(
                    game
                )
        }
        // Long events replace whatever text was chosen above with a day range in the "E, MMM d -
        // MMM d" pattern.
        if (game.longEvent) {
            val firstDateFormat: DateFormat = game.formatTime("E, MMM d")
            val secondDateFormat: DateFormat = game.formatTime("MMM d")
            DATE_TEXT = StringFormatter.join(
                firstDateFormat.format(game.startTime),
                " - ",
                secondDateFormat.format(game.endTime)
            )
        }
        cell.startDate.setText(DATE_TEXT)

        val timeFormat: DateFormat = game.getTimeFormat()
        val times: String = StringFormatter.join(
            timeFormat.format(game.startTime), " - ", timeFormat.format(
                game.endTime
            )
        )
        cell.startTime.setText(times)

        val subType2: String = game.typeLabel
        val typeField: String = subType2 + " " + game.gameType
        cell.typeLabel.setText(typeField)

        // Team mode starts from the tournament's entry size, forced to 1 when admins form teams.
        // Any division with a different entry size turns team mode off, so the counts fall back to
        // players.
        var teamSize: Int = game.tournament?.teamEntrySize ?: 1
        if (game.tournament?.adminFormsTeams ?: false) {
            teamSize = 1
        }
        var usesTeams: Boolean = teamSize > 1
        for (division: Division in game.divisions) {
            val divTeamSize: Int = division.tournamentData?.teamEntrySize ?: 1
            if (divTeamSize != teamSize) {
                usesTeams = false
            }
        }
        val unitType: String = if (usesTeams) "teams" else "players"

        val confirmed: Int = game.totalConfirmedPlayers()
        val openSpots: Int = game.totalMaxPlayers()
        val playerCounts: StringBuilder = StringBuilder()
        // In team mode the counts are integer-divided by the team size. 6 confirmed out of 8 with
        // teams of 2 reads "3/4 teams"; once the game has ended the maximum is dropped, giving "3
        // teams".
        playerCounts.append(if (usesTeams) (confirmed / teamSize) else confirmed)
        if (!game.isEnded()) {
            playerCounts.append("/").append(if (usesTeams) openSpots / teamSize else openSpots)
        }
        playerCounts.append(" ").append(unitType)
        cell.playerCountsText.setText(playerCounts.toString())
        // The steps from here run in order, and later ones override earlier ones. CANCELED
        // replaces the count, a game with hidden counts then shows "it's ON", and a pending game
        // that is not canceled swaps the status icon to the tinted help image.
        if (game.canceled) {
            cell.playerCountsText.setText("CANCELED")
        }
        cell.statusIcon.visibility =
            if (game.isDivisionFull(null) && !game.isEnded()) View.VISIBLE else View.INVISIBLE

        // Path of the signed-in user's document, if any
        val uid: String? = if (getFirebaseAuth().currentUser != null && SignInHelpers.userDocPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.userDocPath!!).path
        } else {
            null
        }
        if (game.shouldHidePlayerCounts(uid)) {
            cell.playerCountsText.setText("it's ON")
            cell.statusIcon.setVisibility(View.VISIBLE)
        }

        if (game.isPendingAndNotFull() && !game.canceled) {
            cell.statusIcon.setVisibility(View.VISIBLE)
            cell.statusIcon.setImageResource(R.drawable.help_24px)
            cell.statusIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.progress))
        }

        this.bindGameLocation(cell, game)

        // This must run after bindGameLocation, because the icon follows the label that call just
        // set. A blank location hides the icon.
        cell.visibilityIcon.visibility =
            if (!cell.locationLabel.getText().isBlank()) View.VISIBLE else View.INVISIBLE
        if (game.isPublic) {
            cell.visibilityIcon.setImageResource(R.drawable.web_search_24px)
        } else {
            cell.visibilityIcon.setImageResource(R.drawable.group_24px)
        }

        // The strip is cleared first, so photos from an earlier bind of this holder don't remain.
        cell.attendeePhotos.removeAllViews()
        val hideAttendees: Boolean = game.shouldHideAttendees(uid)
        if (!hideAttendees) {
            val iconSize: Int = cell.attendeePhotos.getHeight()
            // With zero height there is no icon size to use, so the strip stays empty.
            if (iconSize != 0) {
                // 5dp: at density 1.5 the spacing is 7px.
                val pixels: Float = requireContext().getResources().getDisplayMetrics().density
                val iconSpacing: Int = (5 * pixels).toInt()
                // n icons need only n-1 gaps, so adding one spacing to the width lets
                // width/(icon+spacing) give n. With 40px icons, 7px spacing and a 300px strip,
                // 307/47 gives 6 photos; the result is capped at 8.
                val iconAndSpacing = iconSize + iconSpacing
                val containerWidth: Int = cell.attendeePhotos.getWidth() + iconSpacing
                val maxCount: Int = Math.min(containerWidth / iconAndSpacing, 8)
                var index = 0
                for (path: String in game.attendeePaths) {
                    if (!isPlayerShown(path, game)) {
                        continue
                    }
                    if (index >= maxCount) {
                        break
                    }
                    // Attendees filtered out by isPlayerShown, or whose bitmap the cache does not
                    // return, are skipped without counting. This means fewer than maxCount photos
                    // can appear.
                    val playerPhoto: Bitmap? = PhotoCache.DEFAULT.getCachedBitmap(path)
                    if (playerPhoto != null) {
                        val photoView: ImageView =
                            ImageView(getContext(), null)
                        val `is`: RoundedDrawable =
                            RoundedDrawable(photoView.getResources(), playerPhoto)
                        `is`.prepare()
                        photoView.setImageDrawable(`is`)
                        photoView.setLayoutParams(
                            LinearLayout.LayoutParams(
                                iconSize,
                                iconSize,
                                0f
                            )
                        )
                        // Every photo after the first gets an end margin. Since each new photo is
                        // inserted at position 0, that margin separates it from the photo added
                        // before it.
                        if (index > 0) {
                            (photoView.getLayoutParams() as LinearLayout.LayoutParams).setMarginEnd(
                                iconSpacing
                            )
                        }
                        // Inserting at the front puts the first attendee last in the strip.
                        cell.attendeePhotos.addView(photoView, 0)
                        index++
                    }
                }
            }
        }

        // The invite-request indicator shows only when the user's document path equals the game's
        // admin and invite requests are pending. The game must also not be full in all divisions
        // and not have ended.
        if (uid == game.admin && !game.askedForInvite.isEmpty() && !game.isFullInAllDivisions(
                false
            ) && !game.isEnded()
        ) {
            cell.inviteRequestIndicator.visibility = View.VISIBLE
        } else {
            cell.inviteRequestIndicator.visibility = View.INVISIBLE
        }

        // The update and mute indicators both depend on the cached player profile. When there is
        // no profile, both stay hidden.
        val userConfig: PlayerProfile? = BeachDataCache.config
        cell.updateIndicator.setVisibility(
            if (userConfig != null && userConfig.hasUnseenUpdate(game)) View.VISIBLE else View.INVISIBLE
        )

        var isMuted: Boolean = false
        if (userConfig != null) {
            isMuted = game.mutePlayerPaths.contains(userConfig.path)
        }
        cell.mutedIndicator.setVisibility(if (isMuted) View.VISIBLE else View.INVISIBLE)
    }

    open fun bindGameLocation(cell: GameRowViewHolder, game: Event) {
        val locationLabel: String? = game.location?.getDisplayLabel()
        cell.locationLabel.setText(locationLabel)
    }

    /**
     * Runs for each updated game. It schedules a table refresh first, then prefetches attendee
     * photos unless isGameFinished reports the game as finished.
     */
    override fun onGameUpdated(gameDisplay: GameDisplay) {
        scheduleUpdate()

        val event: Event = gameDisplay.game as Event
        if (event.isEnded()) {
            // An ended game's MapPruner entry is dropped, keyed by its document path.
            MapPruner.map.remove(event.docPath)
        }
        if (!isGameFinished(event)) {
            for (path: String in event.attendeePaths) {
                // Each path is fetched at most once per load. New fetches start only while the
                // list holds 10 or fewer paths, so the list can grow to 11. Every finished fetch
                // redraws the whole table, so rows pick up the newly cached photo.
                if (!pendingPhotoPaths.contains(path) && pendingPhotoPaths.size <= 10) {
                    pendingPhotoPaths.add(path)
                    PhotoCache.DEFAULT.fetchBitmap(path, true) {
                        getGameTable().adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onFirstResume() {
        if (isRefreshDue()) {
            refresh2()
        }
        // Deferred task, posted a second after resume unless already done
        if (!PushSetupState.pushInitialized) {
            Handler(Looper.getMainLooper()).postDelayed(
                com.onesignal.c0_2(1),
                1000
            )
        }
    }

    /**
     * Only empties the fetch list, so photos can be fetched again after a reload.
     */
    override fun loadGames(user: DocumentRef) {
        pendingPhotoPaths.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventRegistry.unregister(this, EventType.GAME_JOINED)
    }

    final override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder {
        return ShimmerViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_b_shimmer,
                parent,
                false
            )
        )
    }

    override fun createGameViewHolder(parent: ViewGroup): ListItemHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_item_b, parent, false)
        return GameRowViewHolder(this, view)
    }

    /**
     * Default date text for games that aren't "Now" or "Today", using the game's "E, MMM d"
     * formatter. Subclasses can override it.
     */
    open fun formatGameDate(game: Event): String {
        return game.formatTime("E, MMM d").format(game.startTime)
    }
}
