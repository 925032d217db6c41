// Stand-in for the obfuscated Google Maps IUiSettingsDelegate proxy: the served proxy base over
// the settings binder.
package f5

import android.os.IBinder
import com.google.android.gms.internal.maps.zza

class c_2(binder: IBinder, descriptor: String) : zza(binder, descriptor)
