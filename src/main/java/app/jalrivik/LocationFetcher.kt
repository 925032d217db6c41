package app.jalrivik

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnSuccessListener
import locationclient.zzbi

object LocationFetcher {
    /**
     * Asks the client for the device's last known location and hands it to [listener]. Without a
     * location permission nothing is asked and the listener is not called.
     */
    @Suppress("UNUSED_PARAMETER", "MissingPermission")
    @JvmStatic
    fun fetchLastLocation(client: zzbi, context: Context, listener: OnSuccessListener<Location?>, extra: Any?) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        client.client.lastLocation.addOnSuccessListener(listener)
    }
}
