package com.kg.torvevik.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import app.tournament.ProfileFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.kg.torvevik.AppLauncher
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R
import com.kg.torvevik.ViewTaps
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Edit profile photo, name and gender (J04), from the Profile tab's edit button: a save without a
// photo writes the gender and no photo time, and the editor opens again with that gender and no
// spinner; a cancelled pick gives the photo button back; a picked image goes to the styled crop
// screen, and the 800x600 crop is squared to 500x500 and uploaded to the player's profile.jpg, the
// gender (and photo time) go on the player document, the new name to savePlayerNames, and the profile
// shows that photo; an emptied name shows its label.
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun croppedPhotoGenderAndNameAreSaved() {
        AppLauncher.installProviders()
        FirebaseAuth.getInstance().signInWithEmail("kai@example.com")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val db = FirebaseFirestore.getInstance()
        db.document("players/$uid").set(mapOf("name" to "Kai", "username" to "kai_b"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.bottomNavigationView.selectedItemId = R.id.menu_myprof
        idle()
        val profile = main.supportFragmentManager.primaryNavigationFragment as ProfileFragment
        profile.binding.playerLists.performClick() // the edit-profile button
        var intent = shadowOf(main).nextStartedActivityForResult.intent
        val first = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        ViewTaps.tap(first.window.decorView, "Female")
        ViewTaps.tap(first.window.decorView, "Save")
        idle()
        assertEquals(false, db.document("players/$uid").get().result.get("isM"))
        assertNull(db.document("players/$uid").get().result.get("photoChangeTime"))
        // The profile reloads; the editor opens again with the saved gender.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(first).resultIntent)
        idle()
        profile.binding.playerLists.performClick()
        intent = shadowOf(main).nextStartedActivityForResult.intent
        val delivered = android.os.Parcel.obtain().run { intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this) } // the extra crosses to the editor in a parcel
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java, delivered).setup().get()
        val root = activity.window.decorView
        assertEquals(activity.binding.femaleButton.id, activity.genderGroup.checkedButtonId)
        assertFalse(activity.binding.progressSpinner.isShown)
        // Username, bio and coed side are the settings' (nothing here sends them).
        assertFalse(activity.getUsernameInput().isShown || activity.binding.bioField.isShown || activity.binding.coedGroup.isShown)
        FirebaseFunctions.clearCalls()

        // A cancelled pick enables the photo button again.
        ViewTaps.tap(root, "Change Photo")
        assertFalse(activity.clearImageButton.isEnabled)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertTrue(activity.clearImageButton.isEnabled)

        // A picked image opens the crop screen with the app's crop options.
        activity.clearImageButton.performClick()
        val picked = Uri.fromFile(File(activity.cacheDir, "picked.jpg"))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val cropScreen = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("Crop Image", cropScreen.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR))

        // uCrop hands back an 800x600 crop
        val crop = File(activity.cacheDir, "crop.jpg")
        crop.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(cropScreen, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop)))

        activity.nameField.requestFocus()
        ViewTaps.type(root, "Name", "")
        activity.nameField.clearFocus() // leaving the emptied name shows its label
        ViewTaps.find(root, "Name is required")
        ViewTaps.type(root, "Name", "Kai Berg")
        ViewTaps.tap(root, "Male")
        ViewTaps.tap(root, "Save")
        idle()

        val bytes = FirebaseStorage.getInstance().getReference("players/$uid/profile.jpg").getBytes(Long.MAX_VALUE).result
        val photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(500 to 500, photo.width to photo.height)
        val doc = db.document("players/$uid").get().result
        assertEquals(true, doc.get("isM"))
        assertNotNull(doc.get("photoChangeTime"))
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("savePlayerNames", call.name)
        assertEquals(mapOf("playerPath" to "players/$uid", "name" to "Kai Berg", "username" to "kai_b", "userNameChange" to false), call.data)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The profile shows the saved photo.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        idle()
        val shown = (profile.getAvatarView().drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(500 to 500, shown.width to shown.height)
        // A second, red photo: the profile shows it, not the first (black) one.
        profile.binding.playerLists.performClick()
        intent = shadowOf(main).nextStartedActivityForResult.intent
        val again = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        again.clearImageButton.performClick()
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        crop.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop)))
        ViewTaps.tap(again.window.decorView, "Save")
        idle()
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(again).resultIntent)
        idle()
        val red = (profile.getAvatarView().drawable as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(250, 250)
        assertTrue(Color.red(red) > 200 && Color.green(red) < 60)
        controller.pause().stop().destroy()
    }
}
