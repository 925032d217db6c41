// Stand-in for the obfuscated Compose semantics Role: a is its value (0 button ... 5 image, as Q0.s.f
// reads it).
package Q0

class g_2(@JvmField val a: Int)
