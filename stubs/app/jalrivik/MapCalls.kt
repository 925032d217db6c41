// Stands in for library members the beach map presenter calls under obfuscated names: a search
// query's hit count (u, the served hitsPerPage), and a map delegate's parcel calls (zza obtains a
// parcel, zzc sends a transaction: no maps service is bound here, so the parcel is only recycled).
package app.jalrivik

import android.os.Parcel
import com.algolia.search.model.search.Query
import com.google.android.gms.internal.maps.zza

var Query.u: Int?
    get() = hitsPerPage
    set(value) {
        hitsPerPage = value
    }

fun zza.zza(): Parcel = Parcel.obtain()

@Suppress("UNUSED_PARAMETER")
fun zza.zzc(code: Int, parcel: Parcel) {
    parcel.recycle()
}
