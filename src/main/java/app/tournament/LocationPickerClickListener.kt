/*
 * One click listener serves several buttons of the location picker, picking its behaviour by the
 * action code given at construction. 0 submits the location through the map coordinator, 1 returns
 * the chosen place as the result and finishes, 2 clears the selection and resets the screen, and
 * any other code just finishes. All of these read or change state held on the activity's map
 * coordinator.
 */
package app.tournament

import android.content.Intent
import android.view.View
import app.model2.Place2
import com.kg.torvevik.ui.LocationPickerActivity

class LocationPickerClickListener(private val activity: LocationPickerActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.mapCoordinator.submitLocation(activity)
            1 -> {
                val title = activity.addressField.text?.toString()
                val data = Intent()
                // With no selected marker the chain yields null and no extra is added; otherwise
                // selectedId becomes the address and selectedAddress becomes the city.
                val bvLoc = activity.mapCoordinator.selectedMarker?.position()?.let {
                    Place2(it.latitude, it.longitude, title).apply {
                        address = activity.mapCoordinator.selectedId
                    }
                }?.apply { this.city = activity.mapCoordinator.selectedAddress }
                if (bvLoc != null) data.putExtra("BV_LOC_LOC", bvLoc)
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, data)
                activity.finish()
            }
            2 -> {
                // The reset ends by disabling this button, so a repeated click does nothing.
                if (activity.clearLocationButton.isEnabled) {
                    activity.mapCoordinator.deselectPreview()
                    activity.mapCoordinator.selectedMarker = null
                    activity.mapCoordinator.selectedAddress = null
                    activity.mapCoordinator.selectedId = null
                    activity.mapCoordinator.host.setStatus(null, false)
                    activity.setLocationButton.isEnabled = true
                    activity.addressField.text = null
                    activity.fullAddressLabel.text = "No location set"
                    activity.latLongLabel.visibility = View.GONE
                    activity.clearLocationButton.isEnabled = false
                    activity.binding.actionButton.visibility = View.INVISIBLE
                    activity.notApprovedIndicator.visibility = View.INVISIBLE
                }
            }
            else -> activity.finish()
        }
    }
}
