// Stands in for Google Maps calls the court details make under obfuscated names: a map delegate's
// parcel calls (zza obtains a parcel, zzJ sends a transaction and returns the reply, zzc sends one
// without reply) and the map fragment's getMapAsync (K). No maps service is bound here: a reply
// carries a local binder, sent parcels are only recycled, and the map object is handed over at once.
package app.tournament

import android.os.Binder
import android.os.Parcel
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.maps.SupportMapFragment

fun zza.zza(): Parcel = Parcel.obtain()

fun zza.zzJ(code: Int, data: Parcel): Parcel {
    data.recycle()
    return Parcel.obtain().apply {
        writeStrongBinder(Binder())
        setDataPosition(0)
    }
}

@Suppress("UNUSED_PARAMETER")
fun zza.zzc(code: Int, parcel: Parcel) {
    parcel.recycle()
}

fun SupportMapFragment.K(callback: e5.f_2) {
    callback.t(T2.l())
}
