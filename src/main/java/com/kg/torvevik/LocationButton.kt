/*
 * A button that opens LocationPickerActivity to pick a place once fine-location permission is
 * granted, and shows the chosen place's label or a default text. The host forwards permission
 * results to onPermissionResult and picker results to updateState. The pickerOpened flag links the
 * two, so a result is applied only after this button's own launch. The launch itself goes through
 * delegateListener, and both the flag and the default text survive instance-state saving.
 */
package com.kg.torvevik

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.jalrivik.ActivityLauncher
import app.clicks.ClickDispatcher
import com.kg.torvevik.ui.LocationPickerActivity
import app.model2.Place2

class LocationButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
  companion object {
    const val UNSET_STATE = 0
  }

  val permissionMessage = "permission needed"
  var normalText = "choose location"
  var pickerOpened = false
  var pickerPending = false
  var delegateListener: ActivityLauncher? = null
  var location: Place2? = null

  init {
    setOnClickListener(ClickDispatcher(this, 10))
  }

  fun hasLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
          ) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * A result-driven update is ignored unless this button launched the picker. updateState(p, true)
   * with pickerOpened false returns early, while updateState(p, false) always applies p.
   */
  fun updateState(place: Place2?, wasResult: Boolean) {
    if (wasResult && !pickerOpened) {
      return
    }
    pickerOpened = false
    setState(place)
  }

  fun launchPicker() {
    if (!hasLocationPermission()) {
      return
    }
    // Set before the launch so that the result later reaching updateState is accepted.
    pickerOpened = true
    val intent = Intent(context, LocationPickerActivity::class.java)
    if (location != null) {
      // The extra is left out when no place has been chosen yet.
      intent.putExtra("BV_INIT_LOC", location)
    }
    delegateListener?.startActivityForResult(
      intent,
      5
    )
  }

  fun onPermissionResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    if (requestCode != 1) {
      return
    }
    // Counts as denied only when the permission is still missing and the first grant result is
    // absent or not granted; a first denial only puts permissionMessage on the button.
    if (!hasLocationPermission() && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
      // A second denial while the hint is shown sends the user to the app settings
      if (text == permissionMessage) {
        val appSettingsIntent = Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.fromParts("package", context.packageName, null)
        )
        ContextCompat.startActivity(context, appSettingsIntent, null)
      }
      else {
        text = permissionMessage
      }
    }
    else {
      if (text == permissionMessage) {
        setText(normalText)
      }
      // A grant resumes a launch that was waiting on permission, and clears the flag first so the
      // launch runs once.
      if (pickerPending) {
        pickerPending = false
        launchPicker()
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is Bundle) {
      val bundle = state
      // onSaveInstanceState nested the super state under superState; any non-Bundle state goes to
      // super unchanged.
      super.onRestoreInstanceState(bundle.getParcelable("superState"))
      pickerOpened = bundle.getBoolean("pickerOpened")
      val normalLocButtTextVal = bundle.getString("normalLocButtText")
      if (normalLocButtTextVal != null) {
        normalText = normalLocButtTextVal
      }
    }
    else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val bundle = Bundle()
    bundle.putParcelable("superState", super.onSaveInstanceState())
    bundle.putBoolean("pickerOpened", pickerOpened)
    bundle.putString("normalLocButtText", normalText)
    return bundle
  }

  fun setState(place: Place2?) {
    location = place
    this.setText(place?.getDisplayLabel() ?: normalText)
  }

  /**
   * Replaces the visible text only while it shows the old default, so a chosen place's label or
   * the permission message stays on screen.
   */
  fun setDefaultText(txt: String) {
    if (text == normalText) {
      setText(txt)
    }
    normalText = txt
  }
}
