package com.kg.torvevik.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.dispatch.SignInHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Notification preferences (J06): the screen fills its switches from xtns/{uid}, and Save writes the
// edited choices back to xtns/{uid}, then closes.
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadsAndSavesThePreferencesDocument() {
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        SignInHelpers.userDocPath = "players/$uid"
        val db = FirebaseFirestore.getInstance()
        db.collection("xtns").document(uid).set(mapOf("muteGameChatsDefault" to true, "remindersOne" to 60L, "dmLevel" to 2L,
            "allowInvitesAll" to false, "monday" to true, "mondayBeforeTimeMinutes" to 1080L))
        idle()
        val activity = Robolectric.buildActivity(NotificationsConfigActivity::class.java).setup().get()
        idle()

        assertTrue(activity.getMuteGameChatsSwitch().isChecked)
        assertTrue(activity.binding.remindersOneSwitch.isChecked)
        assertTrue(activity.getDmsAllowSwitch().isChecked && activity.getDmsOnlyPlayedWithSwitch().isChecked)
        assertEquals(View.VISIBLE, activity.binding.invitesFromConfigView.visibility)
        assertTrue(activity.getMondayTimeButton().isEnabled)

        activity.getDmsAllowSwitch().isChecked = false
        activity.getMuteLessonChatsSwitch().isChecked = true
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        menu.performItemAction(activity.saveMenuItem!!, 0)
        idle()

        val saved = db.document("xtns/$uid").get().result
        assertEquals(0L, (saved.get("dmLevel") as Number).toLong())
        assertEquals(true, saved.get("muteLessonChatsDefault"))
        assertEquals(true, saved.get("muteGameChatsDefault"))
        assertEquals(60L, (saved.get("remindersOne") as Number).toLong())
        assertEquals(-1L, (saved.get("remindersTwo") as Number).toLong())
        assertEquals(false, saved.get("allowInvitesAll"))
        assertEquals(true, saved.get("monday"))
        assertEquals(1080L, (saved.get("mondayBeforeTimeMinutes") as Number).toLong())
        assertTrue(activity.isFinishing)
    }
}
