package app.tournament

import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import app.jalrivik.BeachDataCache
import app.jalrivik.PlayerViewHolder
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import com.kg.torvevik.ui.AddCoachActivity
import com.kg.torvevik.ui.AddCoOrganizerActivity
import com.kg.torvevik.ui.AddPlayersToSkipPaymentListActivity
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
import java.util.Date

/**
 * Signs kai in, seeds games/g1 (organized and attended by kai, then [fields] of kai's path) in kai's
 * gamelist, starts MainActivity on My Games and taps the game's row: the event screen it opens.
 */
internal fun openEventDetails(started: MutableList<ActivityController<MainActivity>>,
                              fields: (String) -> Map<String, Any?> = { emptyMap() }): Pair<MainActivity, EventDetailsFragment> {
    AppLauncher.installProviders()
    val db = FirebaseFirestore.getInstance().apply { clearAll() }
    FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
    val me = "players/" + FirebaseAuth.getInstance().currentUser!!.uid
    db.document(me).set(mapOf("username" to "kai", "gamelist" to listOf("games/g1")))
    val now = System.currentTimeMillis()
    db.document("games/g1").set(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
        "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true,
        "title" to "Sunday beach", "admin" to me, "attendeePaths" to listOf(me)) + fields(me))
    BeachDataCache.reset()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
    shadowOf(Looper.getMainLooper()).idle()
    val rows = (activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2).getGameTable()
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rows.layout(0, 0, 1080, 1920)
    rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    FirebaseFunctions.clearCalls()
    return activity to activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment
}

