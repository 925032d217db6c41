package app.tournament

import android.os.Looper
import android.view.View
import android.view.Window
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
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

// Tournaments from My Games (J45-J54): the signed-in player's event row opens its details; the
// organizer's event menu (tournament mode, TEST copy, divisions) and "Open Division" lead to the
// status dashboard and the screens behind it; a player signs a team up from the join button and
// opens a team's members from the participants list.
@RunWith(RobolectricTestRunner::class)
class TournamentJobsTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()
    private lateinit var me: String

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun teams(vararg seeds: Int) = seeds.map { mapOf("teamId" to (10 + it).toLong(), "seedNumber" to it.toLong(), "teamName" to "T$it") }

    /**
     * Signs in, seeds games/g1 (organized by the player unless [organizer] is false; the player is
     * among its invitees) with [tournament] and [fields], starts MainActivity and taps the event's
     * My Games row.
     */
    private fun openDetails(tournament: Map<String, Any>?, fields: Map<String, Any> = emptyMap(), organizer: Boolean = true): Pair<MainActivity, EventDetailsFragment> {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        me = "players/${FirebaseAuth.getInstance().currentUser!!.uid}"
        val db = FirebaseFirestore.getInstance()
        db.document(me).set(mapOf("username" to "kai", "gamelist" to listOf("games/g1")))
        val now = System.currentTimeMillis()
        db.document("games/g1").set(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
            "minPlayerCount" to 16L, "maxPlayerCount" to 32L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true,
            "title" to "Beach Open", "admin" to if (organizer) me else "players/org", "invitees" to mutableListOf(me)) +
            (tournament?.let { mapOf("tournamentData" to it) } ?: emptyMap()) + fields)
        SignInHelpers.userDocPath = me
        BeachDataCache.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        tapRow((activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2).getGameTable(), 0)
        FirebaseFunctions.clearCalls()
        return activity to activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment
    }

    private fun menu(activity: MainActivity, title: String) {
        val menu = MenuBuilder(activity)
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        val items = (0 until menu.size()).map { menu.getItem(it) }
        (items.firstOrNull { it.title == title } as? MenuItemImpl ?: error("no $title in ${items.map { it.title }}")).invoke()
        idle()
    }

    private fun <T> shown(activity: MainActivity): T {
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.primaryNavigationFragment as T
    }

    /** The event menu's division options, then "Open Division": the status dashboard. */
    private fun openStatus(tournament: Map<String, Any>, fields: Map<String, Any> = emptyMap()): Pair<MainActivity, TournamentStatusFragment> {
        val (activity, _) = openDetails(tournament, fields)
        menu(activity, "Main Division Options")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        return activity to shown(activity)
    }

    private fun call() = FirebaseFunctions.getCalls().single().let { it.name to it.data }

    @Test
    fun statusDashboardStartsPoolPlayAfterItsSummary() { // J54
        val pairs = listOf(1 to 2, 1 to 3, 2 to 3)
        val pool = mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 2L, "teamEntryIds" to listOf(11L, 12L, 13L),
            "matches" to pairs.map { (a, b) -> mapOf("matchId" to "${a}v$b", "teamA" to mapOf("teamEntryIds" to listOf(10L + a)),
                "teamB" to mapOf("teamEntryIds" to listOf(10L + b))) })
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2, 3),
            "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "pools" to listOf(pool)))), mapOf("tournamentStatus" to 1L))
        status.startPoolButton.performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("tst_confirmsttartpp") as ConfirmDialog
        assertTrue(confirm.messageLabel.text.startsWith("Start pool play?\n\nROUND 1 SUMMARY\n\u2022 1 pool"))
        confirm.confirmButton.performClick()
        idle()
        assertEquals("tournaments-editDivision" to mapOf("playerPath" to me, "gamePath" to "games/g1", "tournamentStatus" to 2), call())
    }

    @Test
    fun seedingReseededByJoinTimeIsSaved() { // J46
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(3, 1, 2)))
        status.requireView().findViewById<View>(com.kg.torvevik.R.id.seedingButton).performClick()
        idle()
        val seeding = shown<ParticipantsSeedingFragment>(activity)
        menu(activity, "Re-seed by join time")
        seeding.getSaveButton().performClick()
        idle()
        assertEquals("tournaments-saveSeeding" to mapOf("playerPath" to me, "gamePath" to "games/g1", "seedingList" to listOf(13, 11, 12)), call())
    }

    /** Pool play 3 ("Round 1") with Pool A (id 7) of teams 11 and 12 and its one match, best of one set to 21. */
    private fun poolPlay(vararg extra: Pair<String, Any>) = mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2),
        "poolPlays" to listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "defaultMatchSetConfigs" to listOf(mapOf("winAmount" to 21L, "scoreCap" to 30L)),
            "pools" to listOf(mapOf("id" to 7L, "name" to "Pool A", "numCourts" to 1L, "teamEntryIds" to listOf(11L, 12L),
                "matches" to listOf(mapOf("matchId" to "7_1", "teamA" to mapOf("teamEntryIds" to listOf(11L)), "teamB" to mapOf("teamEntryIds" to listOf(12L))))))))) + extra

    /** Status row of the pool play, then the pool's card: the pool's matches. */
    private fun openPool(status: Long): Pair<MainActivity, PoolMatchesFragment> {
        val (activity, dashboard) = openStatus(poolPlay(), mapOf("tournamentStatus" to status))
        (dashboard.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        shown<TournamentPoolsFragment>(activity).poolViews[1].performClick()
        idle()
        return activity to shown(activity)
    }

    @Test
    fun poolGenerationSendsTheSeeding() { // J49
        val tournament = poolPlay().toMutableMap().apply {
            this["poolPlays"] = listOf(mapOf("id" to 3L, "name" to "Round 1", "teamSize" to 2L, "desiredNumPools" to 1L))
            this["hasAdjustedOverallSeeding"] = true
        }
        val (activity, status) = openStatus(tournament)
        val row = (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
        row.findViewById<View>(com.kg.torvevik.R.id.playAction).performClick()
        idle()
        val seeding = shown<SeedingFragment>(activity)
        assertEquals("Generate Pools", seeding.getSaveButton().text.toString())
        seeding.getSaveButton().performClick()
        idle()
        assertEquals("tournaments-generatePools" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolPlayId" to 3,
            "teamEntryIds" to listOf(11, 12)), call())
    }

    @Test
    fun poolRenameSendsTheNewName() { // J50
        val (activity, matches) = openPool(1L)
        assertEquals("Pool A", matches.actionBarTitle())
        menu(activity, "Change Pool Name")
        val dialog = activity.supportFragmentManager.findFragmentByTag("tpf_shpn") as TextInputDialogFragment
        dialog.listNameInput.setText(" Pool North ")
        dialog.createButton.performClick()
        idle()
        assertEquals("tournaments-editPool" to mapOf("playerPath" to me, "gamePath" to "games/g1", "poolId" to 7, "poolName" to "Pool North",
            "poolPlayId" to 3), call())
    }

    @Test
    fun poolMatchScoreIsSubmitted() { // J53
        val (activity, matches) = openPool(2L)
        tapRow(matches.tableView, 1)
        val match = shown<MatchScoreFragment>(activity)
        match.submitScoreButton.performClick()
        idle()
        val entry = activity.supportFragmentManager.findFragmentByTag("tm_score_submit") as ScoreEntryFragment
        (entry.getScoresContainerA().getChildAt(0) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("21")
        (entry.getScoresContainerB().getChildAt(0) as com.google.android.material.textfield.TextInputLayout).editText!!.setText("17")
        entry.requireView().findViewById<View>(com.kg.torvevik.R.id.submitScoreButton).performClick()
        idle()
        val (name, data) = call()
        assertEquals("tournaments-submitScore", name)
        @Suppress("UNCHECKED_CAST") val sent = data as Map<String, Any?>
        assertEquals(mapOf("playerPath" to me, "gamePath" to "games/g1", "matchId" to "7_1", "poolPlayId" to 3), sent - "results")
        assertEquals(listOf(21 to 17), (sent["results"] as List<Map<String, Any?>>).map { it["teamScoreA"] to it["teamScoreB"] })
    }

    @Test
    fun bracketOpensDrawnAndItsAdjustmentIsSent() { // J52
        val matchList = listOf(mapOf("matchId" to "b_1_1", "teamA" to mapOf("teamEntryIds" to listOf(11L)), "teamB" to mapOf("teamEntryIds" to listOf(14L))),
            mapOf("matchId" to "b_1_2", "teamA" to mapOf("teamEntryIds" to listOf(12L)), "teamB" to mapOf("teamEntryIds" to listOf(13L))))
        val (activity, status) = openStatus(mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(1, 2, 3, 4),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 4L,
                "seedingList" to listOf(11L, 12L, 13L, 14L), "matchList" to matchList))), mapOf("tournamentStatus" to 4L))
        (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0).performClick()
        idle()
        val list = shown<BracketManualShifterFragment>(activity)
        tapRow(list.binding!!.contentView as RecyclerView, 0)
        val bracket = shown<BracketFragment>(activity)
        assertEquals("Gold", bracket.actionBarTitle())
        assertTrue(bracket.getBracketContainer().childCount > 0) // the drawn matches
        activity.onBackPressed()
        idle()
        menu(activity, "Manually Adjust Bracket")
        shown<BracketAdjusterFragment>(activity)
        menu(activity, "Save")
        assertEquals("tournaments-bracketMatchTeamsAdjust" to mapOf("playerPath" to me, "gamePath" to "games/g1", "bracketPlayId" to 1,
            "newMatchTeams" to mapOf("b_1_1" to mapOf("newTeamIdsA" to listOf(11), "newTeamIdsB" to listOf(14)),
                "b_1_2" to mapOf("newTeamIdsA" to listOf(12), "newTeamIdsB" to listOf(13)))), call())
    }

    @Test
    fun bracketGenerationSendsTheTopSeedsAndSetupSavesThePickedSource() { // J51
        val tournament = mapOf("startTeamEntrySize" to 2L, "teamEntries" to teams(3, 1, 6, 2, 5, 4),
            "bracketPlays" to listOf(mapOf("id" to 1L, "bracketName" to "Gold", "teamSize" to 2L, "numTeams" to 4L)))
        val (activity, status) = openStatus(tournament)
        val row = (status.requireView().findViewById<View>(com.kg.torvevik.R.id.playList) as android.view.ViewGroup).getChildAt(0)
        row.findViewById<View>(com.kg.torvevik.R.id.playAction).performClick()
        idle()
        val seeding = shown<BracketSeedingFragment>(activity)
        assertEquals("Generate Brackets", seeding.getSaveButton().text.toString())
        seeding.getSaveButton().performClick()
        idle()
        assertEquals("tournaments-generateBrackets" to mapOf("playerPath" to me, "gamePath" to "games/g1",
            "seedingList" to listOf(11, 12, 13, 14), "bracketPlayId" to 1), call())
    }

    @Test
    fun tournamentModeOnThenTestCopyAndDivision() { // J45
        val (activity, _) = openDetails(null)
        menu(activity, "Turn On Tournament Mode")
        val setup = shown<TournamentSetupFragment>(activity)
        setup.poolPlaySwitch.isChecked = true
        (setup.binding!!.subtitleText as Button).performClick()
        idle()
        assertEquals("tournaments-turnOnTournamentMode" to mapOf("playerPath" to me, "gamePath" to "games/g1", "specifiedTeamEntrySize" to 2,
            "adminFormsTeams" to false, "poolPlay" to true, "bracketPlay" to false), call())

        val (again, _) = openDetails(mapOf("startTeamEntrySize" to 2L))
        menu(again, "Create TEST Copy")
        assertEquals("tournaments-createTestEvent" to mapOf("playerPath" to me, "gamePath" to "games/g1"), call())
        FirebaseFunctions.clearCalls()
        menu(again, "Add Division")
        val dialog = again.supportFragmentManager.findFragmentByTag("gd_add_division_name") as AddDivisionDialogFragment
        dialog.inputField.setText(" Women ")
        dialog.createButton.performClick()
        idle()
        assertEquals("tournaments-addDivision" to mapOf("playerPath" to me, "gamePath" to "games/g1", "newDivisionName" to "Women"), call())
    }

    @Test
    fun teamSignUpAsksForAnIntentAndStaysUnpaid() { // J47
        val (activity, details) = openDetails(mapOf("startTeamEntrySize" to 2L, "isTeamsTournament" to true), mapOf("teamEntryFee" to 2500L), organizer = false)
        var signedUp = false
        activity.supportFragmentManager.setFragmentResultListener("signupteamdialog", activity) { _, _ -> signedUp = true }
        details.binding!!.primaryButton.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("gd_join") as PaymentSheetFragment
        (dialog.binding!!.firstView as Button).performClick()
        dialog.nameFields.single().setText(" Berg / Lie ")
        (dialog.binding!!.thirdView as EditText).setText("north high")
        dialog.confirmButton.performClick()
        idle()
        assertEquals("payments-createSignUpsPaymentIntent" to mapOf("playerPath" to me, "gamePath" to "games/g1",
            "teamNames" to listOf("NORTH HIGH 1s Berg / Lie")), call()) // a team tournament numbers the school's teams
        assertEquals("Unable to configure payment intent.", dialog.errorLabel.text.toString())
        assertFalse(signedUp)
    }

    @Test
    fun participantsTeamRowOpensItsMembersAndAddsAnAttendee() { // J48
        FirebaseFirestore.getInstance().document("players/p3").set(mapOf("name" to "Ola", "username" to "ola"))
        val team = mapOf("teamId" to 5L, "seedNumber" to 1L, "teamName" to "Sand", "teamCaptain" to "players/p3", "players" to listOf("players/p3"))
        val (activity, details) = openDetails(mapOf("startTeamEntrySize" to 2L, "teamEntries" to listOf(team)),
            mapOf("attendeePaths" to mutableListOf("players/p3")), organizer = false)
        details.binding!!.countText.performClick()
        idle()
        val seeding = shown<ParticipantsSeedingFragment>(activity)
        idle()
        tapRow(seeding.getRecyclerView(), 0)
        val members = shown<TeamChangeDialogFragment>(activity)
        assertEquals("Team Members", members.actionBarTitle())
        menu(activity, "Add Team Member")
        val picker = activity.supportFragmentManager.findFragmentByTag("ted_att") as ChoiceFragment
        picker.selectIndex(1)
        picker.binding!!.emptyView.performClick()
        idle()
        assertEquals("tournaments-addPlayerToTeam" to mapOf("playerPath" to me, "gamePath" to "games/g1", "teamEntryId" to 5,
            "addPlayerPath" to "players/p3"), call())
    }

    @Test
    fun resultsRowOpensTheTournament() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.document("players/$uid").set(mapOf("username" to "kai"))
        db.document("players/$uid/completedtournaments/r1").set(mapOf("resultDocPath" to "results/r1", "timestart" to Timestamp(Date())))
        db.document("results/r1").set(mapOf("title" to "Beach Open", "timestart" to Timestamp(Date()), "timeend" to Timestamp(Date()),
            "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true))
        SignInHelpers.userDocPath = "players/$uid"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        val list = shown<GameListFragment2>(activity)
        list.selectTab(GameFilter.TOURNAMENT_RESULTS)
        idle()
        tapRow(list.getGameTable(), 0)
        assertTrue(activity.supportFragmentManager.primaryNavigationFragment is TournamentStatusFragment)
    }
}
