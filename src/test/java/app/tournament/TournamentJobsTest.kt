/*
 * Runs the app's tournament screens in MainActivity under Robolectric against a seeded games/g1
 * document, and checks each action by the callable-function call it records. openDetails signs in,
 * seeds the player and the event, starts the activity and taps the My Games row. openStatus goes
 * on through the event menu's division options to the status dashboard, and openPool goes on from
 * there to one pool's matches. Every tap is followed by idling the main looper, so fragment
 * transactions and posted results land before the next look. Recorded calls are cleared after
 * opening and between actions, because call() needs exactly one.
 */
package app.tournament

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SignInHelpers
import app.jalrivik.BeachDataCache
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

// Tournaments from My Games (J45-J54): the signed-in player's event row opens its details; the
// organizer's event menu (tournament mode, TEST copy, divisions) and "Open Division" lead to the
// status dashboard and the screens behind it; a player signs a team up from the join button and
// opens a team's members from the participants list; removing a bracket from its setup returns to
// the status dashboard.
@RunWith(RobolectricTestRunner::class)
class TournamentJobsTest {
    /**
     * Holds every MainActivity controller a test starts; a test that opens the event twice adds
     * two. destroyStarted tears them all down after each test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Set by openDetails to the signed-in player's path. Expected payloads read it after the event
     * has been opened.
     */
    private lateinit var me: String

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    /**
     * Runs everything queued on the main looper. Without it, fragment transactions, dialogs and
     * async results stay pending and the next lookup would find the old screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapRow(list: RecyclerView, position: Int) {
        // A RecyclerView in a detached test window is never laid out by itself. Measuring it at
        // exactly 1080x1920 and laying it out makes it bind rows, so
        // findViewHolderForAdapterPosition finds the row instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Seed n becomes teamId 10 + n and name "T" + n. For example, teams(3, 1, 2) gives ids 13, 11
     * and 12 in that order, with seeds 3, 1 and 2.
     */
    private fun teams(vararg seeds: Int) = seeds.map { mapOf("teamId" to (10 + it).toLong(), "seedNumber" to it.toLong(), "teamName" to "T$it") }

