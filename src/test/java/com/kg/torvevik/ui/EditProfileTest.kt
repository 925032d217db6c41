package com.kg.torvevik.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.model2.PlayerProfile
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import com.yalantis.ucrop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// Edit profile photo, name and gender (J04): a cropped photo is squared to 500x500 and uploaded to
// the player's profile.jpg, the gender (and photo time) go on the player document, the new name to savePlayerNames.
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun croppedPhotoGenderAndNameAreSaved() {
        val db = FirebaseFirestore.getInstance()
        db.collection("players").document("kai").set(mapOf("name" to "Kai", "username" to "kai_b"))
        idle()
        val profile = PlayerProfile().apply { path = "players/kai"; name = "Kai"; username = "kai_b" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileEditActivity::class.java).putExtra("BV_PLAYER", profile)
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        FirebaseFunctions.clearCalls()

        // uCrop hands back an 800x600 crop
        val crop = File(activity.cacheDir, "crop.jpg")
        crop.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop)))

        activity.nameField.setText("Kai Berg")
        activity.genderGroup.check(activity.binding.maleButton.id)
        activity.saveButton.performClick()
        idle()

        val bytes = FirebaseStorage.getInstance().getReference("players/kai/profile.jpg").getBytes(Long.MAX_VALUE).result
        val photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(500 to 500, photo.width to photo.height)
        val doc = db.document("players/kai").get().result
        assertEquals(true, doc.get("isM"))
        assertNotNull(doc.get("photoChangeTime"))
        val call = FirebaseFunctions.getCalls().single()
        assertEquals("savePlayerNames", call.name)
        assertEquals(mapOf("playerPath" to "players/kai", "name" to "Kai Berg", "username" to "kai_b", "userNameChange" to false), call.data)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
