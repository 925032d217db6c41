// Stands in for the obfuscated fused location client of the older play-services-location (zzbi),
// built from a context. Play services are not on this device, so its client answers the last
// location from the platform's LocationManager (the newest fix of its providers); every other call
// hands on to the served FusedLocationProviderClient.
package locationclient

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class zzbi(context: Context) {
    val client: FusedLocationProviderClient = LastLocationClient(context, LocationServices.getFusedLocationProviderClient(context))

    private class LastLocationClient(private val context: Context, served: FusedLocationProviderClient) :
        FusedLocationProviderClient by served {
        /** The callers ask only with a location permission granted. */
        @SuppressLint("MissingPermission")
        override fun getLastLocation(): Task<Location> {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val newest = manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            return Tasks.forResult(newest)
        }
    }
}
