/*
 * Sets up and drives the event screen and its options menu. openEventDetails seeds a signed-in
 * player and one game with caller-chosen fields, starts MainActivity and taps the game's row,
 * returning the EventDetailsFragment that opens. tapEventMenu builds the options menu the way the
 * action bar would and fires one item. The tests then check which function call each action makes,
 * through FirebaseFunctions.getCalls, and what Firestore holds, through dump. Screens started as
 * separate activities are built from the intent MainActivity started, and dialogs are found by
 * their fragment tags; every MainActivity controller is recorded in started and destroyed after
 * each test.
 */
package app.tournament

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import app.jalrivik.BeachDataCache
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Date

/**
 * Signs kai in, seeds games/g1 (organized and attended by kai, then [fields] of kai's path) in kai's
 * gamelist, starts MainActivity on My Games and taps the game's row: the event screen it opens.
 */
internal fun openEventDetails(started: MutableList<ActivityController<MainActivity>>,
                              fields: (String) -> Map<String, Any?> = { emptyMap() }): Pair<MainActivity, EventDetailsFragment> {
    AppLauncher.installProviders()
    // Each call clears the store before seeding, so a test that calls this helper several times
    // gets a fresh games/g1 with only that call's fields.
    val db = FirebaseFirestore.getInstance().apply { clearAll() }
    FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
    // The player's document path comes from the signed-in uid; the same value is handed to fields
    // and used as the default admin and attendee.
    val me = "players/" + FirebaseAuth.getInstance().currentUser!!.uid
    // gamelist holds only games/g1, so My Games shows it as row 0, the row tapped below.
    db.document(me).set(mapOf("username" to "kai", "gamelist" to listOf("games/g1")))
    val now = System.currentTimeMillis()
    // The start is 86,400,000 ms (24 h) ahead and the end 90,000,000 ms (25 h) ahead, so the event
    // is upcoming and lasts one hour. The map from fields comes last in the +, so its keys
    // override the defaults; for example, admin players/bob makes the signed-in player a plain
    // attendee.
    db.document("games/g1").set(mapOf("timestart" to Timestamp(Date(now + 86_400_000)), "timeend" to Timestamp(Date(now + 90_000_000)),
        "minPlayerCount" to 4L, "maxPlayerCount" to 8L, "gameType" to 0L, "genderType" to 0L, "gameLevel" to 0L, "public" to true,
        "title" to "Sunday beach", "admin" to me, "attendeePaths" to listOf(me)) + fields(me))
    BeachDataCache.reset()
    // The controller is recorded before get, so the caller's After hook destroys it even if a
    // later step throws.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
    shadowOf(Looper.getMainLooper()).idle()
    val rows = (activity.supportFragmentManager.primaryNavigationFragment as GameListFragment2).getGameTable()
    // An exact 1080×1920 measure and layout make the RecyclerView create row views; without them,
    // findViewHolderForAdapterPosition returns null.
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    rows.layout(0, 0, 1080, 1920)
    rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // Calls made while the screen opened are cleared, so lastCall and getCalls in the tests see
    // only calls from the action under test.
    FirebaseFunctions.clearCalls()
    return activity to activity.supportFragmentManager.primaryNavigationFragment as EventDetailsFragment
}

