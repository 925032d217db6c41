package com.kg.torvevik.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.activity.HostActivity
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.PlayerProfile
import app.tournament.ConfirmDialog
import app.tournament.ResultListenerLambda
import app.tournament.SettingsClickListener
import com.firebase.ui.auth.AuthUI
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.firestore.FieldValue
import com.google.firebase.functions.FirebaseFunctions
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R

/**
 * User settings (extra BV_PLAYER): name, username, bio and the default coed side, saved through
 * the "savePlayerNames" callable; log out; delete the account. On first run (BV_HIDE_BACK) there is
 * no way back and saving goes on to the main screen. ProfileEditActivity reuses the screen for the
 * photo, name and gender; its result carries USER_SET_ERROR_MSG when an upload failed.
 */
open class UserSettingsActivity : HostActivity() {
    class Views(activity: Activity) {
        val progressSpinner: ProgressBar = activity.findViewById(R.id.progressSpinner)
        val nextNavigation: Button = activity.findViewById(R.id.nextNavigation)
        val saveProfileButton: Button = activity.findViewById(R.id.saveProfileButton)
        val profileImage: ImageView = activity.findViewById(R.id.profileImage)
        val clearImageButton: Button = activity.findViewById(R.id.clearImageButton)
        val nameField: EditText = activity.findViewById(R.id.nameField)
        val nameRequiredLabel: TextView = activity.findViewById(R.id.nameRequiredLabel)
        val usernameField: EditText = activity.findViewById(R.id.usernameField)
        val bioField: EditText = activity.findViewById(R.id.bioField)
        val genderGroup: MaterialButtonToggleGroup = activity.findViewById(R.id.genderGroup)
        val maleButton: Button = activity.findViewById(R.id.maleButton)
        val femaleButton: Button = activity.findViewById(R.id.femaleButton)
        val coedGroup: MaterialButtonToggleGroup = activity.findViewById(R.id.coedGroup)
        val coedMensButton: Button = activity.findViewById(R.id.coedMensButton)
        val optionalInfoLabel: TextView = activity.findViewById(R.id.optionalInfoLabel)
        val errorText: TextView = activity.findViewById(R.id.errorText)
        val phoneButton: Button = activity.findViewById(R.id.phoneButton)
        val logoutButton: Button = activity.findViewById(R.id.logoutButton)
        val deleteAccountButton: Button = activity.findViewById(R.id.deleteAccountButton)
    }

    lateinit var binding: Views
    @get:JvmName("profileValue")
    lateinit var profile: PlayerProfile
    var savedName: String = ""
    var savedUsername: String = ""
    var hideBack = false
    /** The verified phone number in international format, handed to EnterPhoneActivity. */
    var currentPhone: String? = null