/** Taps the options menu item titled [title] as the action bar shows it. */
internal fun MainActivity.tapEventMenu(title: String) {
    val menu = MenuBuilder(this)
    onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
    onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
    val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == title }
    menu.performItemAction(item, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

// The organizer's actions on the event screen, each reached from My Games → event row → menu: J20
// cancel / un-cancel / mute / mute-block the organizer, J24 share link, J26 co-organizers, J27 entry
// fee and payments, J30 export, J43 membership.
@RunWith(RobolectricTestRunner::class)
class EventDetailsMenuTest {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun lastCall() = FirebaseFunctions.getCalls().last().let { it.name to it.data as Map<*, *> }

    private fun EventDetailsFragment.confirm(tag: String) {
        (parentFragmentManager.findFragmentByTag(tag) as ConfirmDialog).confirmButton.performClick()
        idle()
    }

    /** Kai's connections bob and cy, the players the pickers list. */
    private fun seedConnections(me: String) = FirebaseFirestore.getInstance().run {
        for ((id, name) in listOf("bob" to "Bob", "cy" to "Cy")) {
            document("players/$id").set(mapOf("username" to id, "firstname" to name))
            document("$me/connections/$id").set(mapOf("lastConnectTime" to Timestamp.now()))
        }
    }

    /** Taps the picker's rows of [paths] in turn (a picked row moves to the picked section), then Add/Save. */
    private fun AppCompatActivity.pickAndConfirm(vararg paths: String) {
        idle()
        val screen = supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        val list = screen.listView
        val picker = screen.invitePresenter!!
        for (path in paths) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until picker.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
                .first { it is PlayerViewHolder && picker.itemAt(it.adapterPosition)?.usernameKey?.path == path && !picker.isSelected(path) }
                .itemView.performClick()
            idle()
        }
        shadowOf(this).clickMenuItem(R.id.action_create)
        idle()
    }

    @Test
    fun eventMenuCancelsUncancelsAndMutes() { // J20
        val (activity, details) = openEventDetails(started)
        assertEquals("Sunday beach", details.binding!!.titleText.text.toString())
        activity.tapEventMenu("Cancel Event")
        details.confirm("gd_cancelevent")
        assertEquals("cancelGame", lastCall().first)
        assertEquals("games/g1", lastCall().second["gamePath"])
        activity.tapEventMenu("Mute")
        assertEquals("muteUnmuteGame", lastCall().first)
        assertEquals(true, lastCall().second["mute"])

        val (canceledActivity, canceled) = openEventDetails(started) { mapOf("canceled" to true) }
        canceledActivity.tapEventMenu("Un-cancel Event")
        canceled.confirm("gd_uncancelevent")
        assertEquals("uncancelEvent" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })

        // A player who does not organize the event can mute or block its organizer.
        val (playerActivity, asPlayer) = openEventDetails(started) { me ->
            FirebaseFirestore.getInstance().document("$me/connections/bob").set(mapOf("muteInvites" to true))
            mapOf("admin" to "players/bob") }
        playerActivity.tapEventMenu("Mute/Block Organizer")
        val settings = asPlayer.parentFragmentManager.findFragmentByTag("gd_opmbd") as ConnectionSettingsFragment
        settings.blockSwitch.isChecked = true
        settings.saveButton.performClick()
        idle()
        assertEquals("connections-muteBlockPlayerUpdate", lastCall().first)
        assertEquals("bob" to true, lastCall().second.let { it["otherPlayerPid"] to it["blocked"] })
    }

    @Test
    fun shareLinkDialogStaysOnSaveAndTheLinkCanBeDisabled() { // J24
        val (activity, details) = openEventDetails(started)
        activity.tapEventMenu("Share Link")
        val dialog = details.parentFragmentManager.findFragmentByTag("gel_show") as GameEditFragment2
        assertFalse(dialog.editMode)
        dialog.binding!!.footerView.performClick() // Save: makes the link (Dynamic Links has no server here)
        idle()
        assertTrue(dialog.isAdded)

        val (linkActivity, withLink) = openEventDetails(started) { mapOf("dynamicLink" to "https://links.example/g1") }
        linkActivity.tapEventMenu("Disable Share Link")
        withLink.confirm("gd_disableshlink")
        assertEquals("gamecreateedit-removeDynamicLink" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })
    }

    @Test
    fun coOrganizersAndCoachesAreAddedFromThePicker() { // J26
        val (activity, _) = openEventDetails(started) { me -> seedConnections(me); mapOf("adminPrivList" to listOf("players/ann")) }
        activity.tapEventMenu("Add Co-Organizers")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddCoOrganizerActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(AddCoOrganizerActivity::class.java, intent).setup().get()
        idle()
        val screen = picker.supportFragmentManager.primaryNavigationFragment as AddCoOrganizersFragment
        assertEquals(listOf("players/ann"), screen.invitePresenter!!.invitedPaths)
        picker.pickAndConfirm("players/bob", "players/cy")
        assertEquals("eventmgmt-addCoOrganizers", lastCall().first)
        assertEquals("games/g1" to listOf("players/bob", "players/cy"), lastCall().second.let { it["gamePath"] to it["newCoOrganizers"] })

        activity.tapEventMenu("Add Coaches")
        val coaches = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(AddCoachActivity::class.java, coaches).setup().get().pickAndConfirm("players/cy", "players/bob")
        assertEquals("eventmgmt-addCoaches", lastCall().first)
        assertEquals("games/g1" to listOf("players/cy", "players/bob"), lastCall().second.let { it["gamePath"] to it["newCoaches"] })
    }

    @Test
    fun entryFeeIsSavedAndPaymentsOpenTheSkipPicker() { // J27
        val (activity, details) = openEventDetails(started) { me -> seedConnections(me); emptyMap() }
        activity.tapEventMenu("Edit Entry Fee")
        val fee = details.parentFragmentManager.findFragmentByTag("gd_edit_entry_fee") as FutureEntryFragment
        (fee.binding!!.actionButton as EditText).setText("15")
        (fee.binding!!.titleText as Button).performClick()
        idle()
        assertEquals("gamecreateedit-editEntryFee", lastCall().first)
        assertEquals("games/g1" to 15, lastCall().second.let { it["gamePath"] to it["newEntryFee"] })

        activity.tapEventMenu("Manage Payments")
        val payments = activity.supportFragmentManager.primaryNavigationFragment as PaymentTrackingFragment
        assertEquals("games/g1", payments.game.docPath)
        activity.tapEventMenu("Mark Players as Paid")
        val skip = shadowOf(activity).nextStartedActivity
        assertEquals(AddPlayersToSkipPaymentListActivity::class.java.name, skip.component!!.className)
        Robolectric.buildActivity(AddPlayersToSkipPaymentListActivity::class.java, skip).setup().get().pickAndConfirm("players/bob", "players/cy")
        assertEquals("payments-addPaySkippers", lastCall().first)
        assertEquals("games/g1" to listOf("players/bob", "players/cy"), lastCall().second.let { it["gamePath"] to it["newPlayerPathsToAdd"] })
    }

    @Test
    fun exportSendsTheEventToGenerateParticipantsData() { // J30
        val (activity, _) = openEventDetails(started) { mapOf("organization" to "organizations/o1") }
        activity.tapEventMenu("Export Participant Data")
        assertEquals("organizations-generateParticipantsData" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })
    }

    @Test
    fun membershipAsksForTheOrganizationsSubscription() { // J43
        val (activity, details) = openEventDetails(started) {
            mapOf("organization" to "organizations/o1", "subscriptionProductId" to "prod_1") }
        activity.tapEventMenu("Membership")
        assertTrue(details.parentFragmentManager.findFragmentByTag("gd_membershp_edit_dlog") is SubscriptionFragment)
        assertEquals("payments-getSubscription", lastCall().first)
        assertEquals("prod_1" to "organizations/o1", lastCall().second.let { it["productId"] to it["organizationPath"] })
    }
}
