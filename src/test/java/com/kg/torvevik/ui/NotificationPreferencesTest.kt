package com.kg.torvevik.ui

import android.Manifest
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import app.tournament.PickerDialogFragment
import app.tournament.ProfileFragment
import app.tournament.TimeRangeDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MenuTaps
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Notification preferences (J06), opened from the Profile tab's menu: the screen fills its switches
// and gender chips from xtns/{uid}; its location-permission and bot-chat help icons show and answer
// a tap; "Any day" hides the day rows; the switches and chips tapped by their words and a day's time
// window picked in its dialog are written back, a stored list with its switch off kept off, to xtns/{uid} by Save, which then closes the screen.
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadsAndSavesThePreferencesDocument() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.document("players/$uid").set(mapOf("name" to "Kai", "username" to "kai_b"))
        db.collection("xtns").document(uid).set(mapOf("muteGameChatsDefault" to true, "remindersOne" to 60L, "dmLevel" to 2L,
            "allowInvitesAll" to false, "allowInvitesListOn" to false, "allowInvitesList" to "players/$uid/playerlists/l1", "publicGameNotis" to true, "monday" to true, "mondayBeforeTimeMinutes" to 1080L, "mens" to true))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        MenuTaps.tap((main.supportFragmentManager.primaryNavigationFragment as ProfileFragment).menu!!, "Notification Settings")
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(NotificationsConfigActivity::class.java, intent).setup().get()
        idle()

        assertTrue(activity.getMuteGameChatsSwitch().isChecked)
        assertTrue(activity.binding.remindersOneSwitch.isChecked)
        assertTrue(activity.getDmsAllowSwitch().isChecked && activity.getDmsOnlyPlayedWithSwitch().isChecked)
        assertEquals(View.VISIBLE, activity.binding.invitesFromConfigView.visibility)
        assertTrue(activity.getMondayTimeButton().isEnabled)
        assertTrue(activity.binding.skillChip.isChecked) // mens
        assertFalse(activity.binding.tagChip.isChecked) // womens

        val root = activity.window.decorView
        ViewTaps.tapImage(root, "Location Permission") // shown while location is not allowed; a tap asks for it
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION) // approximate only: precise is set in the app's settings
        ViewTaps.tapImage(root, "Location Permission")
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        ViewTaps.tapImage(root, "Bot Chat Help")
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("minvbnotinfo") != null)
        ViewTaps.tap(root, "Allow direct messages")
        ViewTaps.tap(root, "Mute lesson chats by default")
        ViewTaps.tap(root, "Women's")
        activity.getMondayTimeButton().performClick() // Monday's time window: after 17:00
        idle()
        val window = activity.supportFragmentManager.findFragmentByTag("game_time_picker") as TimeRangeDialogFragment
        window.binding!!.secondView.performClick()
        idle()
        val picker = (activity.supportFragmentManager.findFragmentByTag("nc_afterTimePicker") as PickerDialogFragment).dialog as TimePickerDialog
        picker.updateTime(17, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        window.dismiss()
        idle()
        assertTrue(activity.getMondaySwitch().isShown)
        ViewTaps.tap(root, "Any day") // any day: the day rows hide
        assertFalse(activity.getMondaySwitch().isShown || activity.getMondayTimeButton().isShown)
        (activity.saveMenuItem as MenuItemImpl).invoke() // the action bar's Save
        idle()

        val saved = db.document("xtns/$uid").get().result
        assertEquals(0L, (saved.get("dmLevel") as Number).toLong())
        assertEquals(true, saved.get("muteLessonChatsDefault"))
        assertEquals(true, saved.get("muteGameChatsDefault"))
        assertEquals(60L, (saved.get("remindersOne") as Number).toLong())
        assertEquals(-1L, (saved.get("remindersTwo") as Number).toLong())
        assertEquals(false, saved.get("allowInvitesAll"))
        assertEquals(false, saved.get("allowInvitesListOn")) // a kept list with its switch off stays off
        assertEquals(true, saved.get("monday"))
        assertEquals(true, saved.get("allDays"))
        assertEquals(1080L, (saved.get("mondayBeforeTimeMinutes") as Number).toLong())
        assertEquals(1020L, (saved.get("mondayAfterTimeMinutes") as Number).toLong())
        assertEquals(true, saved.get("mens"))
        assertEquals(true, saved.get("womens"))
        assertEquals(false, saved.get("coed"))
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
