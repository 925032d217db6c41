package callbacks

import android.location.Location
import app.jalrivik.JalriVikPresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/** The beach map's last-location callback (kind 8): the camera moves to the device's location when there is one. */
class ActionListener(private val presenter: JalriVikPresenter, @JvmField val kind: Int) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location != null) presenter.moveCamera(LatLng(location.latitude, location.longitude))
    }
}
