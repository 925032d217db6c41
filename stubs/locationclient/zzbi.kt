// Stands in for the obfuscated fused location client of the older play-services-location (zzbi),
// built from a context: it hands on to the served FusedLocationProviderClient.
package locationclient

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class zzbi(context: Context) {
    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
}
