// Stand-ins for obfuscated navigation options of a route: C_2 the options (b the pop-up target or
// null, c launch single top); the pop-up target is F_2 (the route given with the options) or G_2
// (its own route a).
package da

class C_2(@JvmField val b: Any?, @JvmField val c: Boolean)

class F_2

class G_2(@JvmField val a: String?)