    fun getProfile(): PlayerProfile = profile
    fun getPlayer(): PlayerProfile = profile
    val nameField: EditText get() = binding.nameField
    val nameRequiredLabel: TextView get() = binding.nameRequiredLabel
    val genderGroup: MaterialButtonToggleGroup get() = binding.genderGroup
    val clearImageButton: Button get() = binding.clearImageButton
    val saveButton: Button get() = binding.saveProfileButton
    fun getNameInput(): EditText = binding.nameField
    fun getUsernameInput(): EditText = binding.usernameField
    fun getProgressView(): View = binding.progressSpinner
    fun errorText(): TextView = binding.errorText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_settings)
        binding = Views(this)
        profile = intent.getParcelableExtra("BV_PLAYER") ?: PlayerProfile()
        hideBack = intent.getBooleanExtra("BV_HIDE_BACK", false)
        supportActionBar?.setDisplayHomeAsUpEnabled(!hideBack)
        savedName = profile.name ?: ""
        savedUsername = profile.username ?: ""
        binding.nameField.setText(savedName)
        binding.usernameField.setText(savedUsername)
        binding.bioField.setText(profile.bio ?: "")
        // The verified number is kept on cnxns/{id} (where the profile screen reads the owner's phone).
        FirestoreProvider.getFirestore().document("cnxns/" + profile.path.substringAfter('/')).get().addOnSuccessListener { doc ->
            (doc.get("phone") as? String)?.let { currentPhone = it; binding.phoneButton.text = it }
        }
        profile.defaultCoedIsMens?.let { mens ->
            binding.coedGroup.check(if (mens) binding.coedMensButton.id else binding.coedGroup.getChildAt(1).id)
        }
        binding.nextNavigation.setOnClickListener(SettingsClickListener(this, 2))
        binding.saveProfileButton.setOnClickListener { saveProfile(false) }
        binding.phoneButton.setOnClickListener {
            startActivityForResult(Intent(this, EnterPhoneActivity::class.java).putExtra("BV_CURRENT_PHONE", currentPhone), 4)
        }
        binding.logoutButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.deleteAccountButton.setOnClickListener(SettingsClickListener(this, 1))
        supportFragmentManager.setFragmentResultListener("confirmDialog", this) { key, b ->
            ResultListenerLambda(this, 7).invoke(key, b)
        }
    }

    /** Nothing is loading once the screen is set up (ProfileEditActivity shows the spinner in onCreate). */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSaving(false)
    }

    /** A verified number (request 4) comes back as its country code and national number. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
            val number = Phonenumber.PhoneNumber().setCountryCode(data.getStringExtra("BV_Phone_Country")!!.toInt())
                .setNationalNumber(data.getStringExtra("BV_Phone_National")!!.toLong())
            currentPhone = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            binding.phoneButton.text = currentPhone
        }
    }

    override fun onBackPressed() {
        // First-run settings cannot be left without a username.
        if (!hideBack) super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** The bio when edited, else null. */
    fun getEditedBio(): String? = binding.bioField.text.toString().trim().takeIf { it != (profile.bio ?: "") }

    /** The default coed side when changed, else null. */
    fun getEditedCoedDefault(): Boolean? {
        val checked = binding.coedGroup.checkedButtonId
        if (checked == View.NO_ID) return null
        val mens = checked == binding.coedMensButton.id
        return mens.takeIf { it != profile.defaultCoedIsMens }
    }

    fun setEditing(editing: Boolean) {
        binding.errorText.text = ""
        if (!editing) applySettings(null, true)
    }

    fun setSaving(saving: Boolean) {
        binding.progressSpinner.visibility = if (saving) View.VISIBLE else View.INVISIBLE
        binding.nextNavigation.isEnabled = !saving
        binding.saveProfileButton.isEnabled = !saving
    }

    /** The names were saved (CallbackHandler 19). */
    fun onSaveFinished(success: Boolean) {
        setSaving(false)
        if (!success) return
        savedName = binding.nameField.text.toString().trim()
        savedUsername = binding.usernameField.text.toString().trim()
        applySettings(null, true)
    }

    /**
     * Leaves the screen: on first run to the main screen, otherwise back to the caller with
     * [error] as USER_SET_ERROR_MSG.
     */
    fun applySettings(error: String?, ok: Boolean) {
        if (hideBack) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            val data = Intent()
            error?.let { data.putExtra("USER_SET_ERROR_MSG", it) }
            setResult(if (ok) RESULT_OK else RESULT_CANCELED, data)
        }
        finish()
    }

    fun handleLogout(dialog: ConfirmDialog?) {
        dialog?.dismissAllowingStateLoss()
        AuthUI.getInstance().signOut(this).addOnCompleteListener {
            SignInHelpers.userDocPath = null
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

    /** Saves the edits; ProfileEditActivity uploads a new photo first. */
    open fun saveProfile(profileUpdate: Boolean) = saveProfileData(null, profileUpdate)

    /** Saves the profile data once a new photo is stored ([photoChanged] stamps its time). */
    fun updateProfile(photoChanged: Boolean) = saveProfileData(null, photoChanged)

    /** Shows [message] under the form; an error also ends the saving state. */
    fun showMessage(message: String, isError: Boolean) {
        binding.errorText.text = message
        if (isError) setSaving(false)
    }

    /** A changed name, or null. */
    open fun pendingCloudUpdate(): String? = null

    /** A changed gender (true for male), or null. */
    open fun pendingProfileUpdate(): Boolean? = null

    /**
     * Writes what changed: the gender and, after an upload, the photo time go on the player
     * document; a new name goes through "savePlayerNames". [uploadError] is passed back to the
     * caller.
     */
    fun saveProfileData(uploadError: String?, profileUpdate: Boolean) {
        setSaving(true)
        val updates = HashMap<String, Any>()
        pendingProfileUpdate()?.let { updates["isM"] = it }
        if (profileUpdate && uploadError == null) updates["photoChangeTime"] = FieldValue.serverTimestamp()
        val doc = FirestoreProvider.getFirestore().document(profile.path)
        val write = if (updates.isEmpty()) null else doc.update(updates)
        val newName = pendingCloudUpdate()
        if (newName == null) {
            if (write == null) applySettings(uploadError, true)
            else write.addOnCompleteListener { applySettings(uploadError ?: if (it.isSuccessful) null else "Failed to save profile.", it.isSuccessful) }
            return
        }
        FirebaseFunctions.getInstance().getHttpsCallable("savePlayerNames")
            .call(hashMapOf("playerPath" to profile.path, "name" to newName, "username" to profile.username,
                "userNameChange" to false))
            .addOnCompleteListener { applySettings(uploadError ?: if (it.isSuccessful) null else "Failed to save name.", it.isSuccessful) }
    }
}
