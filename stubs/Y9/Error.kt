// Stand-ins for the obfuscated Financial Connections error pane: g_2 its view model, b_2 its state
// (a = the load state of the error), a_2.a its back handler's action (back is consumed, nothing
// else happens).
package Y9

import zd.k0_2

class g_2(c: k0_2<Any?>) : ha.C_2(c)

class b_2(@JvmField val a: ha.e_2)

object a_2 {
    @JvmField val a: Function0<Unit> = {}
}
