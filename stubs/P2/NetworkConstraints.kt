// Stand-ins for obfuscated WorkManager network-constraint pieces: l.a the log tag, g_2 the
// controller (a its connectivity manager), e_2 the network callback it registered.
package P2

import android.net.ConnectivityManager

object l {
    @JvmField val a: String = "NetworkRequestConstraintController"
}

class g_2(@JvmField val a: ConnectivityManager)

typealias e_2 = ConnectivityManager.NetworkCallback
