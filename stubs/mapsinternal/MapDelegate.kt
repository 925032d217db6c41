// Stand-in for the Google Maps map's remote delegate (the obfuscated IGoogleMapDelegate proxy):
// the served proxy base over a local binder, since no maps service is bound here.
package mapsinternal

import android.os.Binder
import com.google.android.gms.internal.maps.zza

class MapDelegate : zza(Binder(), "com.google.android.gms.maps.internal.IGoogleMapDelegate")
