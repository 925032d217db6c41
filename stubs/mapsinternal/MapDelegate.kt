// Stand-in for the Google Maps map's remote delegate (the obfuscated IGoogleMapDelegate proxy):
// the served proxy base over a binder, by default a local MapService, since no maps service is
// bound here. The service keeps the listener each call registers (by transaction code), as the
// maps service does, so that the map's taps can be delivered to them.
package mapsinternal

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.internal.maps.zza

class MapDelegate(
    binder: IBinder = MapService(),
    descriptor: String = "com.google.android.gms.maps.internal.IGoogleMapDelegate"
) : zza(binder, descriptor)

/** The map side of the delegate: draws nothing; keeps each listener a call hands over. */
class MapService : Binder() {
    /** The last listener binder registered under each transaction code. */
    val listeners = HashMap<Int, IBinder>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate")
        if (data.dataAvail() > 0) runCatching { data.readStrongBinder() }.getOrNull()?.let { listeners[code] = it }
        reply?.writeNoException()
        return true
    }
}
