package com.kg.torvevik.ui

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.model2.PlayerProfile
import app.tournament.ConfirmDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.functions.FirebaseFunctions
import com.kg.torvevik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// User settings (J03): the edited name and username go to savePlayerNames; deleting the account
// calls player-deleteAccount only once the username is typed into the confirm dialog.
@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): UserSettingsActivity {
        val profile = PlayerProfile().apply { path = "players/kai"; name = "Kai"; username = "kai_b"; defaultCoedIsMens = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), UserSettingsActivity::class.java).putExtra("BV_PLAYER", profile)
        val activity = Robolectric.buildActivity(UserSettingsActivity::class.java, intent).setup().get()
        FirebaseFunctions.clearCalls()
        return activity
    }

    @Test
    fun savesNamesAndDeletesOnlyWithTheTypedUsername() {
        val activity = open()

        activity.getNameInput().setText("Kai Berg ")
        activity.getUsernameInput().setText("kaiberg")
        activity.binding.nextNavigation.performClick()
        idle()
        val save = FirebaseFunctions.getCalls().single()
        assertEquals("savePlayerNames", save.name)
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Kai Berg", "username" to "kaiberg", "userNameChange" to true), save.data)

        FirebaseFunctions.clearCalls()
        activity.binding.deleteAccountButton.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dlte_acct_confirm") as ConfirmDialog
        dialog.confirmButton.performClick() // reveals the username entry
        val entry = dialog.requireView().findViewById<TextInputEditText>(R.id.entry_input)
        val ok = dialog.requireView().findViewById<android.widget.Button>(R.id.entry_confirm)
        entry.setText("kai")
        ok.performClick()
        idle()
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        entry.setText("kai_b")
        ok.performClick()
        idle()
        val delete = FirebaseFunctions.getCalls().single()
        assertEquals("player-deleteAccount", delete.name)
        assertEquals(mapOf("playerPath" to "players/kai"), delete.data)
    }

    @Test
    fun emptyFieldsShowErrorsAndUneditedOrChangedSideDecideTheRequest() {
        val activity = open()
        activity.getNameInput().setText(" ")
        activity.getUsernameInput().setText("")
        activity.binding.nextNavigation.performClick()
        assertEquals("Must not be empty", activity.getNameInput().error?.toString())
        assertEquals("Must not be empty", activity.getUsernameInput().error?.toString())
        activity.getNameInput().setText("Kai")
        activity.getUsernameInput().setText("kai_b")
        activity.binding.nextNavigation.performClick() // nothing edited: no request
        assertTrue(FirebaseFunctions.getCalls().isEmpty())
        activity.binding.coedGroup.check(activity.binding.coedGroup.getChildAt(1).id)
        activity.binding.nextNavigation.performClick()
        idle()
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Kai", "username" to "kai_b", "userNameChange" to false,
            "defaultCoedIsMens" to false), FirebaseFunctions.getCalls().single().data)
    }
}