/** Taps the options menu item titled [title] as the action bar shows it. */
internal fun MainActivity.tapEventMenu(title: String) {
    // Filling a fresh MenuBuilder through onCreatePanelMenu and then onPreparePanel yields the
    // items and titles the action bar would show, including changes made in the prepare step.
    val menu = MenuBuilder(this)
    onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
    onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
    // single fails when no item, or more than one item, carries the title, so a menu lacking the
    // action fails the test here.
    val item = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == title }
    menu.performItemAction(item, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

// The organizer's actions on the event screen, each reached from My Games → event row → menu: J20
// cancel / un-cancel / mute / mute-block the organizer, J24 share link, J26 co-organizers and coaches
// and J27 entry fee and payments (each picker titled as its own), J30 export, J43 membership.
@RunWith(RobolectricTestRunner::class)
class EventDetailsMenuTest {
    /**
     * Every MainActivity controller, including those from several openEventDetails calls in one
     * test, is destroyed after the test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyStarted() = started.forEach { it.pause().stop().destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the name and data map of the most recent call; it throws when no call has been made
     * since the last clear.
     */
    private fun lastCall() = FirebaseFunctions.getCalls().last().let { it.name to it.data as Map<*, *> }

    /**
     * Confirm dialogs are shown through the event screen's parent fragment manager under the given
     * tag; the call under test is made only after the confirm tap and a looper drain.
     */
    private fun EventDetailsFragment.confirm(tag: String) {
        (parentFragmentManager.findFragmentByTag(tag) as ConfirmDialog).confirmButton.performClick()
        idle()
    }

    /** Kai's connections bob and cy, the players the pickers list. */
    private fun seedConnections(me: String) = FirebaseFirestore.getInstance().run {
        // A picker lists a player only when a player document exists and the signed-in player has
        // a connections entry for it, so both are written for players/bob and players/cy.
        for ((id, name) in listOf("bob" to "Bob", "cy" to "Cy")) {
            document("players/$id").set(mapOf("username" to id, "firstname" to name))
            document("$me/connections/$id").set(mapOf("lastConnectTime" to Timestamp.now()))
        }
    }

    /** Taps the picker's rows of [paths] in turn (a picked row moves to the picked section), then Add/Save. */
    private fun AppCompatActivity.pickAndConfirm(vararg paths: String) {
        idle()
        val screen = supportFragmentManager.primaryNavigationFragment as CreateGameFragment
        val picker = screen.invitePresenter!!
        val list = picker.recyclerView
        for (path in paths) {
            // A picked row moves to the picked section, so the same path can appear twice;
            // isSelected skips the picked copy, and first takes the unpicked row.
            val position = (0 until picker.itemCount).first { picker.itemAt(it)?.usernameKey?.path == path && !picker.isSelected(path) }
            // Scrolling before the view holder lookup makes the row bound, because a row outside
            // the laid-out area has no holder and the !! would throw.
            list.scrollToPosition(position)
            idle()
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            ViewTaps.assertOnScreen(row) // the list has room on the screen
            row.performClick()
            idle()
        }
        // Add or Save is the picker activity's action_create menu item, and its handler makes the
        // function call that the tests read with lastCall.
        shadowOf(this).clickMenuItem(R.id.action_create)
        idle()
    }

    @Test
    fun eventMenuCancelsUncancelsAndMutes() { // J20
        val (activity, details) = openEventDetails(started)
        assertEquals("Sunday beach", details.binding!!.titleText.text.toString())
        // Cancel opens a confirm dialog first; cancelGame is only called after confirm.
        activity.tapEventMenu("Cancel Event")
        details.confirm("gd_cancelevent")
        assertEquals("cancelGame", lastCall().first)
        assertEquals("games/g1", lastCall().second["gamePath"])
        // Mute has no dialog, so muteUnmuteGame with mute true is called on the tap itself.
        activity.tapEventMenu("Mute")
        assertEquals("muteUnmuteGame", lastCall().first)
        assertEquals(true, lastCall().second["mute"])

        // The game is seeded again with canceled true, so the menu offers Un-cancel Event in place
        // of Cancel Event.
        val (canceledActivity, canceled) = openEventDetails(started) { mapOf("canceled" to true) }
        canceledActivity.tapEventMenu("Un-cancel Event")
        canceled.confirm("gd_uncancelevent")
        assertEquals("uncancelEvent" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })

        // A player who does not organize the event can mute or block its organizer.
        val (playerActivity, asPlayer) = openEventDetails(started) { me ->
            FirebaseFirestore.getInstance().document("$me/connections/bob").set(mapOf("muteInvites" to true))
            // With another player as admin, the signed-in player only attends, and the menu offers
            // Mute/Block Organizer; the seeded connection has muteInvites true, which the settings
            // screen must show.
            mapOf("admin" to "players/bob") }
        playerActivity.tapEventMenu("Mute/Block Organizer")
        val settings = asPlayer.parentFragmentManager.findFragmentByTag("gd_opmbd") as ConnectionSettingsFragment
        assertTrue(settings.muteInvitesSwitch.isChecked) // the fetched connection is bound,
        assertTrue(settings.saveButton.isShown && !settings.loadingCoverView.isShown) // with Save in place of the cover
        settings.blockSwitch.isChecked = true
        settings.saveButton.performClick()
        idle()
        assertEquals("connections-muteBlockPlayerUpdate", lastCall().first)
        // otherPlayerPid carries only the id part of the organizer's path, bob rather than
        // players/bob.
        assertEquals("bob" to true, lastCall().second.let { it["otherPlayerPid"] to it["blocked"] })
    }

    /**
     * Builds the menu the same way as tapEventMenu but returns its titles, so a test can check
     * that an item is absent.
     */
    private fun MainActivity.menuTitles(): List<String> {
        val menu = MenuBuilder(this)
        onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /** The text the last share chooser [activity] started hands on. */
    private fun sharedText(activity: MainActivity): String? =
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    @Test
    fun shareLinkIsMadeStoredSharedAndOpensTheEventAndTheLinkCanBeDisabled() { // J24
        val (activity, details) = openEventDetails(started)
        activity.tapEventMenu("Share Link")
        val dialog = details.parentFragmentManager.findFragmentByTag("gel_show") as GameEditFragment2
        val b = dialog.binding!!
        assertEquals(listOf("Generate Share Link", "Anyone can share the link", "Generate Link", "Cancel"),
            listOf(b.secondaryView, b.primaryView, b.footerView, b.headerView).map { (it as TextView).text.toString() })
        assertFalse(dialog.errorLabel.isShown) // in the error cover, which shows only with an error
        b.primaryView.performClick() // anyone may share it
        b.footerView.performClick()
        idle()
        val stored = FirebaseFirestore.getInstance().dump()["games/g1"]!!
        val link = stored["dynamicLink"] as String
        // The link is passed as the assertion message, so a failure shows what was generated.
        assertTrue(link, link.startsWith("https://go.links.example/"))
        assertEquals(true, stored["allowAnyShareEventLink"])
        assertEquals(link, sharedText(activity))

        // The short link, opened as a browser hands it on, opens the event's link dialog.
        FirebaseFunctions.clearCalls()
        // A browser hands a link on as VIEW with the BROWSABLE category; the package manager
        // resolves it, and single requires exactly one activity to handle it.
        val open = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(open, 0).single().activityInfo
        open.setClassName(target.packageName, target.name)
        val opened = Robolectric.buildActivity(MainActivity::class.java, open).setup().also { started += it }.get()
        idle()
        // Opening the link calls openGameLink with the game's path, and no fragment is left under
        // the open_deep_link tag.
        assertEquals("games/g1", (FirebaseFunctions.getCalls().single { it.name == "openGameLink" }.data as Map<*, *>)["gamePath"])
        assertEquals(null, opened.supportFragmentManager.findFragmentByTag("open_deep_link"))

        // A player shares the link only when it allows anyone to.
        val (playerActivity, _) = openEventDetails(started) { mapOf("admin" to "players/bob", "dynamicLink" to link) }
        // A non-organizer whose game lacks allowAnyShareEventLink gets no Share Link item.
        assertFalse(playerActivity.menuTitles().contains("Share Link"))
        val (anyoneActivity, _) = openEventDetails(started) {
            mapOf("admin" to "players/bob", "dynamicLink" to link, "allowAnyShareEventLink" to true) }
        anyoneActivity.tapEventMenu("Share Link")
        assertEquals(link, sharedText(anyoneActivity))

        // A game that already has a dynamicLink offers Disable Share Link, which needs
        // confirmation before removeDynamicLink is called.
        val (linkActivity, withLink) = openEventDetails(started) { mapOf("dynamicLink" to "https://links.example/g1") }
        linkActivity.tapEventMenu("Disable Share Link")
        withLink.confirm("gd_disableshlink")
        assertEquals("gamecreateedit-removeDynamicLink" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun coOrganizersAndCoachesAreAddedFromThePicker() { // J26
        val (activity, details) = openEventDetails(started) { me -> seedConnections(me)
            FirebaseFirestore.getInstance().document("players/ann").set(mapOf("username" to "ann", "firstname" to "Ann"))
            // players/ann is both a co-organizer and a coach of the event.
            mapOf("adminPrivList" to listOf("players/ann"), "lessonCoaches" to listOf("players/ann")) }
        idle()
        val people = details.binding!!.coachesView.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }
        // Only AttendeePlayerView children are counted: the organizer plus the player listed as
        // co-organizer and coach, shown once.
        assertEquals(2, people.filterIsInstance<AttendeePlayerView>().size) // kai, and Ann once though she also coaches
        activity.tapEventMenu("Add Co-Organizers")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddCoOrganizerActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(AddCoOrganizerActivity::class.java, intent).setup().get()
        idle()
        val screen = picker.supportFragmentManager.primaryNavigationFragment as AddCoOrganizersFragment
        assertEquals("Add Co-Organizer/s", picker.supportActionBar!!.title)
        // Existing co-organizers start in the picker's invited list, so only the new picks are
        // sent.
        assertEquals(listOf("players/ann"), screen.invitePresenter!!.invitedPaths)
        assertEquals(View.VISIBLE, screen.invitePresenter!!.recyclerView.visibility)
        picker.pickAndConfirm("players/bob", "players/cy")
        assertEquals("eventmgmt-addCoOrganizers", lastCall().first)
        assertEquals("games/g1" to listOf("players/bob", "players/cy"), lastCall().second.let { it["gamePath"] to it["newCoOrganizers"] })
        assertTrue(picker.isFinishing) // done: the picker closes

        activity.tapEventMenu("Add Coaches")
        val coaches = shadowOf(activity).nextStartedActivity
        val coachPicker = Robolectric.buildActivity(AddCoachActivity::class.java, coaches).setup().get()
        coachPicker.pickAndConfirm("players/cy", "players/bob")
        assertEquals("Add Coach/es", coachPicker.supportActionBar!!.title)
        assertEquals("eventmgmt-addCoaches", lastCall().first)
        // Picked as cy then bob, and sent in that order: the list follows tap order, not row
        // order.
        assertEquals("games/g1" to listOf("players/cy", "players/bob"), lastCall().second.let { it["gamePath"] to it["newCoaches"] })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun entryFeeIsSavedAndPaymentsOpenTheSkipPicker() { // J27
        val (activity, details) = openEventDetails(started) { me -> seedConnections(me); emptyMap() }
        activity.tapEventMenu("Edit Entry Fee")
        // The fee screen's binding fields are reused, with actionButton as the amount field and
        // titleText as the save button, hence the casts.
        val fee = details.parentFragmentManager.findFragmentByTag("gd_edit_entry_fee") as FutureEntryFragment
        (fee.binding!!.actionButton as EditText).setText("15")
        (fee.binding!!.titleText as Button).performClick()
        idle()
        assertEquals("gamecreateedit-editEntryFee", lastCall().first)
        // The amount typed as the text 15 is sent as the number 15.
        assertEquals("games/g1" to 15, lastCall().second.let { it["gamePath"] to it["newEntryFee"] })

        activity.tapEventMenu("Manage Payments")
        val payments = activity.supportFragmentManager.primaryNavigationFragment as PaymentTrackingFragment
        assertEquals("games/g1", payments.game.docPath)
        activity.tapEventMenu("Mark Players as Paid")
        val skip = shadowOf(activity).nextStartedActivity
        assertEquals(AddPlayersToSkipPaymentListActivity::class.java.name, skip.component!!.className)
        val skipper = Robolectric.buildActivity(AddPlayersToSkipPaymentListActivity::class.java, skip).setup().get()
        skipper.pickAndConfirm("players/bob", "players/cy")
        assertEquals("Mark As Paid", skipper.supportActionBar!!.title)
        assertEquals("payments-addPaySkippers", lastCall().first)
        assertEquals("games/g1" to listOf("players/bob", "players/cy"), lastCall().second.let { it["gamePath"] to it["newPlayerPathsToAdd"] })
        assertTrue(skipper.isFinishing)
        // The picker also returns the added paths to its caller as a string array under
        // BV_PPATHS_ADDED.
        assertEquals(listOf("players/bob", "players/cy"), shadowOf(skipper).resultIntent.getStringArrayExtra("BV_PPATHS_ADDED")!!.toList())
    }

    // The future fee's date and time are picked in the event's zone (Honolulu) whatever the device's:
    // each pick keeps the other's part. A picker open when the screen turns closes instead of crashing.
    @Test
    fun futureFeeDateAndTimeArePickedInTheEventsZone() { // J27
        // The device zone is saved so the finally block can restore it and the change does not
        // leak into later tests in the same JVM.
        val device = java.util.TimeZone.getDefault()
        try {
            // With the device in Tokyo and the event in Honolulu, any use of the device zone would
            // shift the picked day or hour.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"))
            val (activity, details) = openEventDetails(started) { mapOf("tzId" to "Pacific/Honolulu") }
            activity.tapEventMenu("Edit Entry Fee")
            val fee = details.parentFragmentManager.findFragmentByTag("gd_edit_entry_fee") as FutureEntryFragment
            // The time text before the date pick; the date pick must leave it unchanged.
            val timeOfDay = fee.getFutureTimePickerButton().text.toString()
            // Next year's date keeps the picked moment in the future.
            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1
            fee.getFutureDatePickerButton().performClick()
            idle()
            ((fee.parentFragmentManager.findFragmentByTag("eef_futureDatePicker") as PickerDialogFragment).dialog as android.app.DatePickerDialog).apply {
                updateDate(year, java.util.Calendar.JUNE, 15)
                getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
            assertEquals(timeOfDay, fee.getFutureTimePickerButton().text.toString())
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Pacific/Kiritimati")) // a day ahead of Honolulu
            // The device zone changes between the two picks, so this checks that the time pick
            // also works in the event's zone and keeps the date already picked.
            fee.getFutureTimePickerButton().performClick()
            idle()
            ((fee.parentFragmentManager.findFragmentByTag("eef_futureTimePicker") as PickerDialogFragment).dialog as android.app.TimePickerDialog).apply {
                updateTime(12, 0)
                getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
            (fee.binding!!.actionButton as EditText).setText("15")
            fee.getFutureEntryFeeSwitch().isChecked = true
            fee.getFutureEntryFeeField().setText("20")
            (fee.binding!!.titleText as Button).performClick()
            idle()
            // Read back in Honolulu, the sent millis must give exactly the picked date at 12:00.
            val picked = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Pacific/Honolulu"))
                .apply { timeInMillis = lastCall().second["futureEntryFeeTimeMillis"] as Long }
            assertEquals(listOf(year, java.util.Calendar.JUNE, 15, 12, 0), listOf(java.util.Calendar.YEAR, java.util.Calendar.MONTH,
                java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE).map(picked::get))

            activity.tapEventMenu("Edit Entry Fee")
            (details.parentFragmentManager.findFragmentByTag("gd_edit_entry_fee") as FutureEntryFragment).getFutureDatePickerButton().performClick()
            idle()
            // recreate rebuilds the activity while the date picker dialog is open; the test then
            // needs no fragment left under the picker's tag.
            started.last().recreate()
            idle()
            assertEquals(null, started.last().get().supportFragmentManager.findFragmentByTag("eef_futureDatePicker"))
        } finally {
            java.util.TimeZone.setDefault(device)
        }
    }

    @Test
    fun paymentsCountEachPlayerOnceAfterTheRosterWasOpened() { // J27
        val (activity, details) = openEventDetails(started) { me ->
            FirebaseFirestore.getInstance().apply {
                document("players/bob").set(mapOf("username" to "bob"))
                // Each attendee record's id is the path's part after players/, for example bob for
                // players/bob.
                for (p in listOf(me, "players/bob")) document("games/g1/attendees/" + p.substringAfter('/')).set(mapOf("player" to p))
            }
            // Two attendees, and only the signed-in player is listed in paid.
            mapOf("attendeePaths" to listOf(me, "players/bob"), "paid" to listOf(me)) }
        // The roster is opened and closed first, so the payments count is checked after the
        // attendee records have already been read once.
        details.binding!!.countText.performClick() // the roster reads the attendee records
        idle()
        activity.onBackPressed()
        idle()
        activity.tapEventMenu("Manage Payments")
        val payments = activity.supportFragmentManager.primaryNavigationFragment as PaymentTrackingFragment
        // With two attendees and one in paid, each is counted once: one paid and one
        // no-pay-needed.
        assertEquals("1 paid. 1 no-pay-needed *", payments.countLabel.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun storedEventPhotoIsShownAndAMissingEventShowsOnlyItsMessage() { // J20
        // A 4×4 PNG, so the shown bitmap's width of 4 identifies it as the stored photo.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val (activity, details) = openEventDetails(started) {
            // The photo is uploaded to the game's storage path, and the game gets a
            // photoChangeTime.
            com.google.firebase.storage.FirebaseStorage.getInstance().getReference("events/g1/photo.jpg").putBytes(png)
            mapOf("photoChangeTime" to Timestamp.now()) }
        idle()
        val photo = details.binding!!.profileImage
        ViewTaps.assertOnScreen(photo)
        assertEquals(4, (photo.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width)
        photo.performClick() // the photo viewer, then Back
        idle()
        activity.onBackPressed()
        idle()
        // After Back from the photo viewer, the event screen and its photo must be on screen
        // again.
        ViewTaps.assertOnScreen(details.binding!!.profileImage)

        // The game is deleted while its screen is open.
        FirebaseFirestore.getInstance().document("games/g1").delete()
        idle()
        val b = details.binding!!
        // Of these six views, only the message may still be shown.
        assertEquals(listOf(b.messageText), listOf(b.titleText, b.timeText, b.countText, b.invitedText, b.profileImage, b.messageText).filter { it.isShown })
        val menu = MenuBuilder(activity).also { activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, it) }
        // A missing event's options menu has no items.
        assertEquals(0, menu.size())
    }

    @Test
    fun exportSendsTheEventToGenerateParticipantsData() { // J30
        // Export Participant Data is tapped on a game that belongs to an organization.
        val (activity, _) = openEventDetails(started) { mapOf("organization" to "organizations/o1") }
        activity.tapEventMenu("Export Participant Data")
        assertEquals("organizations-generateParticipantsData" to "games/g1", lastCall().let { it.first to it.second["gamePath"] })
    }

    @Test
    fun membershipShowsThePlanAndSubscribes() { // J43
        val (activity, details) = openEventDetails(started) {
            mapOf("organization" to "organizations/o1", "subscriptionProductId" to "prod_1") }
        // answerNext sets the reply for the next payments-getSubscription call; monthlyFee 1999 is
        // shown as $19.99 in the label.
        FirebaseFunctions.answerNext("payments-getSubscription", mapOf("productPriceId" to "price_1", "subType" to "access", "monthlyFee" to 1999))
        activity.tapEventMenu("Membership")
        val plan = details.parentFragmentManager.findFragmentByTag("gd_membershp_edit_dlog") as SubscriptionFragment
        assertEquals("payments-getSubscription", lastCall().first)
        assertEquals("prod_1" to "organizations/o1", lastCall().second.let { it["productId"] to it["organizationPath"] })
        assertEquals("Get unlimited access for a $19.99 monthly fee.", SubscriptionFragment.getInfoLabel(plan).text.toString())
        // Neither Cancel nor Manage is shown, and the confirm button reads Subscribe.
        assertFalse(plan.binding!!.cancelButton.isShown)
        assertFalse(plan.binding!!.manageButton.isShown) // Back
        assertEquals("Subscribe", plan.confirmButton.text.toString())
        plan.confirmButton.performClick()
        idle()
        assertEquals("payments-createSubscription", lastCall().first)
        // playerPath is removed before comparing because it holds the signed-in player's uid-based
        // path, which differs from run to run.
        assertEquals(mapOf("productPriceId" to "price_1", "organizationPath" to "organizations/o1", "subType" to "access"),
            lastCall().second - "playerPath")
    }
}