    /**
     * Signs in, seeds games/g1 (organized by the player unless [organizer] is false; the player is
     * among its invitees) with [tournament] and [fields], starts MainActivity and taps the event's
     * My Games row.
     */
    private fun openDetails(tournament: Map<String, Any>?, fields: Map<String, Any> = emptyMap(), organizer: Boolean = true): Pair<MainActivity, EventDetailsFragment> {
        // Providers are installed before auth and Firestore are used.
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        // The player path is built from the signed-in uid, so every payload's playerPath can be
        // compared with me.
        me = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val db = FirebaseFirestore.getInstance()
        // gamelist holds games/g1, so My Games shows this event as row 0, the row tapped below.
        db.document(me).set(mapOf("username" to "kai", "gamelist" to listOf("games/g1")))
        val now = System.currentTimeMillis()
        // The event starts one day ahead (86_400_000 ms) and ends 25 hours ahead (90_000_000 ms),
        // so it lasts one hour. The map is merged with +, so keys in fields replace the seeded
        // ones, and tournamentData is only added when a tournament is given.
        db.document("games/g1").set(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
            "minPlayerCount" to 16L, "maxPlayerCount" to 32L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true,
            "title" to "Beach Open", "admin" to if (organizer) me else "players/org", "invitees" to mutableListOf(me)) +
            (tournament?.let { mapOf("tournamentData" to it) } ?: emptyMap()) + fields)
        // userDocPath and a reset BeachDataCache point the screens at this player's document. The
        // reset also makes a second openDetails in the same test read the newly seeded event.
        SignInHelpers.userDocPath = me
        BeachDataCache.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        // Taps the event's row, which is the first and only one.
        tapRow((activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2).getGameTable(), 0)
        // Drops any calls made while the screens opened, so the test's first call() sees only its
        // own action.
        FirebaseFunctions.clearCalls()
        return activity to activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment
    }

    /**
     * Builds a fresh menu through the activity's own onCreatePanelMenu and flattens one level of
     * submenus. It then invokes the item whose title matches exactly. If no item matches, the
     * error lists the titles that were there.
     */
    private fun menu(activity: MainActivity, title: String) {
        val menu = MenuBuilder(activity)
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        val items = (0 until menu.size()).map { menu.getItem(it) }.flatMap { item -> listOf(item) + (item.subMenu?.let { sub -> (0 until sub.size()).map { sub.getItem(it) } } ?: emptyList()) }
        (items.firstOrNull { it.title == title } as? MenuItemImpl ?: error("no $title in ${items.map { it.title }}")).invoke()
        idle()
    }

    /**
     * The cast to T is unchecked, so a wrong screen type only fails where the caller uses the
     * result.
     */
    private fun <T> shown(activity: MainActivity): T {
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.primaryNavigationFragment as T
    }

    /** The event menu's division options, then "Open Division": the status dashboard. */
    private fun openStatus(tournament: Map<String, Any>, fields: Map<String, Any> = emptyMap()): Pair<MainActivity, TournamentStatusFragment> {
        val (activity, _) = openDetails(tournament, fields)
        // The main division's options dialog; item 1 is the Open Division choice tapped next.
        menu(activity, "Main Division Options")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        return activity to shown(activity)
    }

    /**
     * single() throws when there is no call or more than one. This is why tests clear the calls
     * before each checked action.
     */
    private fun call() = FirebaseFunctions.getCalls().single().let { it.name to it.data }

    @Test
    fun statusDashboardStartsPoolPlayAfterItsSummary() { // J54
        // A round robin of three teams: three matches.
        val pairs = listOf(1 to 2, 1 to 3, 2 to 3)
        val pool = mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 2L, "teamEntryIds" to listOf(11L, 12L, 13L),
            "matches" to pairs.map { (a, b) -> mapOf("matchId" to "${a}v$b", "teamA" to mapOf("teamEntryIds" to listOf(10L + a)),
                "teamB" to mapOf("teamEntryIds" to listOf(10L + b))) })
        // Status 1 is the state in which the dashboard offers its start-pool-play button.
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2, 3),
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(pool)))), mapOf("tournamentStatus" to 1L))
        status.startPoolButton.performClick()
        idle()
        // The confirmation is found by its fragment tag, spelled as the app uses it.
        val confirm = activity.supportFragmentManager.findFragmentByTag("tst_confirmsttartpp") as ConfirmDialog
        // The message starts with the question, followed by a summary headed with the pool play's
        // name in capitals and a bullet counting its pools.
        assertTrue(confirm.messageLabel.text.startsWith("Start pool play?\n\nROUND 1 SUMMARY\n\u2022 1 pool"))
        confirm.confirmButton.performClick()
        idle()
        // Starting pool play sends the division's new status, 2, which is also the status the
        // score tests open their pools with.
        assertEquals("tournaments-editDivision" to mapOf("playerPath" to me, "gamePath" to "games/g1", "tournamentStatus" to 2), call())
        // The dialog has been removed by the time the request is sent.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("tst_confirmsttartpp")) // closed after its request
    }

    @Test
    fun seedingReseededByJoinTimeIsSavedAndTeamsAddedAndRemoved() { // J46
        // Player documents for the attendee already on a team and for the one who is not.
        for ((id, name) in listOf("p1" to "Ada", "p4" to "Dee")) FirebaseFirestore.getInstance().document("players/$id").set(mapOf("name" to name, "username" to id))
        // The entries are stored in the order 13, 11, 12 with seeds 3, 1, 2. Only team 11 gets a
        // player.
        val entries = teams(3, 1, 2).map { if (it["teamId"] == 11L) it + ("players" to listOf("players/p1")) else it }
        // Two attendees, organizer-formed teams and a 2000 fee. The fee is why the team dialog
        // later hides the mark-paid button.
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "adminFormsTeams" to true, "teamEntries" to entries),
            mapOf("attendeePaths" to mutableListOf("players/p1", "players/p4"), "teamEntryFee" to 2000L))
        status.requireView().findViewById<View>(com.kg.torvevik.R.id.seedingButton).performClick()
        idle()
        val seeding = shown<ParticipantsSeedingFragment>(activity)
        assertFalse(seeding.getSaveButton().isShown) // no unsaved changes yet, so Add Team is open
        menu(activity, "Re-seed by join time")
        seeding.getSaveButton().performClick()
        idle()
        // The re-seed follows the entries' stored order (13, 11, 12), not their seed numbers,
        // which would give 11, 12, 13.
        assertEquals("tournaments-saveSeeding" to mapOf("playerPath" to me, "gamePath" to "games/g1", "seedingList" to listOf(13, 11, 12)), call())
        FirebaseFunctions.clearCalls()
        menu(activity, "Add Team") // lists the attendees on no team: p4
        val add = shown<AddTeamFragment>(activity)
        val attendees = MainScreens.laidOut(add.binding!!.valueView as RecyclerView)
        idle()
        // The only attendee without a team fills the first row of the add list.
        assertEquals("Dee", (attendees.findViewHolderForAdapterPosition(0) as PlayerViewHolder3).nameText.text.toString())
        attendees.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        add.binding!!.actionView.performClick()
        idle()
        // The new team holds just the tapped attendee.
        assertEquals("tournaments-addTeamManually" to mapOf("playerPath" to me, "gamePath" to "games/g1", "teamPlayerPaths" to listOf("players/p4")), call())
        FirebaseFunctions.clearCalls()
        val rows = MainScreens.laidOut(shown<ParticipantsSeedingFragment>(activity).getRecyclerView())
        // Opens the options of the first seeding row, which the later comments identify as team
        // 11.
        com.kg.torvevik.ViewTaps.tapImage(rows.findViewHolderForAdapterPosition(0)!!.itemView, "Team Options")
        idle()
        val edit = (activity.supportFragmentManager.findFragmentByTag("te_edit_te") as EditTeamEntryDialog).requireView()
        assertFalse(edit.findViewById<View>(com.kg.torvevik.R.id.message_text_3).isShown) // the confirmation waits for Remove
        assertFalse(edit.findViewById<View>(com.kg.torvevik.R.id.mark_paid_butt).isShown) // the fee is paid in the app, not marked
        // The team's text field is hidden as well.
        assertFalse(edit.findViewById<com.google.android.material.textfield.TextInputLayout>(com.kg.torvevik.R.id.text_input_layout_3).editText!!.isShown)
        com.kg.torvevik.ViewTaps.tap(edit, "Remove") // team 11 has a player: its removal is confirmed first
        com.kg.torvevik.ViewTaps.find(edit, "Remove this team entry?")
        // The first Remove only asks for confirmation; nothing is sent yet.
        assertEquals(emptyList<Any>(), FirebaseFunctions.getCalls())
        com.kg.torvevik.ViewTaps.tap(edit, "Remove")
        idle()
        // The team is removed outright, not turned back into invitees.
        assertEquals("tournaments-removeTeamEntry" to mapOf("playerPath" to me, "gamePath" to "games/g1", "teamEntryId" to 11, "toInvitee" to false), call())
    }

    /** Pool play 3 ("Round 1") with Pool A (id 7) of teams 11 and 12 and its one match ([match] added), best of one set to 21. */
    private fun poolPlay(match: Map<String, Any> = emptyMap()) = mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2),
        "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "defaultMatchSetConfigs" to listOf(mapOf("winAmount" to 21L, "scoreCap" to 30L)),
            "pools" to listOf(mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 1L, "teamEntryIds" to listOf(11L, 12L),
                "matches" to listOf(mapOf("matchId" to "7_1", "teamA" to mapOf("teamEntryIds" to listOf(11L)), "teamB" to mapOf("teamEntryIds" to listOf(12L))) + match))))))

    /** Status row of the pool play, then the pool's card: the pool's matches. */
    private fun openPool(status: Long, match: Map<String, Any> = emptyMap(), tournament: Map<String, Any> = poolPlay(match)): Pair<MainActivity, PoolMatchesFragment> {
        // The status is passed as the event's tournamentStatus. The tests use 1 for a pool before
        // play and 2 for one in progress.
        val (activity, dashboard) = openStatus(tournament, mapOf("tournamentStatus" to status))
        (dashboard.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        // poolViews[1] is the card that opens Pool A.
        shown<TournamentPoolsFragment>(activity).poolViews[1].performClick()
        idle()
        return activity to shown(activity)
    }

    @Test
    fun poolSetupStandingsSortAndGenerationAreSent() { // J49
        // A pool play that has desiredNumPools but no pools yet, with three teams.
        val tournament = poolPlay().toMutableMap().apply {
            this["teamEntries"] = teams(1, 2, 3)
            this["poolPlays"] = listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "desiredNumPools" to 1L))
            // Marks the overall seeding as adjusted, so Generate Pools skips the seeding question
            // that the test without this flag meets.
            this["hasAdjustedOverallSeeding"] = true
        }
        val (activity, status) = openStatus(tournament)
        // The row is looked up again each time it is used, rather than kept between steps.
        fun row() = (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
        row().findViewById<View>(com.kg.torvevik.R.id.playEdit).performClick()
        idle()
        val setup = shown<PoolPlaySetupFragment>(activity)
        assertFalse(listOf(setup.matchesPerEntryStepper, setup.numTeamsStepper, setup.teamSizeStepper, setup.sourceField).any { it.isShown }) // in their hidden containers
        // The leading and trailing spaces are trimmed before sending, as the expected "Morning
        // Pools" shows.
        setup.binding!!.nameEditText.setText(" Morning Pools ")
        setup.binding!!.submitButton.performClick()
        idle()
        // Only the call's name and the sent name field are compared here.
        assertEquals("tournaments-editPoolPlay" to "Morning Pools", call().let { (name, data) -> name to (data as Map<*, *>)["name"] })
        FirebaseFunctions.clearCalls()
        // Tapping the row itself, not its edit icon, opens the pool play's screen with the sort
        // menu.
        row().performClick()
        idle()
        menu(activity, "Default Standings Sort Order")
        val sort = activity.supportFragmentManager.findFragmentByTag("tpp_editsort") as SortPickerFragment
        // Collects the text of every entry in the sort drop-down.
        val sorts = (sort.getSortTypePicker().editText as AutoCompleteTextView).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
        assertEquals(sorts.distinct(), sorts) // each choice has a word of its own
        (sort.getSortTypePicker().editText as AutoCompleteTextView).onItemClickListener.onItemClick(null, null, 2, 2L)
        (sort.binding!!.contentView as Button).performClick()
        idle()
        // Picking position 2 sends defaultSortType 2, together with the pool play's id.
        assertEquals("tournaments-editPoolPlay" to mapOf("playerPath" to me, "gamePath" to "games/g1", "defaultSortType" to 2, "poolPlayId" to 3), call())
        FirebaseFunctions.clearCalls()
        // Back on the status dashboard for the generate action.
        activity.onBackPressed()
        idle()
        row().findViewById<View>(com.kg.torvevik.R.id.playAction).performClick()
        idle()
        val seeding = shown<SeedingFragment>(activity)
        // The seeding screen's button reads Generate Pools when it is reached from the pool play's
        // action.
        assertEquals("Generate Pools", seeding.getSaveButton().text.toString())
        seeding.getSaveButton().performClick()
        idle()
        // All three teams are sent in their seeding order.
        assertEquals("tournaments-generatePools" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolPlayId" to 3,
            "teamEntryIds" to listOf(11, 12, 13)), call())
    }

    @Test
    fun standingsSortWTIsSentAndReadBackAsWT() { // J49
        // Copies the pool-play fixture with every pool play's defaultSortType replaced, so the
        // test can reopen the event as it would be stored after the save.
        @Suppress("UNCHECKED_CAST")
        fun tournament(sort: Long) = poolPlay() + ("poolPlays" to (poolPlay()["poolPlays"] as List<Map<String, Any>>).map { it + ("defaultSortType" to sort) })
        val (activity, status) = openStatus(tournament(0), mapOf("tournamentStatus" to 1L))
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        menu(activity, "Default Standings Sort Order")
        val sort = activity.supportFragmentManager.findFragmentByTag("tpp_editsort") as SortPickerFragment
        val picker = sort.getSortTypePicker().editText as AutoCompleteTextView
        // The W/T entry is found by its label rather than a fixed position, so the test does not
        // depend on the list's order.
        val wt = (0 until picker.adapter.count).first { picker.adapter.getItem(it) == "W/T" }
        picker.onItemClickListener.onItemClick(null, null, wt, wt.toLong())
        (sort.binding!!.contentView as Button).performClick()
        idle()
        // The value is sent as an Int; the next line stores it back as a Long, the form the stored
        // event uses.
        val sent = (call().second as Map<*, *>)["defaultSortType"] as Int
        // A second activity over the same signed-in player; it is added to started as well.
        val (again, reopened) = openStatus(tournament(sent.toLong()), mapOf("tournamentStatus" to 1L)) // the event as stored, opened again
        reopened.startPoolButton.performClick()
        idle()
        val confirm = again.supportFragmentManager.findFragmentByTag("tst_confirmsttartpp") as ConfirmDialog
        // The start summary names the stored sort as W/T, so the value survives a save and a
        // reload.
        assertTrue(confirm.messageLabel.text.toString(), confirm.messageLabel.text.contains("\u2022 Standings sorted by W/T\n"))
    }

    @Test
    fun poolsAreGeneratedAfterTheSeedingQuestionWhichCloses() { // J49
        // Same stage as the setup test, but without hasAdjustedOverallSeeding, so the generate
        // action first asks about seeding.
        val (activity, status) = openStatus(poolPlay().toMutableMap().apply {
            this["teamEntries"] = teams(1, 2, 3)
            this["poolPlays"] = listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "desiredNumPools" to 1L))
        })
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
            .findViewById<View>(com.kg.torvevik.R.id.playAction).performClick()
        idle()
        val question = activity.supportFragmentManager.findFragmentByTag("adjustSeedingRecDialog") as ConfirmDialog
        // The exact question shown when the overall seeding has not been adjusted.
        assertEquals("You have not adjusted the overall seeding yet. Continue anyways?", question.messageLabel.text.toString())
        question.confirmButton.performClick() // Yes
        idle()
        // The question closes before the seeding screen is used.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("adjustSeedingRecDialog"))
        shown<SeedingFragment>(activity).getSaveButton().performClick() // Generate Pools
        idle()
        // Answering Yes still leads to generating pools.
        assertEquals("tournaments-generatePools", call().first)
    }

    @Test
    fun teamThatJoinedIsSwappedIntoThePlaceOfAPickedTeam() { // J48
        val pool = mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 1L, "teamEntryIds" to listOf(11L, 12L, 14L)) // 14 left, 13 joined
        for ((id, name) in listOf("c10" to "Ada Berg", "c11" to "Bo")) FirebaseFirestore.getInstance().document("players/$id").set(mapOf("name" to name))
        val joined = mapOf("teamId" to 13L, "seedNumber" to 3L, "players" to listOf("players/c11", "players/c10")) // no team name
        // The pool's teams are 11, 12 and 14. Team 14 has no entry and team 13 is on no pool, so
        // the pool play's action opens the swap dialog for team 13.
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2) + joined,
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(pool)))))
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
            .findViewById<View>(com.kg.torvevik.R.id.playAction).performClick()
        idle()
        val swap = activity.supportFragmentManager.findFragmentByTag("swapteamentries") as SwapTeamEntryDialogFragment
        val field = swap.getTeamSelectLayout().editText as AutoCompleteTextView
        // Only T1 and T2 are offered, the pool's remaining teams that have entries.
        assertEquals(listOf("T1", "T2"), (0 until field.adapter.count).map { field.adapter.getItem(it).toString() }) // not the team being placed
        field.onItemClickListener.onItemClick(null, null, 1, 1L) // the drop-down's T2
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(swap.requireView())) // no empty label
        // A team with no name is shown by its players' first names joined with " / ", in the order
        // of its players list.
        com.kg.torvevik.ViewTaps.find(swap.requireView(), "Bo / Ada") // the new team, named by its players
        com.kg.torvevik.ViewTaps.tap(swap.requireView(), "Swap")
        // Team 13 takes the place of the picked T2, id 12.
        assertEquals("tournaments-swapTeamEntries" to mapOf("gamePath" to "games/g1", "newTeamEntryId" to 13, "replaceeTeamEntryId" to 12), call())
    }

    @Test
    fun poolMatchFilterShowsThePlayersMatches() { // J50
        val pairs = List(2) { listOf(1 to 2, 3 to 4, 1 to 3, 2 to 4, 1 to 4, 2 to 3) }.flatten() // twelve matches: the filter shows
        val tournament = poolPlay().toMutableMap().apply {
            this["teamEntries"] = teams(1, 2, 3, 4)
            this["poolPlays"] = listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(mapOf("id" to 7L, "name" to "Pool A",
                "numCourts" to 1L, "teamEntryIds" to listOf(11L, 12L, 13L, 14L), "matches" to pairs.mapIndexed { i, (a, b) ->
                    mapOf("matchId" to "7_${i + 1}", "teamA" to mapOf("teamEntryIds" to listOf(10L + a)), "teamB" to mapOf("teamEntryIds" to listOf(10L + b))) }))))
        }
        // Opens the pool before play (status 1), with all twelve matches listed.
        val (activity, matches) = openPool(1L, tournament = tournament)
        fun filter(text: String) {
            menu(activity, "Filter Matches")
            val dialog = activity.supportFragmentManager.findFragmentByTag("tpf_filter") as TextInputDialogFragment
            dialog.listNameInput.setText(text)
            dialog.createButton.performClick()
            idle()
        }
        // Each of the four teams plays three matches in each of the two rounds, so filtering by
        // "13" leaves six.
        filter("13")
        assertEquals(1 + 6, matches.tableView.adapter!!.itemCount) // the header and team 13's six matches
        filter("") // nothing clears the filter
        // The header plus all twelve matches.
        assertEquals(1 + 12, matches.tableView.adapter!!.itemCount)
        assertEquals(emptyList<Any>(), FirebaseFunctions.getCalls()) // no rename
    }

    @Test
    fun poolMatchConfigurationOpensWithThePoolsValues() { // J50
        @Suppress("UNCHECKED_CAST")
        val tournament = poolPlay() + ("poolPlays" to (poolPlay()["poolPlays"] as List<Map<String, Any>>).map { stage ->
            stage + ("pools" to (stage["pools"] as List<Map<String, Any>>).map { it + ("matchSetConfigs" to listOf(mapOf("winAmount" to 15L))) }) })
        // The pool's own set config (15 points) is present next to the pool play's default of 21.
        val (activity, _) = openPool(1L, tournament = tournament)
        menu(activity, "Edit Match Configuration")
        val config = activity.supportFragmentManager.findFragmentByTag("tp_editdmc") as MatchConfigDialogFragment
        assertTrue(config.contextText.text.toString(), config.contextText.text.contains("the pool titled Pool A"))
        // The dialog opens with the pool's 15, not the pool play's default of 21.
        assertEquals("15", config.pointsPerSetField.text.toString())
    }

    @Test
    fun poolAndCourtRenamesStartTimesAndAnAddedMatchAreSent() { // J50
        val (activity, matches) = openPool(1L)
        // The screen's title is the pool's name.
        assertEquals("Pool A", matches.actionBarTitle())
        assertTrue(MainScreens.row(matches.tableView, 1).itemView.height < matches.tableView.height) // a match row is as high as its content
        com.kg.torvevik.ViewTaps.find(MainScreens.row(matches.tableView, 0).itemView, "Team").run { // the table header's word fits its row
            assertTrue(paddingTop + paddingBottom + textSize <= height) }
        fun rename(item: String, tag: String, name: String) {
            menu(activity, item)
            val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as TextInputDialogFragment
            dialog.listNameInput.setText(name)
            dialog.createButton.performClick()
            idle()
        }
        // The surrounding spaces are trimmed, as the sent "Pool North" shows.
        rename("Change Pool Name", "tpf_shpn", " Pool North ")
        assertEquals("tournaments-editPool" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolId" to 7, "poolName" to "Pool North",
            "poolPlayId" to 3), call())
        FirebaseFunctions.clearCalls()
        // The menu item names the court by its current name, "Court 1". With one court, the sent
        // customCourtNames list has one entry.
        rename("Change \"Court 1\"", "tpf_shtn", "Center Court")
        assertEquals("tournaments-editPool" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolId" to 7,
            "customCourtNames" to listOf("Center Court"), "poolPlayId" to 3), call())
        FirebaseFunctions.clearCalls()
        menu(activity, "Set Start Times")
        val times = (activity.supportFragmentManager.findFragmentByTag("courtTime") as androidx.fragment.app.DialogFragment).dialog as androidx.appcompat.app.AlertDialog
        // The dialog's text fields in layout order. The first gets the start offset (30) and the
        // second the match duration (45).
        edits(times.window!!.decorView).zip(listOf("30", "45")).forEach { (field, text) -> field.setText(text) }
        times.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Both times are sent as Ints, with the pool play's and pool's ids.
        assertEquals("tournaments-setStartTimesOfPool" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolPlayId" to 3, "poolId" to 7,
            "startOffset" to 30, "matchDuration" to 45), call())
        FirebaseFunctions.clearCalls()
        menu(activity, "Add Match")
        val add = shown<AddMatchToPoolFragment>(activity)
        repeat(2) { tapRow(add.binding!!.primaryView as RecyclerView, 0) } // team 11, then team 12
        // Done, then back to the pools screen. Its save sends the whole pool list, new match
        // included, as newPools.
        menu(activity, "Done")
        activity.onBackPressed()
        idle()
        shown<TournamentPoolsFragment>(activity).saveButton.performClick()
        idle()
        // The save's payload carries the pools under newPools.
        @Suppress("UNCHECKED_CAST") val pools = (call().second as Map<String, Any?>)["newPools"] as List<Map<String, Any?>>
        val sent = (pools.single()["matches"] as List<Map<String, Any?>>).map { listOf(it["matchId"], it["teamA"], it["teamB"]) }
        // The added match takes the next id after 7_1, and its team ids are sent as Ints.
        assertEquals(listOf("7_2", mapOf("teamEntryIds" to listOf(11)), mapOf("teamEntryIds" to listOf(12))), sent.last())
        // The existing match stays first; the new one is appended.
        assertEquals(listOf("7_1", "7_2"), sent.map { it[0] })
    }

    /**
     * Walks the view tree depth first in child order, collecting every EditText. The start-times
     * dialog relies on this order to tell its two fields apart.
     */
    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun inProgressPoolMatchScoreIsSubmittedAfterBothConfirmations() { // J53
        // Status 2 puts the match in progress. A scorekeeper other than the signed-in player
        // triggers the second of the two confirmations.
        val (activity, matches) = openPool(2L, mapOf("scorekeeper" to "zed"))
        // Row 0 of the table is the header, so row 1 is match 7_1.
        tapRow(matches.tableView, 1)
        val match = shown<MatchScoreFragment>(activity)
        match.submitScoreButton.performClick()
        idle()
        for (tag in listOf("scoreSubmitCvc", "scoreSubmitCvc2")) { // in progress; kept by another scorekeeper
            (activity.supportFragmentManager.findFragmentByTag(tag) as ConfirmDialog).confirmButton.performClick()
            idle()
        }
        val entry = activity.supportFragmentManager.findFragmentByTag("tm_score_submit") as ScoreEntryFragment
        for (word in listOf("OK", "Cancel")) // OK shows with an error only; no Cancel that nothing wires
            assertTrue(runCatching { com.kg.torvevik.ViewTaps.find(entry.requireView(), word) }.isFailure)
        (entry.getScoresContainerA().getChildAt(0) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("21")
        (entry.getScoresContainerB().getChildAt(0) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("21")
        com.kg.torvevik.ViewTaps.tap(entry.requireView(), "Submit")
        // Equal scores are rejected with an error, and nothing is sent.
        com.kg.torvevik.ViewTaps.find(entry.requireView(), "Scores cannot be equal.")
        com.kg.torvevik.ViewTaps.tap(entry.requireView(), "OK") // the error's OK hides it and brings Submit back
        // The error label is hidden again after its OK.
        assertFalse(entry.errorLabel.isShown)
        (entry.getScoresContainerB().getChildAt(0) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("17")
        // Submit is found by its id.
        entry.requireView().findViewById<View>(com.kg.torvevik.R.id.submitScoreButton).performClick()
        idle()
        val (name, data) = call()
        assertEquals("tournaments-submitScore", name)
        @Suppress("UNCHECKED_CAST") val sent = data as Map<String, Any?>
        // Everything but the results is identity: who, which event, which match and which pool
        // play.
        assertEquals(mapOf("playerPath" to me, "gamePath" to "games/g1", "matchId" to "7_1", "poolPlayId" to 3), sent - "results")
        // One set, 21 to 17, as typed after the correction.
        assertEquals(listOf(21 to 17), (sent["results"] as List<Map<String, Any?>>).map { it["teamScoreA"] to it["teamScoreB"] })
    }

    @Test
    fun scorekeeperKeepsPointsWithTheScreensControls() { // J53
        // The scorekeeper is the signed-in player, so the live scoring controls are active.
        val (activity, matches) = openPool(2L, mapOf("scorekeeper" to "players/" + FirebaseAuth.uidForEmail("kai@example.com")))
        tapRow(matches.tableView, 1)
        val score = shown<MatchScoreFragment>(activity).requireView()
        // The left avatar and the right badge icon must not overlap.
        shown<MatchScoreFragment>(activity).binding!!.let { com.kg.torvevik.ViewTaps.assertApart(it.leftAvatar, it.rightBadgeIcon) }
        for (word in listOf("Add Point Left", "Add Point Left", "Remove Point Left", "Add Point Right", "Swap Sides", "Add Point Left", "Remove Point Right"))
            com.kg.torvevik.ViewTaps.tapImage(score, word) // A 2, A 1, B 1; sides swap: B 2, A 0
        // Moves the looper clock one second. Only one call is then recorded, so the seven taps go
        // out as a single send carrying the final 0 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(0, 2), (call().second as Map<*, *>).let { listOf(it["teamScoreA"], it["teamScoreB"]) })
    }

    @Test
    fun teamTapAreaListsTheTeamsPlayers() { // J53
        for ((id, name) in listOf("c10" to "Ada Berg", "c11" to "Bo")) FirebaseFirestore.getInstance().document("players/$id").set(mapOf("name" to name))
        val (activity, matches) = openPool(2L, tournament = poolPlay().toMutableMap().apply {
            // Team 11 gets two players, whose names the members list must show.
            this["teamEntries"] = teams(1, 2).map { if (it["teamId"] == 11L) it + ("players" to listOf("players/c10", "players/c11")) else it }
        })
        tapRow(matches.tableView, 1)
        shown<MatchScoreFragment>(activity).binding!!.headerDivider.performClick() // team 11's tap area
        idle()
        val list = shown<MemberListFragment>(activity)
        // The count label matches team 11's two players.
        assertEquals("2 members", list.countLabel.text.toString())
        for (name in listOf("Ada Berg", "Bo")) MainScreens.rowWith(list.tableView, name)
        activity.onBackPressed() // back on the match, which hears the game's updates once
        idle()
        val match = shown<MatchScoreFragment>(activity)
        // The match screen is registered once for game updates after coming back, not once per
        // visit.
        assertEquals(1, app.jalrivik.ObserverRegistry.observers[app.jalrivik.ResultEvent.GAME_SNAP_UPDATE]!!.count { it === match })
    }

    @Test
    fun matchCourtNameIsSaved() { // J53
        val (activity, matches) = openPool(2L)
        tapRow(matches.tableView, 1)
        shown<MatchScoreFragment>(activity)
        menu(activity, "Change Court Name")
        val dialog = activity.supportFragmentManager.findFragmentByTag("tm_edit_ch") as TextInputDialogFragment
        dialog.listNameInput.setText("Center Court")
        dialog.createButton.performClick()
        idle()
        // The match's court name is sent with the game path and match id.
        assertEquals("tournaments-editMatch" to mapOf("gamePath" to "games/g1", "matchId" to "7_1", "customCourtName" to "Center Court"), call())
        activity.onBackPressed() // back on the pool, which hears the game's updates once
        idle()
        // The same single registration holds for the pool screen after returning from a match.
        assertEquals(1, app.jalrivik.ObserverRegistry.observers[app.jalrivik.ResultEvent.GAME_SNAP_UPDATE]!!.count { it === matches })
    }

    @Test
    fun matchStartTimeAndRefAreSent() { // J53
        // A third team is added so that a team outside the match can referee.
        val (activity, matches) = openPool(2L, tournament = poolPlay().toMutableMap().apply { this["teamEntries"] = teams(1, 2, 3) })
        tapRow(matches.tableView, 1)
        shown<MatchScoreFragment>(activity)
        menu(activity, "Set Start Time")
        val time = activity.supportFragmentManager.findFragmentByTag("tm_set_st") as TextInputDialogFragment
        time.listNameInput.setText("10:30")
        time.createButton.performClick()
        idle()
        // The typed time is sent as text, unchanged.
        assertEquals("tournaments-editMatch" to mapOf("gamePath" to "games/g1", "matchId" to "7_1", "newStartTime" to "10:30"), call())
        FirebaseFunctions.clearCalls()
        menu(activity, "Set Ref/s")
        val refs = (activity.supportFragmentManager.findFragmentByTag("tm_refs_pick") as androidx.fragment.app.DialogFragment).dialog as android.app.AlertDialog
        // "No Ref" comes first, then every team of the event in id order, the two playing teams
        // included.
        assertEquals(listOf("No Ref", "T1", "T2", "T3"), (0 until refs.listView.adapter.count).map { refs.listView.adapter.getItem(it).toString() })
        // Position 3 is T3, so refs carries team id 13.
        shadowOf(refs).clickOnItem(3) // T3 refs the match
        refs.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("tournaments-setRefs" to mapOf("gamePath" to "games/g1", "matchId" to "7_1", "refs" to listOf(13)), call())
    }

    @Test
    fun bracketOpensDrawnAndItsAdjustmentIsSent() { // J52
        // The first round pairs seed 1 with seed 4 (11 against 14) and seed 2 with seed 3 (12
        // against 13). The final br_0 has no teams yet.
        val matchList = listOf(mapOf("matchId" to "br_0_1", "teamA" to mapOf("teamEntryIds" to listOf(11L)), "teamB" to mapOf("teamEntryIds" to listOf(14L))),
            mapOf("matchId" to "br_0_2", "teamA" to mapOf("teamEntryIds" to listOf(12L)), "teamB" to mapOf("teamEntryIds" to listOf(13L))),
            mapOf("matchId" to "br_0", "teamA" to mapOf("teamEntryIds" to emptyList<Long>()), "teamB" to mapOf("teamEntryIds" to emptyList<Long>()))) // the final: open slots
        // Status 4, with the bracket's seeding list 11 to 14 and its three matches.
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2, 3, 4),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 4L,
                "seedingList" to listOf(11L, 12L, 13L, 14L), "matchList" to matchList))), mapOf("tournamentStatus" to 4L))
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        val list = shown<BracketManualShifterFragment>(activity)
        // The drawing inside the first list row.
        val drawing = (MainScreens.row(list.binding!!.contentView as RecyclerView, 0) as ClickableContainerLayout).wrapper
        val pieces = (0 until drawing.childCount).map { drawing.getChildAt(it) } // the list row's drawing: every piece in its frame
        // Every piece of the drawing lies inside the drawing's bounds.
        assertEquals(pieces, pieces.filter { it.top >= 0 && it.bottom <= drawing.height && it.left >= 0 && it.right <= drawing.width })
        val lines = pieces.filter { it.height < 3 } // the horizontal connectors, each starting at a match box's frame
        // Each connector's left end meets the right edge of a piece that spans it from above and
        // below.
        assertEquals(lines, lines.filter { l -> pieces.any { it.right == l.left && it.top < l.top && it.bottom > l.bottom } })
        // Tapping the row opens the full bracket.
        tapRow(list.binding!!.contentView as RecyclerView, 0)
        val bracket = shown<BracketFragment>(activity)
        assertEquals("Gold", bracket.actionBarTitle())
        val frame = bracket.getBracketContainer()
        val drawn = (0 until frame.childCount).map { frame.getChildAt(it) }
        assertEquals(drawn, drawn.filter { it.left >= 0 && it.right <= frame.width }) // both rounds inside the frame
        assertTrue(drawn.size > 6) // the final's and the semifinals' boxes, with their lines
        activity.onBackPressed()
        idle()
        val rows = list.binding!!.contentView as RecyclerView
        // Scrolls so the final's row (position 3) is bound before it is read.
        rows.scrollToPosition(3) // the final's row
        // A match side with no team yet reads Team TBD.
        assertEquals("Team TBD", (MainScreens.row(rows, 3) as BracketSlotViewHolder).topLabel.text.toString())
        menu(activity, "Manually Adjust Bracket")
        shown<BracketAdjusterFragment>(activity)
        // Saving without changes sends the current teams of the two first-round matches. The
        // final, which has no teams, is not among them.
        menu(activity, "Save")
        assertEquals("tournaments-bracketMatchTeamsAdjust" to mapOf("playerPath" to me, "gamePath" to "games/g1", "bracketPlayId" to 1,
            "newMatchTeams" to mapOf("br_0_1" to mapOf("newTeamIdsA" to listOf(11), "newTeamIdsB" to listOf(14)),
                "br_0_2" to mapOf("newTeamIdsA" to listOf(12), "newTeamIdsB" to listOf(13)))), call())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun bracketSetupIsSavedAndGeneratedFromThePoolResults() { // J51
        // Team A loses 15 to 21 to team B, and the match is marked completed.
        fun won(id: String, loser: Long, winner: Long) = mapOf("matchId" to id, "teamA" to mapOf("teamEntryIds" to listOf(loser)),
            "teamB" to mapOf("teamEntryIds" to listOf(winner)), "completed" to true, "matchSets" to listOf(mapOf("teamScoreA" to 15L, "teamScoreB" to 21L)))
        // Pool results 13, 12, 11: the reverse of the overall seeding.
        val pool = mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 1L, "teamEntryIds" to listOf(11L, 12L, 13L),
            "matches" to listOf(won("7_1", 11, 12), won("7_2", 11, 13), won("7_3", 12, 13)))
        // The bracket takes three teams from pool play 3 through sourcePoolPlayId, in a teams
        // tournament.
        val tournament = mapOf("startTeamEntrySize" to 2L, "isTeamsTournament" to true, "teamEntries" to teams(1, 2, 3),
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(pool))),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 3L, "sourcePoolPlayId" to 3L)))
        // Status 3 is the state the dashboard labels Pools completed.
        val (activity, status) = openStatus(tournament, mapOf("tournamentStatus" to 3L))
        // Child 1 is the bracket's row; child 0 is the pool play's.
        fun row() = (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(1)
        row().findViewById<View>(com.kg.torvevik.R.id.playEdit).performClick()
        idle()
        com.kg.torvevik.ViewTaps.tapImage(shown<BracketSetupFragment>(activity).requireView(), "Edit Match Configuration")
        idle()
        // The config dialog lives in the config screen's child fragment manager, not the
        // activity's.
        val config = shown<MatchConfigFragment>(activity).childFragmentManager.findFragmentByTag("mcf_bracket_config") as MatchConfigDialogFragment
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(config.requireView()))
        activity.onBackPressed() // left unsaved: back on the bracket setup
        idle()
        val setup = shown<BracketSetupFragment>(activity).binding
        assertFalse(setup.roundStepper.isShown || setup.hasBronzeMatchSwitch.isShown) // double elimination is off
        setup.bracketNameText.setText(" Gold Cup ")
        // Each tap raises the team count by one: five taps take 3 to 8.
        repeat(5) { (setup.numTeamsStepper.findViewById<View>(com.kg.torvevik.R.id.secondary_button_text_entries)).performClick() } // 3 -> 8 teams
        setup.doubleElimSwitch.performClick()
        // Double elimination shows the round stepper.
        assertTrue(setup.roundStepper.isShown)
        setup.continueButton.performClick()
        idle()
        @Suppress("UNCHECKED_CAST") val saved = call().also { assertEquals("tournaments-editBracketPlay", it.first) }.second as Map<String, Any?>
        // The name is trimmed, and the count and the double-elimination flag are sent as changed.
        assertEquals(listOf("Gold Cup", 8, true), listOf(saved["bracketName"], saved["numTeams"], saved["doubleElim"]))
        FirebaseFunctions.clearCalls()
        assertEquals("Pools completed", status.requireView().findViewById<android.widget.TextView>(com.kg.torvevik.R.id.statusText).text.toString())
        // The generate action must be on screen at this size before it is tapped.
        row().findViewById<View>(com.kg.torvevik.R.id.playAction).also(com.kg.torvevik.ViewTaps::assertOnScreen).performClick()
        idle()
        val seeding = shown<BracketSeedingFragment>(activity)
        assertEquals("Generate Brackets", seeding.getSaveButton().text.toString())
        seeding.getSaveButton().performClick()
        idle()
        // The bracket is seeded by the pool results (13, 12, 11), not by the overall seeds (11,
        // 12, 13).
        assertEquals("tournaments-generateBrackets" to mapOf("playerPath" to me, "gamePath" to "games/g1",
            "seedingList" to listOf(13, 12, 11), "bracketPlayId" to 1), call())
    }

    @Test
    fun removedBracketLeavesItsSetupForTheStatus() { // J51
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 2L))))
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
            .findViewById<View>(com.kg.torvevik.R.id.playEdit).performClick()
        idle()
        // Removing the bracket from its setup closes only the setup screen.
        com.kg.torvevik.ViewTaps.tap(shown<BracketSetupFragment>(activity).requireView(), "Remove This Bracket")
        idle()
        assertEquals(TournamentStatusFragment::class.java, shown<Any>(activity).javaClass) // only the setup is closed
    }

    @Test
    fun tournamentModeOnThenTestCopyAndDivision() { // J45
        // No tournamentData, so the menu offers Turn On Tournament Mode.
        val (activity, _) = openDetails(null)
        menu(activity, "Turn On Tournament Mode")
        val setup = shown<TournamentSetupFragment>(activity)
        for (word in listOf("Organizer/s Assign Teams Help", "TEST Event Help")) com.kg.torvevik.ViewTaps.tapImage(setup.requireView(), word)
        idle()
        // The test-event help dialog is open, and the TEST Event word belongs to a Switch.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tc_testeventinfo") != null && com.kg.torvevik.ViewTaps.find(setup.requireView(), "TEST Event") is android.widget.Switch)
        // Only pool play is switched on, so bracketPlay is sent as false. Team size 2 and
        // organizer-formed teams off are sent as they stand.
        setup.poolPlaySwitch.isChecked = true
        (setup.binding!!.subtitleText as Button).performClick()
        idle()
        assertEquals("tournaments-turnOnTournamentMode" to mapOf("playerPath" to me, "gamePath" to "games/g1", "specifiedTeamEntrySize" to 2,
            "adminFormsTeams" to false, "poolPlay" to true, "bracketPlay" to false), call())

        // Reopens the event with a tournament and a second division (id 2), which gives that
        // division its own options item.
        val (again, _) = openDetails(mapOf("startTeamEntrySize" to 2L),
            mapOf("divisions" to listOf(mapOf("divisionId" to 2L, "name" to "Women", "gameType" to 0L, "genderType" to 0L))))
        menu(again, "Create TEST Copy")
        // The TEST copy request carries only who and which event.
        assertEquals("tournaments-createTestEvent" to mapOf("playerPath" to me, "gamePath" to "games/g1"), call())
        FirebaseFunctions.clearCalls()
        menu(again, "Add Division")
        val dialog = again.supportFragmentManager.findFragmentByTag("gd_add_division_name") as AddDivisionDialogFragment
        // The spaces are trimmed, as the sent "Women" shows.
        dialog.inputField.setText(" Women ")
        dialog.createButton.performClick()
        idle()
        assertEquals("tournaments-addDivision" to mapOf("playerPath" to me, "gamePath" to "games/g1", "newDivisionName" to "Women"), call())
        FirebaseFunctions.clearCalls()
        menu(again, "Women Options") // the second division's own options
        // Item 2 of the division's options is removal, confirmed by the dialog below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        (again.supportFragmentManager.findFragmentByTag("gd_rmdiv") as ConfirmDialog).confirmButton.performClick()
        idle()
        // The removal is sent by division id, without a playerPath.
        assertEquals("tournaments-removeDivision" to mapOf("gamePath" to "games/g1", "divisionId" to 2), call())
    }

    @Test
    fun teamSignUpAsksForAnIntentAndStaysUnpaid() { // J47
        // The signed-in player is not the organizer, in a teams tournament with a 2500 fee.
        val (activity, details) = openDetails(mapOf("startTeamEntrySize" to 2L, "isTeamsTournament" to true), mapOf("teamEntryFee" to 2500L), organizer = false)
        var signedUp = false
        // The flag turns true only if a sign-up result is posted under this key.
        activity.supportFragmentManager.setFragmentResultListener("signupteamdialog", activity) { _, _ -> signedUp = true }
        details.binding!!.primaryButton.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("gd_join") as PaymentSheetFragment
        // Every control of the payment sheet has a word.
        assertEquals(emptyList<View>(), com.kg.torvevik.ViewTaps.wordless(dialog.requireView()))
        (dialog.binding!!.firstView as Button).performClick()
        dialog.nameFields.single().setText(" Berg / Lie ")
        (dialog.binding!!.thirdView as EditText).setText("north high")
        dialog.confirmButton.performClick()
        idle()
        assertEquals("payments-createSignUpsPaymentIntent" to mapOf("playerPath" to me, "gamePath" to "games/g1",
            "teamNames" to listOf("NORTH HIGH 1s Berg / Lie")), call()) // a team tournament numbers the school's teams
        // After the request, the dialog shows this error instead of taking payment.
        assertEquals("Unable to configure payment intent.", dialog.errorLabel.text.toString())
        // No sign-up result was posted.
        assertFalse(signedUp)
        dialog.confirmButton.performClick() // OK closes the dialog unpaid; Join is live again
        idle()
        assertTrue(details.binding!!.primaryButton.isEnabled)
    }

    @Test
    fun participantsTeamRowOpensItsMembersWhoAreAddedRemovedAndInvited() { // J48
        MainScreens.signIn() // an empty store and connections directory
        val db = FirebaseFirestore.getInstance()
        db.document("players/p3").set(mapOf("name" to "Ola", "username" to "ola"))
        // Team 5, whose only player is also its captain.
        val team = mapOf("teamId" to 5L, "seedNumber" to 1L, "teamName" to "Sand", "teamCaptain" to "players/p3", "players" to listOf("players/p3"))
        val (activity, details) = openDetails(mapOf("startTeamEntrySize" to 2L, "teamEntries" to listOf(team)),
            mapOf("attendeePaths" to mutableListOf("players/p3")), organizer = false)
        // Tapping the count opens the participants list.
        details.binding!!.countText.performClick()
        idle()
        val seeding = shown<ParticipantsSeedingFragment>(activity)
        idle()
        // The first row is team 5, the only team, which opens its members.
        tapRow(seeding.getRecyclerView(), 0)
        val members = shown<TeamChangeDialogFragment>(activity)
        assertEquals("Team Members", members.actionBarTitle())
        menu(activity, "Add Team Member")
        val picker = activity.supportFragmentManager.findFragmentByTag("ted_att") as ChoiceFragment
        val choices = picker.getSelectField().editText as AutoCompleteTextView
        // Entry 0 is No Selection, so the player is at position 1.
        assertEquals("Ola", choices.adapter.getItem(1))
        choices.onItemClickListener.onItemClick(null, null, 1, 1L) // the drop-down's second choice
        val icon = picker.binding!!.contentView as android.widget.ImageView // shown with an active match filter only
        // The filter icon is hidden but has a drawable and a description ready for when a filter
        // is active.
        assertEquals(listOf(false, true, "Clear Filter"), listOf(icon.isShown, icon.drawable != null, icon.contentDescription?.toString()))
        assertFalse(picker.binding!!.progressView.isShown) // OK belongs to the error cover
        com.kg.torvevik.ViewTaps.tap(picker.requireView(), "Confirm")
        idle()
        // The picked player is sent with team id 5.
        assertEquals("tournaments-addPlayerToTeam" to mapOf("playerPath" to me, "gamePath" to "games/g1", "teamEntryId" to 5,
            "addPlayerPath" to "players/p3"), call())
        FirebaseFunctions.clearCalls()
        menu(activity, "Add Team Member") // opened again: one name for each id
        val again = activity.supportFragmentManager.findFragmentByTag("ted_att") as ChoiceFragment
        val names = again.getSelectField().editText as AutoCompleteTextView
        // On the second opening the list still holds each name once: No Selection and the one
        // player.
        assertEquals(listOf("No Selection", "Ola"), (0 until names.adapter.count).map { names.adapter.getItem(it) })
        again.dismiss()
        idle()
        val rows = MainScreens.laidOut(members.tableView)
        // Opens the change-team dialog from the player's row.
        com.kg.torvevik.ViewTaps.tapImage(rows.findViewHolderForAdapterPosition(0)!!.itemView, "Change Team") // Ola's row
        idle()
        (activity.supportFragmentManager.findFragmentByTag("te_change_teams") as TeamInviteFragment).removePlayerButton.performClick()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("tes_confirmremoveplyr") as ConfirmDialog).confirmButton.performClick()
        idle()
        // Confirming the removal sends removePlayerFromTeam.
        assertEquals("tournaments-removePlayerFromTeam", call().first)
        FirebaseFunctions.clearCalls()
        db.document("players/p5").set(mapOf("name" to "Una Berg", "username" to "una"))
        // The new player is made a connection, so the invite list offers them.
        db.document("$me/connections/p5").set(mapOf("lastConnectTime" to Timestamp(Date())))
        menu(activity, "Invite Team Members")
        val invite = MainScreens.started(activity, com.kg.torvevik.ui.InviteTeamMembersActivity::class.java)
        val invitees = (invite.supportFragmentManager.primaryNavigationFragment as InviteToTeamFragment).invitePresenter!!
        MainScreens.rowWith(invitees.recyclerView, "Una Berg").itemView.performClick()
        MainScreens.tapMenu(invite, "Send")
        // A plain sendInvites call, not a tournaments- one. It has one known invitee, no phone
        // numbers and team 5.
        assertEquals("sendInvites" to mapOf("inviterPath" to me, "gamePath" to "games/g1", "knownInviteePaths" to listOf("players/p5"),
            "unknownInviteePhones" to emptyList<String>(), "teamId" to 5), call())
    }

    @Test
    fun resultsRowOpensTheTournament() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.document("players/$uid").set(mapOf("username" to "kai"))
        // A completed-tournament entry pointing at results/r1.
        db.document("players/$uid/completedtournaments/r1").set(mapOf("resultDocPath" to "results/r1", "timestart" to Timestamp(Date())))
        // The results document carries the event fields that the list row reads.
        db.document("results/r1").set(mapOf("title" to "Beach Open", "timestart" to Timestamp(Date()), "timeend" to Timestamp(Date()),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true))
        SignInHelpers.userDocPath = "players/$uid"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        val list = shown<GameListFragment2>(activity)
        // Switches My Games to the tournament results tab before tapping its first row.
        list.selectTab(GameFilter.TOURNAMENT_RESULTS)
        idle()
        tapRow(list.getGameTable(), 0)
        // A results row opens the tournament's status dashboard.
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment is TournamentStatusFragment)
    }
}
