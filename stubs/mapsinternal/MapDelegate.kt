// Stand-in for the Google Maps map's remote delegate (the obfuscated IGoogleMapDelegate proxy):
// the served proxy base over a binder, by default a local one, since no maps service is bound here.
package mapsinternal

import android.os.Binder
import android.os.IBinder
import com.google.android.gms.internal.maps.zza

class MapDelegate(
    binder: IBinder = Binder(),
    descriptor: String = "com.google.android.gms.maps.internal.IGoogleMapDelegate"
) : zza(binder, descriptor)
