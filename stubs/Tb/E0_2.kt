// Stand-in for the obfuscated Stripe "same as shipping" checkbox controller: c = whether it is
// checked, a_3 = its label's string resource id (both as state flows).
package Tb

import kotlinx.coroutines.flow.StateFlow

class E0_2(@JvmField val c: StateFlow<Boolean>, @JvmField val a_3: StateFlow<Int>)
