/*
 * Edits the user's name, gender and profile photo on top of UserSettingsActivity's screen.
 * onCreate hides the username, bio and coed fields, fills the form from profile and registers an
 * image picker. A cropped photo comes back through onActivityResult, is cut to a centered square,
 * scaled to 500×500 and kept as JPEG bytes in imageBytes. saveProfile uploads those bytes when
 * present and otherwise calls saveProfileData directly. pendingCloudUpdate and
 * pendingProfileUpdate report the form's name and gender values.
 */
package com.kg.torvevik.ui

import Db.ImagePickerContract
import Ma.ImageResultCallback
import app.listeners2.ViewFocusHandler
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.firebase.storage.UploadTask
import com.yalantis.ucrop.UCrop
import g.PickMediaLauncher
import java.io.ByteArrayOutputStream
import java.io.File
import app.jalrivik.DefaultConfig
import td.StringUtils
import app.tournament.ActionClickListener
import app.tournament.ImageSaveListener

class ProfileEditActivity : UserSettingsActivity() {

    /**
     * The name loaded in onCreate; pendingCloudUpdate compares the trimmed field against it, with
     * null treated as "".
     */
    var originalName: String? = null
    /**
     * Null until a cropped photo is processed; saveProfile uploads only when it is set.
     */
    var imageBytes: ByteArray? = null

    lateinit var pickImageLauncher: PickMediaLauncher

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // The crop's temporary file is deleted in each branch once it is handled or found
            // missing.
            if (requestCode == UCrop.REQUEST_CROP) {
                val finalUri = if (data != null) UCrop.getOutput(data) else null

                // The clear button is enabled whenever a crop result returns, even one without
                // output.
                clearImageButton.isEnabled = true

                if (finalUri == null) {
                    deleteTempFile(finalUri)
                } else {

                    val imageStream = contentResolver?.openInputStream(finalUri)



                    if ( imageStream == null) {
                        deleteTempFile(finalUri)
                    } else {
                        val Bitmap = BitmapFactory.decodeStream(imageStream)

                        // Crop the longer side so the image becomes a centered square.
                        val squareBitmap =
                            if ( Bitmap.width > Bitmap.height )
                                android.graphics.Bitmap.createBitmap(
                                    Bitmap,
                                    ( Bitmap.width -  Bitmap.height)/2,
                                    0,
                                     Bitmap.height,
                                     Bitmap.height )
                            else if ( Bitmap.width <  Bitmap.height )
                                android.graphics.Bitmap.createBitmap(
                                     Bitmap,
                                    0,
                                    ( Bitmap.height -  Bitmap.width )/2,
                                     Bitmap.width,
                                     Bitmap.width )
                            else
                                 Bitmap

                        val scaledBitmap = android.graphics.Bitmap.createScaledBitmap(
                            squareBitmap, 500, 500, true
                        )

                        // The stream is closed and the temp file deleted only after decoding,
                        // since decoding reads from that file.
                        imageStream.close()
                        deleteTempFile(finalUri)


                        val outputStream = ByteArrayOutputStream()
                        // JPEG at quality 90; these bytes are what saveProfile uploads.
                        scaledBitmap.compress(
                            android.graphics.Bitmap.CompressFormat.JPEG,
                            90,
                            outputStream
                        )


                        imageBytes  = outputStream.toByteArray()
                        // The preview is decoded from the compressed bytes, so it shows the image
                        // that will be uploaded.
                        binding.profileImage.setImageBitmap(
                            BitmapFactory.decodeByteArray(
                                imageBytes!!, 0,
                                 imageBytes!!.size
                            )
                        )
                    }
                }
            }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Edit Profile")
        binding.progressSpinner.visibility = View.VISIBLE
        binding.nextNavigation.visibility = View.GONE
        binding.saveProfileButton.visibility = View.VISIBLE
        // Photo and gender are edited here; username, bio and coed side only in the settings.
        for (v in listOf(binding.profileImage, clearImageButton, genderGroup)) v.visibility = View.VISIBLE
        for (v in listOf(binding.usernameField, binding.bioField, binding.coedGroup)) v.visibility = View.GONE
        originalName = profile.name
        val name = profile.name ?: ""
        nameField.setText(name)
        // An empty or null name shows the required-name label right away.
        if (name.isEmpty()) {
            nameRequiredLabel.visibility = View.VISIBLE
        }
        if (profile.gender != null) {
            // A non-null gender checks male only when isMale() is true; any other result checks
            // female.
            genderGroup.check(
                if (   profile.isMale() == true ) binding.maleButton.id
                else                     binding.femaleButton.id
            )
        }

        profile.bindToImageView(binding.profileImage, false)

        binding.optionalInfoLabel.visibility = View.GONE
        clearImageButton.setOnClickListener( ActionClickListener(this, 2) )

        nameField.setOnFocusChangeListener( ViewFocusHandler(this, 11) )

        // Registered in onCreate, since activity-result launchers must be registered before the
        // activity is started.
        pickImageLauncher =  registerForActivityResult(
            ImagePickerContract(10), ImageResultCallback(this, 9))

    }

    override fun saveProfile(profileUpdate: Boolean) {
        if (imageBytes != null) {
            // Saving state is set before the upload, which stores the bytes at the reference built
            // from profile.path.
            setSaving(true)
            val profileRef  = DefaultConfig.DEFAULT.getProfileRef( profile.path )
            val storageTaskSnapshot  = UploadTask(profileRef, imageBytes as ByteArray)

            if ( storageTaskSnapshot.j(2) ) {
                storageTaskSnapshot.n()
            }
            storageTaskSnapshot.d.b(
                null,
                null,
                ImageSaveListener(this, profileUpdate))
        }
        else {
            // With no new photo, the profile data is saved directly with no image argument.
            saveProfileData(null, profileUpdate)
        }
    }

    override fun pendingCloudUpdate(): String? {
            // Example: with originalName null and the field holding only spaces, the trimmed ""
            // equals "" and null is returned, meaning no name change.
            val name = nameField.text?.toString()?.let { StringUtils.trim(it).toString() } ?: ""
            return if ( name != (originalName ?: "")) name
            else      null
        }

    override fun pendingProfileUpdate(): Boolean? {
            // No checked button gives null; otherwise true means male and false means female.
            val isMale = if (genderGroup.checkedButtonId == View.NO_ID)   null
                else genderGroup.checkedButtonId == binding.maleButton.id
            return isMale

        }

    companion object {

        @JvmStatic
        fun deleteTempFile(imageFile: Uri?)  {
            // Treats the Uri's path as a local file path; a null Uri or path does nothing, and the
            // result of delete is ignored.
            imageFile?.path?.let { File(it).delete() }
        }
    }

}
